/*
 * Groups the lists an allocation run works over: pending customer orders, on-hand stock,
 * work-in-progress stock (also held as Stock) and the resulting allocations. The setters store the
 * given lists directly, so a caller that keeps a list and changes it also changes what this object
 * returns.
 */
package com.velravel.lisi.allocationEngine.model;

import java.util.List;

/**
 * Class Representing Logical Allocation
 *
 *
 */

public class LogicalAllocation {
	private List<CustomerOrder> pendingOrders;
	private List<Stock> stockDetails;
	private List<Stock> wipDetails;
	private List<Allocation> allocatedDetails;

	public List<CustomerOrder> getPendingOrders() {
		return pendingOrders;
	}
	public void setPendingOrders(List<CustomerOrder> pendingOrders) {
		this.pendingOrders = pendingOrders;
	}
	public List<Stock> getStockDetails() {
		return stockDetails;
	}
	public void setStockDetails(List<Stock> stockDetails) {
		this.stockDetails = stockDetails;
	}
	public List<Stock> getWipDetails() {
		return wipDetails;
	}
	public void setWipDetails(List<Stock> wipDetails) {
		this.wipDetails = wipDetails;
	}
	public List<Allocation> getAllocatedDetails() {
		return allocatedDetails;
	}
	public void setAllocatedDetails(List<Allocation> allocatedDetails) {
		this.allocatedDetails = allocatedDetails;
	}	
}
