/*
 * Formats the time between two Calendars in milliseconds and in whole seconds.
 */
package com.velravel.lisi.allocationEngine.util;

import java.util.Calendar;

public class TimeDifference 
{
	public static String getTimeDifference(Calendar startCalendar, Calendar endCalendar)
	{
		long milis1 = startCalendar.getTimeInMillis();
		long milis2 = endCalendar.getTimeInMillis();
		long diff = milis2 - milis1;
		// Integer division truncates toward zero: 1500 ms gives 1 second, and -1500 gives -1.
		long diffSeconds = diff / 1000;
		
		return "In milliseconds: "+diff+" & In seconds: "+diffSeconds; 
	}
}
