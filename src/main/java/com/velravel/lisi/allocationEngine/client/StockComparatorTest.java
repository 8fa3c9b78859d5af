/*
 * Builds five Stock records that differ in location, priority date and lot priority, sorts them by
 * their natural order and prints the locations in sorted order. The ordering itself comes from
 * Stock's compareTo, so the printed sequence shows how that comparison ranks dates against lot
 * priorities.
 */
package com.velravel.lisi.allocationEngine.client;

import com.velravel.lisi.allocationEngine.model.Stock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class StockComparatorTest {
	 /**
	  * Parses month first, so "04/12/2010" is April 12, 2010; the static instance is shared by
	  * every parse below.
	  */
	 static SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");

	public static void main(String[] args) throws ParseException{
		// The list is raw, so Collections.sort needs Stock to implement Comparable and throws
		// ClassCastException otherwise.
		List stocks = new ArrayList();
		Stock stock = new Stock();
		stock.setLocation("A");
		stock.setPriorityDate(format.parse("04/12/2010"));
		stock.setLotPriority(1);
		
		stocks.add(stock);
		
		// A new Stock is made before each reuse of the variable, so the object already added stays
		// unchanged.
		stock = new Stock();
		stock.setLocation("B");
		stock.setPriorityDate(format.parse("04/13/2010"));
		stock.setLotPriority(0);
		
		stocks.add(stock);
		
		stock = new Stock();
		stock.setLocation("C");
		stock.setPriorityDate(format.parse("04/12/2008"));
		stock.setLotPriority(1);
		stocks.add(stock);
		
		stock = new Stock();
		stock.setLocation("D");
		stock.setPriorityDate(format.parse("04/12/2010"));
		stock.setLotPriority(0);
		stocks.add(stock);
		
		stock = new Stock();
		stock.setLocation("E");
		stock.setPriorityDate(format.parse("04/12/2007"));
		stock.setLotPriority(2);
		stocks.add(stock);		
		
		Collections.sort(stocks);
		Iterator iterator = stocks.iterator();
		while(iterator.hasNext()) {
			
			Stock s = (Stock)iterator.next();
			System.out.println(s.getLocation());
		}
	}

}
