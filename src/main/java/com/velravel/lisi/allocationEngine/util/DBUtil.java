/*
 * Loads named SQL texts from the M3Apps_Query table into an in-memory map keyed by SQL_Code.
 * setDataSource must be called before init. init replaces the map that getQueryMap returns, and
 * until init runs that map is empty.
 */
package com.velravel.lisi.allocationEngine.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;

import javax.sql.DataSource;

public class DBUtil {

	private DataSource dataSource;
	
	HashMap<String, String> queriesMap = new HashMap<String, String>();
	
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;	
	}
	
	public void init(){
		
		queriesMap = getQueries();
		System.out.println("No. Of Queries Retrieved:"+queriesMap.size());
		
	}
	
	public HashMap getQueries() 
	{
		HashMap<String, String> queryMap = new HashMap<String, String>();
		System.out.println("Calling getQueries in DBUtil");
		// The connection is closed by try-with-resources. Any failure, including a missing data
		// source, is wrapped in IllegalStateException, so init fails instead of keeping a partial
		// map. If two rows share an SQL_Code, the last row read wins.
		try (Connection con = dataSource.getConnection()) {
			String query = "SELECT SQL_Code, SQL_Query, SQL_Type FROM dbo.M3Apps_Query";
			PreparedStatement ps1=con.prepareStatement(query);
			 ResultSet rs=ps1.executeQuery();
			 while(rs.next())
			 {
			    	 String sqlcode=rs.getString("SQL_Code");
			    	 String sqlquery=rs.getString("SQL_Query");
			    	 queryMap.put(sqlcode, sqlquery);
			             
			 }
			 System.out.println(queryMap.size());
			

		}catch(Exception e){
			e.printStackTrace();
			throw new IllegalStateException("The queries of dbo.M3Apps_Query could not be read", e);
		}
		
		return queryMap;

	}
	
	public HashMap getQueryMap()
	{
		return queriesMap;
	}
	
}
