/*
 * Carries one picklist line as strings: where the stock is (warehouse, item, location, lot,
 * container, stock zone), which order line it serves (coNumber, coLineNumber, lineSuffix,
 * orderOperation), plus delivery number, picklist suffix, stock transaction type and status. It
 * holds no logic beyond accessors and a multi-line toString.
 */
package com.velravel.lisi.allocationEngine.model;

/**
 * Holds the Picklist Details
 */
public class Picklist {
	/**
	 * All fields are plain Strings with no validation, so empty, null or malformed values pass
	 * through unchanged and toString shows them as given.
	 */
	private String warehouse;
	private String itemNumber;
	private String location;
	private String lotNumber;
	private String container;
	private String stockTransactionType;
	private String coNumber;
	private String orderOperation;
	private String coLineNumber;
	private String lineSuffix;
	private String deliveryNumber;
	private String picklistSuffix;
	/**
	 * A free-form String; no set of status values is defined or checked here.
	 */
	private String status;
	private String stockZone;	

	public String getStockZone() {
		return stockZone;
	}

	public void setStockZone(String stockZone) {
		this.stockZone = stockZone;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getLotNumber() {
		return lotNumber;
	}

	public void setLotNumber(String lotNumber) {
		this.lotNumber = lotNumber;
	}

	public String getContainer() {
		return container;
	}

	public void setContainer(String container) {
		this.container = container;
	}

	public String getStockTransactionType() {
		return stockTransactionType;
	}

	public void setStockTransactionType(String stockTransactionType) {
		this.stockTransactionType = stockTransactionType;
	}

	public String getCoNumber() {
		return coNumber;
	}

	public void setCoNumber(String coNumber) {
		this.coNumber = coNumber;
	}

	public String getOrderOperation() {
		return orderOperation;
	}

	public void setOrderOperation(String orderOperation) {
		this.orderOperation = orderOperation;
	}

	public String getCoLineNumber() {
		return coLineNumber;
	}

	public void setCoLineNumber(String coLineNumber) {
		this.coLineNumber = coLineNumber;
	}

	public String getLineSuffix() {
		return lineSuffix;
	}

	public void setLineSuffix(String lineSuffix) {
		this.lineSuffix = lineSuffix;
	}

	public String getDeliveryNumber() {
		return deliveryNumber;
	}

	public void setDeliveryNumber(String deliveryNumber) {
		this.deliveryNumber = deliveryNumber;
	}

	public String getPicklistSuffix() {
		return picklistSuffix;
	}

	public void setPicklistSuffix(String picklistSuffix) {
		this.picklistSuffix = picklistSuffix;
	}

	@Override
	public String toString() {

		// Writes each field as "name: value" on its own line, in declaration order, with no
		// newline after the last. StringBuilder.append writes a null field as the text null, so
		// unset fields appear as null rather than causing a failure, for example "warehouse: null"
		// on the first line.
		return new StringBuilder().append("warehouse: ").append(warehouse)
				.append("\n").append("itemNumber: ").append(itemNumber)
				.append("\n").append("location: ").append(location)
				.append("\n").append("lotNumber: ").append(lotNumber)
				.append("\n").append("container: ").append(container)
				.append("\n").append("stockTransactionType: ")
				.append(stockTransactionType).append("\n")
				.append("coNumber: ").append(coNumber).append("\n")
				.append("orderOperation: ").append(orderOperation)
				.append("\n").append("coLineNumber: ").append(coLineNumber)
				.append("\n").append("lineSuffix: ").append(lineSuffix)
				.append("\n").append("deliveryNumber: ")
				.append(deliveryNumber).append("\n")
				.append("picklistSuffix: ").append(picklistSuffix).append("\n")
				.append("status: ").append(status).append("\n")
				.append("stockZone: ").append(stockZone).toString();
	}
}
