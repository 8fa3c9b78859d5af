/*
 * Records a pre-allocated quantity for one lot against one order line, keyed by coNumber,
 * coLineNumber and lotNumber. It is a plain bean: nothing checks the sign of the quantity or that
 * the key fields are set.
 */
package com.velravel.lisi.allocationEngine.model;

/**
 * 
 * Class To hold the PreAllocation details.
 *
 */
public class PreAllocation {
	private String coNumber;
	private String coLineNumber;
	private String lotNumber;
	private long preAllocatedQuantity;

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

	public long getPreAllocatedQuantity() {
		return preAllocatedQuantity;
	}

	public void setPreAllocatedQuantity(long preAllocatedQuantity) {
		this.preAllocatedQuantity = preAllocatedQuantity;
	}
}
