/*
 * Holds one allocation record as a plain serializable bean: the order line it serves (coNumber,
 * coLineNumber), the item, warehouse, stock zone, location and lot, the allocated quantity, the
 * current and initial pending and stock quantities, and customer, price and date details. Every
 * field is read and written through its own getter and setter, with no checks and no derived
 * values, so keeping the quantities consistent with each other is left to the code that fills the
 * record.
 */
package com.velravel.lisi.allocationEngine.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Class Representing an Allocation
 *
 *
 */

public class Allocation implements Serializable  {
	/**
	 * Kept fixed so Java serialization treats streams written before and after compatible field
	 * changes as the same class; an incompatible field change needs a new value here.
	 */
	private static final long serialVersionUID = 1L;
	private String coNumber;
	private String coLineNumber;
	private String lotNumber;
	private String location;
	private long allocatedQuantity;
	private String warehouse;
	private String itemNumber;
	private String stockZone;
	/**
	 * pendingQuantity and stockQuantity sit beside their initial counterparts, but every setter is
	 * independent, so nothing here keeps the current values bounded by or in step with the initial
	 * ones.
	 */
	private long pendingQuantity;
	private long stockQuantity;	
	private long initialPendingQuantity;
	private long initialStockQuantity;
	private Date requestedDeliveryDate;
	private double salesPrice;
	private Date planningDate;
	/**
	 * A bare int; no allowed values are defined or checked in this class.
	 */
	private int transactionType;
	private String customerNumber;

	public String getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}

	public int getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(int transactionType) {
		this.transactionType = transactionType;
	}

	public Date getPlanningDate() {
		return planningDate;
	}
	public void setPlanningDate(Date planningDate) {
		this.planningDate = planningDate;
	}
	public double getSalesPrice() {
		return salesPrice;
	}
	public void setSalesPrice(double salesPrice) {
		this.salesPrice = salesPrice;
	}
	public Date getRequestedDeliveryDate() {
		return requestedDeliveryDate;
	}
	/**
	 * Stores the caller's Date reference itself, so later changes to that Date object also show
	 * through this allocation.
	 */
	public void setRequestedDeliveryDate(Date requestedDeliveryDate) {
		this.requestedDeliveryDate = requestedDeliveryDate;
	}
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public long getInitialPendingQuantity() {
		return initialPendingQuantity;
	}
	public void setInitialPendingQuantity(long initialPendingQuantity) {
		this.initialPendingQuantity = initialPendingQuantity;
	}
	public long getInitialStockQuantity() {
		return initialStockQuantity;
	}
	public void setInitialStockQuantity(long initialStockQuantity) {
		this.initialStockQuantity = initialStockQuantity;
	}
	/**
	 * Declared below its own getter and setter; Java accepts a field anywhere in the class body,
	 * so this position changes nothing.
	 */
	private String customerName;
	
	public String getCoNumber() {
		return coNumber;
	}
	public void setCoNumber(String coNumber) {
		this.coNumber = coNumber;
	}
	public String getCoLineNumber() {
		return coLineNumber;
	}
	public void setCoLineNumber(String coLineNumber) {
		this.coLineNumber = coLineNumber;
	}
	public String getLotNumber() {
		return lotNumber;
	}
	public void setLotNumber(String lotNumber) {
		this.lotNumber = lotNumber;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public long getAllocatedQuantity() {
		return allocatedQuantity;
	}
	public void setAllocatedQuantity(long allocatedQuantity) {
		this.allocatedQuantity = allocatedQuantity;
	}
	public String getWarehouse() {
		return warehouse;
	}
	public void setWarehouse(String warehouse) {
		this.warehouse = warehouse;
	}
	public String getItemNumber() {
		return itemNumber;
	}
	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}
	public String getStockZone() {
		return stockZone;
	}
	public void setStockZone(String stockZone) {
		this.stockZone = stockZone;
	}
	public long getPendingQuantity() {
		return pendingQuantity;
	}
	public void setPendingQuantity(long pendingQuantity) {
		this.pendingQuantity = pendingQuantity;
	}
	public long getStockQuantity() {
		return stockQuantity;
	}
	public void setStockQuantity(long stockQuantity) {
		this.stockQuantity = stockQuantity;
	}	
}
