/*
 * Describes one pending customer order line: identifiers, item and warehouse, order, pending and
 * initial pending quantities, a price per price quantity, dates, customer details and flags. Apart
 * from plain accessors, its only logic is compareTo, which orders lines by planning date, then
 * requested delivery date, then line value, each key breaking ties left by the one before, and
 * prints a trace line to standard output as it goes. Because the class implements raw Comparable,
 * compareTo takes Object and casts it, so comparing against any other type throws
 * ClassCastException.
 */
package com.velravel.lisi.allocationEngine.model;

import java.util.Date;

/**
 * Class Representing Customer Order 
 *
 *
 */

public class CustomerOrder implements Comparable {
	private String coNumber;
	private String coLineNumber;
	private long pendingQuantity;
	private boolean partialAllocationAllowed;
	private Date requestedDeliveryDate;
	private String warehouse;
	private String itemNumber;
	/**
	 * compareTo values a line with initialPendingQuantity, not pendingQuantity, so changing
	 * pendingQuantity alone does not move a line in the sort order.
	 */
	private long initialPendingQuantity;
	private long orderQuantity;
	private String customerNumber;
	private String customerName;
	private double salesPrice;
	private Date planningDate;
	/**
	 * This is the quantity that salesPrice is quoted for, and compareTo divides by it; a value of
	 * 0 marks the line as having no usable price for ordering.
	 */
	private long salesPriceQty;
	private int transactionType;
	  
    private int customerOrderStop;
    private String customerPO;
    private String itemName;
    
    
	public String getCustomerPO() {
		return customerPO;
	}
	public void setCustomerPO(String customerPO) {
		this.customerPO = customerPO;
	}

	private String customerOrderType;
	private String division;
	private boolean notAllocatedDueToCustomPreference;
	
	 
	public boolean isNotAllocatedDueToCustomPreference() {
		return notAllocatedDueToCustomPreference;
	}
	public void setNotAllocatedDueToCustomPreference(
			boolean notAllocatedDueToCustomPreference) {
		this.notAllocatedDueToCustomPreference = notAllocatedDueToCustomPreference;
	}

	public String getItemName() {
		return itemName;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	
	public String getDivision() {
		return division;
	}
	public void setDivision(String division) {
		this.division = division;
	}
	public String getCustomerOrderType() {
		return customerOrderType;
	}
	public void setCustomerOrderType(String customerOrderType) {
		this.customerOrderType = customerOrderType;
	}
	public int getCustomerOrderStop() {
		return customerOrderStop;
	}
	public void setCustomerOrderStop(int customerOrderStop) {
		this.customerOrderStop = customerOrderStop;
	}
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
	public long getSalesPriceQty() {
		return salesPriceQty;
	}
	public void setSalesPriceQty(long salesPriceQty) {
		this.salesPriceQty = salesPriceQty;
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
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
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
	public Date getRequestedDeliveryDate() {
		return requestedDeliveryDate;
	}
	public void setRequestedDeliveryDate(Date requestedDeliveryDate) {
		this.requestedDeliveryDate = requestedDeliveryDate;
	}
	public long getInitialPendingQuantity() {
		return initialPendingQuantity;
	}
	public void setInitialPendingQuantity(long initialPendingQuantity) {
		this.initialPendingQuantity = initialPendingQuantity;
	}
	public long getOrderQuantity() {
		return orderQuantity;
	}
	public void setOrderQuantity(long orderQuantity) {
		this.orderQuantity = orderQuantity;
	}
	public boolean isPartialAllocationAllowed() {
		return partialAllocationAllowed;
	}
	public void setPartialAllocationAllowed(boolean partialAllocationAllowed) {
		this.partialAllocationAllowed = partialAllocationAllowed;
	}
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
	public long getPendingQuantity() {
		return pendingQuantity;
	}
	public void setPendingQuantity(long pendingQuantity) {
		this.pendingQuantity = pendingQuantity;
	}

	/**
	 * Orders by planning date, then requested delivery date, then total line value;
	 * at each step an order that has the value comes before one that has not.
	 */
	public int compareTo(Object o){ 
		
	    // result is never reassigned, so the final return reports a tie on all three keys.
	    int result = 0;  
	    // A null argument fails with NullPointerException at the first getter call below,
	    // whichever branch is taken.
	    CustomerOrder objToBeCompared=(CustomerOrder)o;
		// If both dates are set, the earlier one sorts first and equal dates fall through to the
		// next key. If exactly one is set, the order that has it sorts first, so this dated and
		// the other undated gives -1. If neither is set, comparison falls through.
		if (this.planningDate != null && objToBeCompared.getPlanningDate() != null) {
			System.out.println("***Planning Date Condition Satisfied***");
		    if (this.planningDate.before(objToBeCompared.getPlanningDate()))  
			    return -1;   
			else if (this.planningDate.after(objToBeCompared.getPlanningDate()))  
				return 1;  
		} else if (this.planningDate != null || objToBeCompared.getPlanningDate() != null)
			return this.planningDate != null ? -1 : 1;

		// The same three cases as for planning date, applied to the requested delivery date.
		if (this.requestedDeliveryDate != null && objToBeCompared.getRequestedDeliveryDate() != null) {
			System.out.println("***Requested Delivery Date Condition Satisfied***");		    
			if (this.requestedDeliveryDate.before(objToBeCompared.getRequestedDeliveryDate())) 
				return -1;  
			else if (this.requestedDeliveryDate.after(objToBeCompared.getRequestedDeliveryDate()))  
				return 1;		    
		} else if (this.requestedDeliveryDate != null || objToBeCompared.getRequestedDeliveryDate() != null)
			return this.requestedDeliveryDate != null ? -1 : 1;
		
		// Value is salesPrice / salesPriceQty * initialPendingQuantity in double arithmetic, and
		// the lower value sorts first. For example, price 12 per 4 with 10 pending gives 30, while
		// price 5 per 1 with 8 pending gives 40, so the first returns -1. A line whose
		// salesPriceQty is 0 sorts after one with a nonzero value, and two zeros tie.
		if(this.salesPriceQty!=0 && objToBeCompared.getSalesPriceQty()!=0)
		{
			System.out.println("***Price Condition Satisfied***");
			if(this.salesPrice/this.salesPriceQty*initialPendingQuantity < 
					objToBeCompared.getSalesPrice()/objToBeCompared.getSalesPriceQty()*objToBeCompared.getInitialPendingQuantity()) 
				return -1;
			else if(this.salesPrice/this.salesPriceQty*initialPendingQuantity >
					objToBeCompared.getSalesPrice()/objToBeCompared.getSalesPriceQty()*objToBeCompared.getInitialPendingQuantity()) 
				return 1;
		} else if (this.salesPriceQty != 0 || objToBeCompared.getSalesPriceQty() != 0)
			return this.salesPriceQty != 0 ? -1 : 1;
	    System.out.println("***No Condition Satisfied***");
	    return result;
	    
	}
}
