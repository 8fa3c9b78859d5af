/*
 * Calls the M3 API through an injected M3Client. Each method fills an M3APIParameter with a web
 * service name, input and output item names, a function name, a read or write mode and an input
 * map whose CONO is always "100", then passes it to callM3API. The read methods cast the result to
 * a typed list, and getStock also filters the rows and marks lot priorities. The write methods
 * choose between two allocation functions by transaction type 31 or 51. Every client failure is
 * printed and wrapped in AllocationEngineException, and m3Client must be set before any call.
 */
package com.velravel.lisi.allocationEngine.m3access;

import com.velravel.lisi.allocationEngine.dto.M3APIParameter;
import com.velravel.lisi.allocationEngine.exception.AllocationEngineException;
import com.velravel.lisi.allocationEngine.model.Allocation;
import com.velravel.lisi.allocationEngine.model.CustomerOrder;
import com.velravel.lisi.allocationEngine.model.Picklist;
import com.velravel.lisi.allocationEngine.model.Stock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.springframework.util.StringUtils;

public class M3APIAdapter {

	/**
	 * Null until setM3Client runs; every public call dereferences it.
	 */
	private M3Client m3Client;

	public List<CustomerOrder> getCustomerOrders(String itemNumber,
			String warehouse) throws AllocationEngineException {

		M3APIParameter parameter = new M3APIParameter();
		parameter.setWebServiceName("OIZ100MIRead");
		parameter.setInputItem("LstPendOrdersItem");
		parameter.setOutputItem("LstPendOrdersResponseItem");
		parameter.setFunctionName("lstPendOrders");
		parameter.setReadOrWrite("read");
		HashMap<String, String> inputParameters = new HashMap<String, String>();
		inputParameters.put("CONO", "100");
		inputParameters.put("ITNO", itemNumber);
		inputParameters.put("WHLO", warehouse);
		parameter.setInputParameters(inputParameters);

		// This empty list is replaced by whatever callM3API returns, so it is never what the
		// caller receives.
		List<CustomerOrder> pendingOrders = new ArrayList<CustomerOrder>();

		try {
			// The cast is unchecked, so a wrong element type only surfaces when a caller reads an
			// element.
			pendingOrders = (List<CustomerOrder>) m3Client
					.callM3API(parameter);
		} catch (Exception e) {
			e.printStackTrace();
			throw new AllocationEngineException(e);
		}
		return pendingOrders;
	}

	public List<Picklist> getExistingUnreleasedPicklists(String itemNumber,
			String warehouse) throws AllocationEngineException {

		M3APIParameter parameter = new M3APIParameter();
		parameter.setWebServiceName("MWZ420MIRead");
		parameter.setInputItem("LstAllocViaItemItem");
		parameter.setOutputItem("LstAllocViaItemResponseItem");
		parameter.setFunctionName("lstAllocViaItem");
		parameter.setReadOrWrite("read");
		HashMap<String, String> inputParameters = new HashMap<String, String>();
		inputParameters.put("CONO", "100");
		inputParameters.put("ITNO", itemNumber);
		inputParameters.put("WHLO", warehouse);
		parameter.setInputParameters(inputParameters);

		List<Picklist> unreleasedPicklists = new ArrayList<Picklist>();

		try {
			unreleasedPicklists = (List<Picklist>) m3Client
					.callM3API(parameter);
		} catch (Exception e) {
			e.printStackTrace();
			throw new AllocationEngineException(e);
		}

		return unreleasedPicklists;
	}

	public List<Stock> getStock(String itemNumber, String warehouse, List ignoredLocations, String leastPriorityLotPrefixes) 
	throws AllocationEngineException {
		M3APIParameter parameter = new M3APIParameter();
		parameter.setWebServiceName("MMS060MIRead");
		parameter.setInputItem("LstViaItemItem");
		parameter.setOutputItem("LstViaItemResponseItem");
		parameter.setFunctionName("lstViaItem");
		parameter.setReadOrWrite("read");
		HashMap<String, String> inputParameters = new HashMap<String, String>();
		inputParameters.put("CONO", "100");
		inputParameters.put("ITNO", itemNumber);
		// No warehouse is sent to the API for stock; the warehouse is matched locally in the loop
		// below instead.
		parameter.setInputParameters(inputParameters);

		List<Stock> stockDetails = new ArrayList<Stock>();

		try {
			stockDetails = (List<Stock>) m3Client.callM3API(parameter);
		} catch (Exception e) {
			e.printStackTrace();
			throw new AllocationEngineException(e);
		}
		String[] arrayOfLeastPriorityLotPrefixes = null;
		// A null or empty prefix string skips priority marking; otherwise it is split on commas,
		// and each piece is trimmed when it is compared.
		if (leastPriorityLotPrefixes != null && !"".equals(leastPriorityLotPrefixes)) {
			arrayOfLeastPriorityLotPrefixes = StringUtils.commaDelimitedListToStringArray(leastPriorityLotPrefixes);
		}
		List<Stock> stockDetailsClone = new ArrayList<Stock>();
		// filter on warehouse and allocatable attribute of the lot
		for (Stock stock : stockDetails) {
			// A row is kept only if it is allocatable, has status balance ID 2 and has a warehouse
			// equal to the requested one; warehouse must be non-null because equals is called on
			// it.
			if (stock.isAllocatable() && stock.getStatusBalanceID() == 2
					&& stock.getWarehouse() != null
					&& warehouse.equals(stock.getWarehouse())) { 
				// filter ignored locations
				if (ignoredLocations != null && ignoredLocations.contains(stock.getLocation())) continue;
				// check for least priority lots
				if (arrayOfLeastPriorityLotPrefixes != null) {
					// The first matching prefix wins because of the break. For example, with "X,
					// Y", lot "Y12" skips index 0, matches the trimmed "Y" at index 1 and gets
					// priority 2. A lot that matches no prefix keeps its existing priority.
					for (int i=0;i<arrayOfLeastPriorityLotPrefixes.length;i++) {
						if (stock.getLotNumber().startsWith(arrayOfLeastPriorityLotPrefixes[i].trim())) {
							// lots matching a least priority prefix get the prefix position plus one as priority
							stock.setLotPriority(i+1);
							break;
						}
					}
				}
				stockDetailsClone.add(stock);
			}
		}
		// The returned list holds the same Stock objects that the client returned, with lot
		// priorities changed in place.
		return stockDetailsClone;
	}

	public void updateAllocations(List<Allocation> allocations)
			throws AllocationEngineException {

		// One parameter object is reused for each allocation; each pass replaces its input map and
		// function before the call.
		M3APIParameter parameter = new M3APIParameter();
		parameter.setWebServiceName("MMZ121MIWrite");
		parameter.setReadOrWrite("write");

		// The allocations are sent one by one, and a failure or an invalid type stops the loop;
		// calls already made are not undone here.
		for (Allocation allocation : allocations) {
			HashMap<String, String> inputParameters = new HashMap<String, String>();
			inputParameters.put("CONO", "100");
			// Every field is put even when it is null, unlike deletePicklist, which skips null or
			// empty values.
			inputParameters.put("WHLO", allocation.getWarehouse());
			inputParameters.put("ITNO", allocation.getItemNumber());
			inputParameters.put("WHSL", allocation.getLocation());
			inputParameters.put("RIDN", allocation.getCoNumber());
			inputParameters.put("RIDL", allocation.getCoLineNumber());
			inputParameters.put("BANO", allocation.getLotNumber());
			inputParameters.put("ALQT", String.valueOf(allocation
					.getAllocatedQuantity()));
			inputParameters.put("SLTP", allocation.getStockZone());
			parameter.setInputParameters(inputParameters);
			// The transaction type is compared as a number here, while deletePicklist compares it
			// as the strings "31" and "51".
			if (allocation.getTransactionType() == 31) {
				parameter.setInputItem("ManualAllocItem");
				parameter.setOutputItem("ManualAllocResponseItem");
				parameter.setFunctionName("manualAlloc");
			} else if (allocation.getTransactionType() == 51) {
				parameter.setInputItem("ManualDoAllocItem");
				parameter.setOutputItem("ManualDoAllocResponseItem");
				parameter.setFunctionName("manualDoAlloc");
			} else {
				throw new AllocationEngineException("Transaction Type Is Invalid : "+allocation.getTransactionType());
			}
			try {
				m3Client.callM3API(parameter);
			} catch (Exception e) {

				e.printStackTrace();
				throw new AllocationEngineException(e);
			}
		}
	}

	/**
	 * Reuses the manual allocation functions of updateAllocations, but the quantity is always "0".
	 * Only the non-empty picklist fields are sent, and RIDI and PLSX are added when present.
	 */
	public void deletePicklist(Picklist picklist) throws AllocationEngineException {
		M3APIParameter parameter = new M3APIParameter();
		parameter.setWebServiceName("MMZ121MIWrite");
		parameter.setReadOrWrite("write");
		HashMap<String, String> inputParameters = new HashMap<String, String>();
		inputParameters.put("CONO", "100");
		if (picklist.getWarehouse() != null && !"".equals(picklist.getWarehouse())) {
			inputParameters.put("WHLO", picklist.getWarehouse());
		}
		if (picklist.getItemNumber() != null && !"".equals(picklist.getItemNumber())) {
			inputParameters.put("ITNO", picklist.getItemNumber());
		}
		if (picklist.getLocation() != null && !"".equals(picklist.getLocation())) {
			inputParameters.put("WHSL", picklist.getLocation());
		}
		if (picklist.getCoNumber() != null && !"".equals(picklist.getCoNumber())) {
			inputParameters.put("RIDN", picklist.getCoNumber());
		}
		if (picklist.getCoLineNumber() != null && !"".equals(picklist.getCoLineNumber())) {
			inputParameters.put("RIDL", picklist.getCoLineNumber());
		}
		if (picklist.getLotNumber() != null && !"".equals(picklist.getLotNumber())) {
			inputParameters.put("BANO", picklist.getLotNumber());
		}
		inputParameters.put("ALQT", "0");
		if (picklist.getDeliveryNumber() != null && !"".equals(picklist.getDeliveryNumber())) {
			inputParameters.put("RIDI", picklist.getDeliveryNumber());
		}
		if (picklist.getPicklistSuffix() != null && !"".equals(picklist.getPicklistSuffix())) {
			inputParameters.put("PLSX", picklist.getPicklistSuffix());
		}
		parameter.setInputParameters(inputParameters);
		// A null or unknown type reaches the else branch and throws before any call is made.
		if ("31".equals(picklist.getStockTransactionType())) {
			parameter.setInputItem("ManualAllocItem");
			parameter.setOutputItem("ManualAllocResponseItem");
			parameter.setFunctionName("manualAlloc");
		} else if ("51".equals(picklist.getStockTransactionType())) {
			parameter.setInputItem("ManualDoAllocItem");
			parameter.setOutputItem("ManualDoAllocResponseItem");
			parameter.setFunctionName("manualDoAlloc");
		} else {
			throw new AllocationEngineException("Transaction Type Is Invalid : "+picklist.getStockTransactionType());
		}
		try {
			m3Client.callM3API(parameter);
		} catch (Exception e) {

			e.printStackTrace();
			throw new AllocationEngineException(e);
		}

	}

	public M3Client getM3Client() {
		return m3Client;
	}

	public void setM3Client(M3Client client) {
		m3Client = client;
	}

}
