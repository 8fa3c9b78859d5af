/*
 * Plain bean pairing a customer number with a flag for whether that customer accepts partial
 * allocation; it has no equality, ordering or checks of its own.
 */
package com.velravel.lisi.allocationEngine.model;

public class Customer {
	
	private String customerNumber;
	private boolean allowPartialAllocation;

	public String getCustomerNumber() {
		return customerNumber;
	}
	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}
	public boolean isAllowPartialAllocation() {
		return allowPartialAllocation;
	}
	public void setAllowPartialAllocation(boolean allowPartialAllocation) {
		this.allowPartialAllocation = allowPartialAllocation;
	}
}
