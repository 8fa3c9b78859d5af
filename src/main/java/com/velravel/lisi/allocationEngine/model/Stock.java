/*
 * Describes one stock balance for a lot at a location: current and initial quantity, warehouse,
 * zone, allocatable flag, status balance id, item status and department, plus the lot priority and
 * priority date that drive ordering. compareTo sorts lower lotPriority first and, when priorities
 * are equal, the earlier priorityDate first.
 */
package com.velravel.lisi.allocationEngine.model;

import java.util.Date;

/**
 * Class Representing Stock 
 *
 *
 */

public class Stock implements Comparable {
	private String lotNumber;
	private long stockQuantity;
	private String location;
	private String warehouse;
	private long initialStockQuantity;
	private int lotPriority;
	private boolean allocatable;
	private int statusBalanceID;
	private String stockZone;
	private Date priorityDate;   
	private String itemStatus;
	private String deptName;

	public int getStatusBalanceID() {
		return statusBalanceID;
	}
	public void setStatusBalanceID(int statusBalanceID) {
		this.statusBalanceID = statusBalanceID;
	}
	public boolean isAllocatable() {
		return allocatable;
	}
	public void setAllocatable(boolean allocatable) {
		this.allocatable = allocatable;
	}
	public int getLotPriority() {
		return lotPriority;
	}
	public void setLotPriority(int lotPriority) {
		this.lotPriority = lotPriority;
	}
	public long getInitialStockQuantity() {
		return initialStockQuantity;
	}
	public void setInitialStockQuantity(long initialStockQuantity) {
		this.initialStockQuantity = initialStockQuantity;
	}
	public String getWarehouse() {
		return warehouse;
	}
	public void setWarehouse(String warehouse) {
		this.warehouse = warehouse;
	}
	public String getStockZone() {
		return stockZone;
	}
	public void setStockZone(String stockZone) {
		this.stockZone = stockZone;
	}
	public Date getPriorityDate() {
		return priorityDate;
	}
	public void setPriorityDate(Date priorityDate) {
		this.priorityDate = priorityDate;
	}
	public String getLotNumber() {
		return lotNumber;
	}
	public void setLotNumber(String lotNumber) {
		this.lotNumber = lotNumber;
	}
	public long getStockQuantity() {
		return stockQuantity;
	}
	public void setStockQuantity(long stockQuantity) {
		this.stockQuantity = stockQuantity;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * Orders by lot priority, then priority date.
	 */
	public int compareTo(Object o){
		// A null argument returns 1, so this stock compares greater than null instead of throwing.
		if(o==null)
			return 1;

		Stock comparingObject = (Stock)o;

		// Lower lotPriority sorts first: priority 1 against priority 3 returns -1.
		if(this.lotPriority<comparingObject.getLotPriority())
			return -1;
		if(this.lotPriority>comparingObject.getLotPriority())
			return 1;
		// Reached only when lotPriority is equal. priorityDate must be set on both stocks here,
		// since a null on either side throws NullPointerException from Date.before.
		if(this.priorityDate.before(comparingObject.getPriorityDate()))
			return -1;
		if(this.priorityDate.after(comparingObject.getPriorityDate()))
			return 1;
		// Equal priority and the same instant return 0, so the relative order of such stocks is
		// left to the sorting routine.
		return 0;
	}
	public String getItemStatus() {
		return itemStatus;
	}
	public void setItemStatus(String itemStatus) {
		this.itemStatus = itemStatus;
	}
	public String getDeptName() {
		return deptName;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	
}
