/*
 * Allocates the stock lots of one item in one warehouse to its open customer order lines.
 * doLogicalAllocation runs a trial that also counts WIP and returns a report, while
 * doPhysicalAllocation first deletes the item's unreleased picklists in M3, allocates on-hand
 * stock only and writes the result back to M3. Both fetch, filter and sort the order lines, can
 * apply customer partial-allocation preferences, and then call allocate(). allocate() serves
 * pre-allocations first, then leftovers through best-fit lot selection, then merges duplicate
 * rows. Pending quantities on the orders and quantities on the stock rows are decreased in place,
 * so each phase sees what the earlier phase left.
 */
package com.velravel.lisi.allocationEngine.services;

import com.velravel.lisi.allocationEngine.dataaccess.AllocationDAO;
import com.velravel.lisi.allocationEngine.exception.AllocationEngineException;
import com.velravel.lisi.allocationEngine.m3access.M3APIAdapter;
import com.velravel.lisi.allocationEngine.model.Allocation;
import com.velravel.lisi.allocationEngine.model.Customer;
import com.velravel.lisi.allocationEngine.model.CustomerOrder;
import com.velravel.lisi.allocationEngine.model.LogicalAllocation;
import com.velravel.lisi.allocationEngine.model.Picklist;
import com.velravel.lisi.allocationEngine.model.PreAllocation;
import com.velravel.lisi.allocationEngine.model.Stock;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import javax.jws.WebService;

/**
 * Published as a JAX-WS endpoint through the named interface; both collaborators are plain fields
 * filled by setters, so they must be injected before any service method runs.
 */
@WebService(endpointInterface = "com.velravel.lisi.allocationEngine.services.AllocationEngineService")
public class AllocationEngineServiceImpl implements AllocationEngineService {
	/**
	 * Supplies customer preferences, pre-allocations and WIP rows.
	 */
	AllocationDAO allocationDAO;

	/**
	 * Reads order lines, stock and unreleased picklists from M3, and deletes picklists and writes
	 * allocations there.
	 */
	M3APIAdapter m3apiAdapter;
	
	public M3APIAdapter getM3apiAdapter() {
		return m3apiAdapter;
	}

	public void setM3apiAdapter(M3APIAdapter m3apiAdapter) {
		this.m3apiAdapter = m3apiAdapter;
	}
	public AllocationDAO getAllocationDAO() {
		return allocationDAO;
	}
	
	/**
	 * Trial run: nothing is written to M3, WIP counts as allocatable stock, and order lines left
	 * with pending quantity are reported as zero-quantity rows.
	 */
	public LogicalAllocation doLogicalAllocation(String itemNumber,
			String warehouse, int allocationTimeFence, String ignoredLocations, String leastPriorityLotPrefixes,String considerCustomerPreference)
			throws AllocationEngineException {
		LogicalAllocation logicalAllocation = new LogicalAllocation();
		// 100 percent keeps every line not yet fully shipped, 0 percent sets no minimum for
		// partial orders, and -1 turns off the price override, so all-or-nothing orders without
		// enough total stock are skipped.
		int IGNORABLE_SHIPPED_QUANTITY_PERCENTAGE = 100;
		int MINIMUM_STOCK_ALLOCATION_PERCENTAGE = 0;
		int MINIMUM_PRICE_THRESHOLD=-1;
		
		List<CustomerOrder> customerOrders = getCustomerOrders(itemNumber,
				warehouse, allocationTimeFence,IGNORABLE_SHIPPED_QUANTITY_PERCENTAGE);
		
		logicalAllocation.setPendingOrders(customerOrders);
		if("Y".equalsIgnoreCase(considerCustomerPreference)){
				applyCustomerPreference(customerOrders);
		}
		
		// The stock details are recorded on logicalAllocation before the WIP rows are appended to
		// the returned list.
		List<Stock> stockAndWIP = getStockAndWIP(itemNumber, warehouse,ignoredLocations,leastPriorityLotPrefixes, logicalAllocation);
		List<PreAllocation> preAllocations = getPreAllocations(itemNumber);
		
		List<Allocation> allocations = allocate(customerOrders, stockAndWIP,
				preAllocations, MINIMUM_STOCK_ALLOCATION_PERCENTAGE,MINIMUM_PRICE_THRESHOLD);

		// get(0) in the helper needs at least one stock row; each zero-quantity row takes its lot
		// and location from that first row.
		if((customerOrders.size()>0) && (stockAndWIP.size()>0))
			allocations.addAll(getUnallocatedCustomerOrders(customerOrders,
				stockAndWIP));
		logicalAllocation.setAllocatedDetails(allocations);
		return logicalAllocation;
	}

	
	/**
	 * Sets each order's partial-allocation flag from the stored customer preferences, loading only
	 * customers whose number falls between the smallest and largest order customer numbers.
	 */
	private void applyCustomerPreference(List<CustomerOrder> customerOrders) {
		System.out.println("Applying Customer Preferences................");
		String minCustomerNumber = null,maxCustomerNumber=null;
		for (CustomerOrder customerOrder : customerOrders) {
			if(customerOrder.getCustomerNumber()!=null && !"".equals(customerOrder.getCustomerNumber())){
				// Strings are compared lexicographically, so "100" sorts before "99"; null and
				// empty numbers play no part in the bounds.
				if(minCustomerNumber==null || customerOrder.getCustomerNumber().compareTo(minCustomerNumber)<0 )
					minCustomerNumber = customerOrder.getCustomerNumber();
				
				if(maxCustomerNumber==null || customerOrder.getCustomerNumber().compareTo(maxCustomerNumber)>0 )
					maxCustomerNumber = customerOrder.getCustomerNumber();
			}	
		}
		System.out.println("minCustomerNumber--"+minCustomerNumber);
		System.out.println("maxCustomerNumber--"+maxCustomerNumber);
		// If no order has a customer number, both bounds reach the DAO as null.
		List<Customer> customerPreferences = allocationDAO.getCustomerPreferences(minCustomerNumber,maxCustomerNumber);
		
		if(customerPreferences!=null)
			System.out.println("customerPreferences--"+customerPreferences.size());
		else
			System.out.println("customerPreferences is NULL...");
		
		// When several preferences carry the same number, the last one wins; orders with no
		// matching preference keep the flag they already have.
		for (CustomerOrder customerOrder : customerOrders) {
				for (Customer customer : customerPreferences) {
						if(customerOrder.getCustomerNumber()!=null &&
							   customer.getCustomerNumber()!=null &&  customerOrder.getCustomerNumber().equals(customer.getCustomerNumber())){
							customerOrder.setPartialAllocationAllowed(customer.isAllowPartialAllocation());
						}
			} 
		}
	}

	/**
	 * Builds one zero-quantity allocation for each order that still has pending quantity after
	 * allocate(). The stock fields come from the first stock row, and the caller guarantees that
	 * row exists.
	 */
	private List<Allocation> getUnallocatedCustomerOrders(
			List<CustomerOrder> customerOrders, List<Stock> stockAndWIP) {
		List<Allocation> unallocatedCustomerOrders = new ArrayList<Allocation>();
		Allocation allocation = null;
		for (CustomerOrder customerOrder : customerOrders) {
			if (customerOrder.getPendingQuantity() > 0) {
				allocation = createNewAllocation(customerOrder, stockAndWIP
						.get(0));
				allocation.setAllocatedQuantity(0);
				unallocatedCustomerOrders.add(allocation);
			}
		}
		return unallocatedCustomerOrders;
	}

	/**
	 * Real run: clears the unreleased picklists, allocates on-hand stock with the caller's minimum
	 * percentage and threshold price, and pushes the result to M3.
	 */
	public List<Allocation> doPhysicalAllocation(String itemNumber,
			String warehouse, int allocationTimeFence,
			int minimumStockAllocationPercentage,
			int ignorableShippedQuantityPercentage,double thresholdPrice,
			String ignoredLocations, String leastPriorityLotPrefixes,String considerCustomerPreference)
			throws AllocationEngineException {
	
		List<Picklist> existingUnreleasedPicklists = m3apiAdapter.getExistingUnreleasedPicklists(itemNumber, warehouse);
		// Deletion comes before any other work, so the old unreleased picklists are gone even when
		// no new allocation is written below.
		deleteUnreleasedPicklists(existingUnreleasedPicklists);

        List<CustomerOrder> customerOrders = getCustomerOrders(itemNumber, warehouse, allocationTimeFence,ignorableShippedQuantityPercentage);
        if("Y".equalsIgnoreCase(considerCustomerPreference)){
			applyCustomerPreference(customerOrders);
		}
        
		// Uses on-hand stock only; WIP is never part of a physical allocation.
		List<Stock> stock = getStock(itemNumber, warehouse,ignoredLocations,leastPriorityLotPrefixes);
		if ((customerOrders.size()>0) && (stock.size()>0)) {
			List<PreAllocation> preAllocations = getPreAllocations(itemNumber);
			List<Allocation> allocations = allocate(customerOrders, stock, preAllocations,
					minimumStockAllocationPercentage,thresholdPrice);
			updateM3(allocations);
			
			return allocations;
		}	
		// With no orders or no stock, M3 receives no update and the caller gets an empty list.
		return new LinkedList<Allocation>();
	}

	/**
	 * Writes one tab-separated line per allocation to standard output.
	 */
	private void printAllocations(List<Allocation> allocations) {
		System.out.println("\n\nAllocations\n" +
		 "-------------------------------------");
		 for (Allocation allocation : allocations) {
			System.out.println(allocation.getCustomerName()+"\t"+
					allocation.getCoNumber()+"\t"+allocation.getCoLineNumber()+"\t"+
					allocation.getLotNumber()+"\t"+allocation.getAllocatedQuantity()+"\t" +
					allocation.getPlanningDate());
		}
		System.out.println("\n\n");
	}

	/**
	 * Writes one tab-separated line per pre-allocation to standard output.
	 */
	private void printPreAllocations(List<PreAllocation> preAllocations) {
		System.out.println("\n\nPreallocations\n" +
				"-------------------------------------");
		for (PreAllocation preAllocation : preAllocations) {
			System.out.println(preAllocation.getCoNumber()+"\t"+
					preAllocation.getCoLineNumber()+"\t"+preAllocation.getLotNumber()+"\t"+
					preAllocation.getPreAllocatedQuantity());
		}
		System.out.println("\n\n");
	}

	/**
	 * Writes lot, location, quantity and priority date of each stock row to standard output.
	 */
	private void printStocks(List<Stock> stocks) {
		System.out.println("\n\nStocks\n"+
				 "-------------------------------------");
		 for (Stock stock : stocks) {
			 System.out.println(stock.getLotNumber()+"\t"+stock.getLocation()+"\t"+stock.getStockQuantity()
					 +"\t"+stock.getPriorityDate());
		      	
		 }
		 System.out.println("\n\n");
	}

	/**
	 * Writes one line per order line to standard output.
	 */
	private void printCustomerOrders(List<CustomerOrder> customerOrders) {
		System.out.println("\n\nCustomer Orders\n" +
		 "-------------------------------------");
		 for (CustomerOrder customerOrder : customerOrders) {
		      System.out.println(customerOrder.getCoNumber()+"\t"+customerOrder.getCoLineNumber()+"\t"+
		      		customerOrder.getPendingQuantity()+"\t"+customerOrder.getRequestedDeliveryDate()+
		      		customerOrder.getPlanningDate());
		 }
		 System.out.println("\n\n");
	}

	/**
	 * Writes each picklist's string form to standard output, with a divider after each one.
	 */
	private void printExistingPicklists(
			List<Picklist> existingUnreleasedPicklists) {
		System.out.println("\n\nExisting Allocations\n" +
		 "---------------------------");
		 for (Picklist picklist : existingUnreleasedPicklists) {
			System.out.println(picklist+"\n" +
					"----------------------------------------------\n");
		}
		System.out.println("\n\n");
	}

	/**
	 * Delete the given unreleased picklists in M3.
	 * @param existingUnreleasedPicklists 
	 * @throws AllocationEngineException 
	 */
	private void deleteUnreleasedPicklists(List<Picklist> existingUnreleasedPicklists) throws AllocationEngineException {
		
        for (Picklist picklist : existingUnreleasedPicklists) {
        	m3apiAdapter.deletePicklist(picklist);
		}
        
	}

	/**
	 * Core allocation shared by both runs. The two passes take from the same order and stock
	 * objects, so the leftover pass works only with what pre-allocation left behind.
	 */
	public List<Allocation> allocate(List customerOrders, List stock,
			List preAllocations, int minimumStockAllocationPercentage,double thresholdPrice) {
		List<Allocation> allocations = new LinkedList<Allocation>();
		if (preAllocations != null)
			allocations.addAll(allocateBasedOnPreAllocations(customerOrders,
					stock, preAllocations,minimumStockAllocationPercentage,thresholdPrice));

		allocations.addAll(allocateLeftovers(customerOrders, stock,minimumStockAllocationPercentage,thresholdPrice));

		// Both passes can produce several rows for the same order line, lot and location, and
		// those rows are merged here.
		return consolidateAllocations(allocations);

	}

	private List<PreAllocation> getPreAllocations(String itemNumber) {
		return allocationDAO.getPreAllocations(itemNumber);
	}

	/**
	 * Merges rows that share order number, line, lot and location, keeping the order in which each
	 * key first appears.
	 */
	private List consolidateAllocations(List<Allocation> allocations) {
		HashMap<String, Allocation> map = new LinkedHashMap<String, Allocation>();
		for (Allocation allocation : allocations) {

			String key = allocation.getCoNumber() + "~" +
			allocation.getCoLineNumber() + "~" +
			
			allocation.getLotNumber()+ '~'+allocation.getLocation();

			// Quantities are added into the first row seen, so its other fields stay as they were.
			// For example, rows of 20 and 30 for the same key become one row of 50.
			if (map.containsKey(key)) {
				Allocation consolidatedAllocation = map.get(key);
				consolidatedAllocation.setAllocatedQuantity(consolidatedAllocation.getAllocatedQuantity()
						+ allocation.getAllocatedQuantity());
			} else
				map.put(key, allocation);
		}
		return new LinkedList<Allocation>(map.values());
	}

	/**
	 * Serves orders in list order. Each order keeps taking lots from getSuitableStock until it is
	 * covered, no suitable lot is left, or total stock falls below its minimum quantity.
	 */
	private List allocateLeftovers(List<CustomerOrder> customerOrders,
			List<Stock> stocks, int minimumStockAllocationPercentage,double thresholdPrice) {
		List<Allocation> allocations = new LinkedList<Allocation>();
		Allocation allocation = null;
		// Summed once, then reduced by each allocated quantity, so it always matches the remaining
		// stock across all rows.
		long totalStockQuantity = getTotalStockQuantity(stocks);
		System.out.println("Available Stock:" + totalStockQuantity);
		for (CustomerOrder customerOrder : customerOrders) {
			while (customerOrder.getPendingQuantity() > 0) {

				long minimumAllocationQty = 0;
				System.out.println("customerOrder.isPartialAllocationAllowed()--"+customerOrder.isPartialAllocationAllowed());
				// An all-or-nothing order needs its whole pending quantity. A partial order needs
				// a share of its initial pending quantity, with integer division: 250 at 10
				// percent gives 25.
				if(!customerOrder.isPartialAllocationAllowed()){
					minimumAllocationQty = customerOrder.getPendingQuantity();
				}else{
					minimumAllocationQty = (customerOrder.getInitialPendingQuantity()
						* minimumStockAllocationPercentage)
						/ 100;
				}
				System.out.println("minimumAllocationQty: " + minimumAllocationQty);
				// Orders whose value reaches the threshold price are allocated even with insufficient stock
				if ((totalStockQuantity < minimumAllocationQty)
						&& (customerOrder.isPartialAllocationAllowed() || thresholdPrice==-1
								|| !((customerOrder.getSalesPrice()*customerOrder.getPendingQuantity())>=thresholdPrice))){  
					// The flag is set only when an all-or-nothing order was turned away while some
					// stock still existed.
					if(totalStockQuantity>0 && !customerOrder.isPartialAllocationAllowed())
						customerOrder.setNotAllocatedDueToCustomPreference(true);
					System.out.println("Not Sufficient Stock to proceed");
					break;
				}
				Stock stock = getSuitableStock(customerOrder, stocks);
				if (stock==null) {
					System.out.println("No More Stock Found");
					break;
				}
				allocation = createNewAllocation(customerOrder, stock);
				// When pending equals the lot quantity, the else branch takes the whole lot and
				// pending becomes 0, so the loop ends either way.
				if (customerOrder.getPendingQuantity() < stock
						.getStockQuantity()) {
					allocation.setAllocatedQuantity(customerOrder
							.getPendingQuantity());
					stock.setStockQuantity(stock.getStockQuantity()
							- allocation.getAllocatedQuantity());
					customerOrder.setPendingQuantity(0);
				} else {
					
					allocation.setAllocatedQuantity(stock.getStockQuantity());
					stock.setStockQuantity(0);
					customerOrder.setPendingQuantity(customerOrder
							.getPendingQuantity()
							- allocation.getAllocatedQuantity());
				}
				// Keeps the running total in step for the minimum check on the next pass and on
				// later orders.
				totalStockQuantity -= allocation.getAllocatedQuantity();
				allocations.add(allocation);
			}

		}
		return allocations;
	}

	/**
	 * Copies order and stock fields into a new row. Pending and stock quantities are taken before
	 * the caller reduces them, and the caller must set the allocated quantity.
	 */
	private Allocation createNewAllocation(CustomerOrder customerOrder,
			Stock stock) {
		Allocation allocation;
		allocation = new Allocation();
		allocation.setCoNumber(customerOrder.getCoNumber());
		allocation.setCoLineNumber(customerOrder.getCoLineNumber());
		allocation.setItemNumber(customerOrder.getItemNumber());
		allocation.setWarehouse(customerOrder.getWarehouse());

		allocation.setCustomerName(customerOrder.getCustomerName());
		allocation.setCustomerNumber(customerOrder.getCustomerNumber());
		allocation.setInitialPendingQuantity(customerOrder
				.getInitialPendingQuantity());
		allocation.setPendingQuantity(customerOrder.getPendingQuantity());
		allocation.setRequestedDeliveryDate(customerOrder
				.getRequestedDeliveryDate());
		allocation.setSalesPrice(customerOrder.getSalesPrice());
		allocation.setPlanningDate(customerOrder.getPlanningDate());
		allocation.setTransactionType(customerOrder.getTransactionType());
		allocation.setLotNumber(stock.getLotNumber());
		allocation.setLocation(stock.getLocation());
		allocation.setStockZone(stock.getStockZone());
		allocation.setInitialStockQuantity(stock.getInitialStockQuantity());
		allocation.setStockQuantity(stock.getStockQuantity());
		return allocation;
	}

	/**
	 * Chooses a lot for an order. A partial order takes the first eligible lot in list order. An
	 * all-or-nothing order prefers the smallest lot that covers its pending quantity, or else the
	 * largest lot below it.
	 */
	private Stock getSuitableStock(CustomerOrder customerOrder,
			List<Stock> stocks) {
		if(!customerOrder.isPartialAllocationAllowed()){
			Stock smallestLotGreaterThanPendingQty = null;
			Stock largestLotLesserThanPendingQty = null;
			for (Stock stock : stocks) {
				if ((stock.getStockQuantity() > 0)
						&& checkStockConditions(customerOrder, stock)) {
					// Both candidates start at the first eligible lot, so later lots are measured
					// against it; ties keep the earlier lot.
					if (smallestLotGreaterThanPendingQty == null)
						smallestLotGreaterThanPendingQty = stock;

					if (largestLotLesserThanPendingQty == null)
						largestLotLesserThanPendingQty = stock;

					// Example with pending 30 and lots 10, 50, 40: 50 replaces 10 because 10 is
					// short, then 40 replaces 50 because it is smaller and still covers 30, so 40
					// is returned.
					if ((stock.getStockQuantity() < smallestLotGreaterThanPendingQty
							.getStockQuantity() || smallestLotGreaterThanPendingQty
									.getStockQuantity() < customerOrder.getPendingQuantity())
							&& stock.getStockQuantity() >= customerOrder
									.getPendingQuantity())
						smallestLotGreaterThanPendingQty = stock;

					if ((stock.getStockQuantity() > largestLotLesserThanPendingQty
							.getStockQuantity() || largestLotLesserThanPendingQty
									.getStockQuantity() > customerOrder.getPendingQuantity())
							&& stock.getStockQuantity() <= customerOrder
									.getPendingQuantity())
						largestLotLesserThanPendingQty = stock;
				}
			}

			// The smallest candidate can still be short when no lot covers the order; with lots 10
			// and 20 for 30, this check fails and the 20 lot is returned.
			if (smallestLotGreaterThanPendingQty != null
					&& smallestLotGreaterThanPendingQty.getStockQuantity() >= customerOrder.getPendingQuantity())
				return smallestLotGreaterThanPendingQty;
			if (largestLotLesserThanPendingQty != null
					&& largestLotLesserThanPendingQty.getStockQuantity() > 0)
				return largestLotLesserThanPendingQty;
		
		}else {// if Partial Allocation is allowed
			// Relies on the list's sort order; the first lot with quantity left that passes
			// checkStockConditions is used.
			for (Stock stock : stocks) {
				if ((stock.getStockQuantity() > 0)
						&& checkStockConditions(customerOrder, stock)) {
					return stock;
				}
			}

		}

		return null;
	}

	/**
	 * Serves each pre-allocation by finding its order line and then every stock row of the named
	 * lot. Each row gets the smallest of the pre-allocated quantity, the pending quantity and the
	 * row quantity.
	 */
	private List allocateBasedOnPreAllocations(List<CustomerOrder> customerOrders,
			List<Stock> stocks,
			List<PreAllocation> preAllocations,
			int minimumStockAllocationPercentage,double thresholdPrice) {

		List<Allocation> allocations = new LinkedList<Allocation>();
		long totalStockQuantity = getTotalStockQuantity(stocks);
		Allocation allocation = null;
		for (PreAllocation preAllocation : preAllocations) {
			for (CustomerOrder customerOrder : customerOrders) {
				if (customerOrder.getPendingQuantity() > 0) {

					long minimumAllocationQty = 0;
					if(!customerOrder.isPartialAllocationAllowed()){
						minimumAllocationQty = customerOrder.getPendingQuantity();
					}else{
						minimumAllocationQty = (customerOrder.getInitialPendingQuantity()
							* minimumStockAllocationPercentage)
							/ 100;
					}
					// Same minimum and price-override rule as the leftover pass, but a skipped
					// order moves on to the next order without being flagged; it is checked again
					// for later pre-allocations and in the leftover pass.
					if ((totalStockQuantity < minimumAllocationQty)
							&& (customerOrder.isPartialAllocationAllowed() || thresholdPrice==-1
									|| !((customerOrder.getSalesPrice()*customerOrder.getPendingQuantity())>=thresholdPrice))){ 
						continue;
					}
					for (Stock stock : stocks) {
						if(stock.getStockQuantity()>0 && customerOrder.getPendingQuantity() > 0){
							// Numbers are trimmed on both sides, so padding from different sources
							// still matches.
							boolean coNumberMatch = preAllocation.getCoNumber().trim().equals(customerOrder.getCoNumber().trim());
							boolean coLineNumberMatch = preAllocation.getCoLineNumber().trim().equals(customerOrder.getCoLineNumber().trim());
							boolean lotNumberMatch = preAllocation.getLotNumber().trim().equals(stock.getLotNumber().trim());
							boolean stockCheck = checkStockConditions(customerOrder, stock);
							
							if(coNumberMatch &&
									coLineNumberMatch
									&& lotNumberMatch && 
									stockCheck
									) {
								long qtyThatCanBeAllocated = 0;
								long preAllocatedQty = preAllocation
										.getPreAllocatedQuantity();
		
								// Example: pending 80, pre-allocated 50 and row quantity 30 give
								// 50 allowed; the row holds only 30, so 30 is allocated, the row
								// drops to 0 and pending drops to 50.
								if (customerOrder.getPendingQuantity() > preAllocatedQty)
									qtyThatCanBeAllocated = preAllocatedQty;
								else
									qtyThatCanBeAllocated = customerOrder
											.getPendingQuantity();
		
								allocation = createNewAllocation(customerOrder, stock);
								if (qtyThatCanBeAllocated <= stock
										.getStockQuantity()) {
									allocation
											.setAllocatedQuantity(qtyThatCanBeAllocated);
									stock.setStockQuantity(stock
											.getStockQuantity()
											- qtyThatCanBeAllocated);
									customerOrder
											.setPendingQuantity(customerOrder
													.getPendingQuantity()
													- qtyThatCanBeAllocated);
								} else {
									allocation.setAllocatedQuantity(stock
											.getStockQuantity());
									stock.setStockQuantity(0);
									customerOrder
											.setPendingQuantity(customerOrder
													.getPendingQuantity()
													- allocation
															.getAllocatedQuantity());
								}
								totalStockQuantity -= allocation
										.getAllocatedQuantity();
								allocations.add(allocation);
							}
						}
					}
				}
			}
		}
		return allocations;
	}

	/**
	 * Only orders whose trimmed division is "MDK" are restricted. They may use a row if the
	 * transaction type is 51, the order type is "MNX", or the row's zone is not "MM"; every other
	 * order may use any row.
	 */
	private boolean checkStockConditions(CustomerOrder customerOrder, Stock stock) {
		System.out.println("------------------------Customer Order Division:"+customerOrder.getDivision()
				+"<>"+customerOrder.getCustomerOrderType()+"<"
		);
		if(customerOrder.getDivision()!=null && "MDK".equals(customerOrder.getDivision().trim()) ){	
			if(customerOrder.getTransactionType()==51){
				System.out.println("customerOrder.getTransactionType()--"+customerOrder.getTransactionType());
				return true;
			}	
			if("MNX".equals(customerOrder.getCustomerOrderType())){
				System.out.println("customerOrder.getCustomerOrderType()--"+customerOrder.getCustomerOrderType());
				return true;
			}
			if(!"MM".equals(stock.getStockZone())){
				System.out.println("stock.getStockZone()"+stock.getStockZone());
				return true;
			}
			
			return false;
			
		}	
		return true;
	}

	/**
	 * Sums the current quantities; an empty list gives 0.
	 */
	private long getTotalStockQuantity(List<Stock> stocks) {
		long totalStockQty = 0;
		for (Stock stock : stocks) {
			totalStockQty += stock.getStockQuantity();
		}
		return totalStockQty;
	}

	/**
	 * Loads and sorts on-hand stock, keeps a copy of it as the report's stock details, then
	 * appends WIP rows to the list used for allocation.
	 */
	private List<Stock> getStockAndWIP(String itemNumber, String warehouse,String ignoredLocations,String leastPriorityLotPrefixes,
			LogicalAllocation logicalAllocation) throws AllocationEngineException {
		

		List stocks = new ArrayList();
		try{
			stocks = getStock(itemNumber, warehouse,ignoredLocations,leastPriorityLotPrefixes);
			// Copied before the WIP rows are added, so the stock details never include WIP.
			logicalAllocation.setStockDetails(new ArrayList(stocks));
		}catch(Exception e){
			System.out.println(" ERROR: "+e.getMessage());
			// Any failure, including an AllocationEngineException, is wrapped once more with the
			// same message.
			throw new AllocationEngineException(e.getMessage(), e);
		}
		List wip = getWIP(itemNumber);
		
		// WIP rows come after all sorted on-hand rows, so first-match lot selection reaches them
		// only when no on-hand lot fits.
		if (wip != null) {
			stocks.addAll(wip);
			logicalAllocation.setWipDetails(wip);
		}
		return stocks;

	}

	private List getWIP(String itemNumber) {
		return allocationDAO.getWipDetails(itemNumber);

	}

	/**
	 * Fetches the item's order lines from M3, drops the ineligible ones and sorts the rest by
	 * their natural order, which sets the order in which they are served.
	 */
	private List<CustomerOrder> getCustomerOrders(String itemNumber,
			String warehouse, int allocationTimeFence,int ignorableShippedQuantityPercentage)
			throws AllocationEngineException {
		List customerOrders = getM3apiAdapter().getCustomerOrders(itemNumber, warehouse);
		List processedCustomerOrders = filterCustomerOrdersBasedOnTimeFenceAndShippedQty(customerOrders,
				allocationTimeFence,ignorableShippedQuantityPercentage);
 		Collections.sort(processedCustomerOrders);
		return processedCustomerOrders;
	}

	/**
	 * Keeps only lines that are not shipped enough to ignore, are not stopped (stop code 0), and
	 * whose planning date falls within the time fence.
	 */
	private List filterCustomerOrdersBasedOnTimeFenceAndShippedQty(List<CustomerOrder> customerOrders,
			int allocationTimeFenceDays,int ignorableShippedQuantityPercentage) {
		List<CustomerOrder> processedCustomerOrders = new LinkedList<CustomerOrder>();
		for (CustomerOrder customerOrder : customerOrders) {
			/*
			 * Check if the order has been sufficiently shipped, if the order is
			 * sufficiently shipped we won't consider it for allocation.
			 */
			long acceptableMinimumShippedQtyForIgnoringCO = (customerOrder.getOrderQuantity()*
					ignorableShippedQuantityPercentage)/100;
			// Example: order 200 at 90 percent gives a limit of 180; 150 shipped or allocated
			// keeps the line, 190 drops it. At 0 percent the limit is 0, so a line is kept only if
			// its pending quantity is larger than its order quantity.
			long shippedOrAllocatedQty = customerOrder.getOrderQuantity()-customerOrder.getPendingQuantity();
			if(shippedOrAllocatedQty<acceptableMinimumShippedQtyForIgnoringCO){
				/*
				 * Check if Customer order is stopped, if so we don't consider it for allocation. 
				 */
				if (customerOrder.getCustomerOrderStop()==0) {
					/*
					 * Check if the order is outside of timefence constraint, if so
					 * we don't consider it for allocation.
					 * Timefence Days = -1 indicates no constraint.
					 */
					if (allocationTimeFenceDays != -1) {
						Calendar cal = Calendar.getInstance();
						// The cutoff is the current time plus fence days plus one, so with 7 days
						// a line is kept if it plans before the same time of day eight days from
						// now.
						cal.add(Calendar.DATE, allocationTimeFenceDays + 1);
						if (customerOrder.getPlanningDate().before(cal.getTime()))
							processedCustomerOrders.add(customerOrder);
						else
							System.out.println("Ignored "+ customerOrder.getCoNumber()+
									"-"+customerOrder.getCoLineNumber()+" Due to Time Fence Constraint");
					} else
						processedCustomerOrders.add(customerOrder);	
				}else
					System.out.println("Ignored "+ customerOrder.getCoNumber()+
							"-"+customerOrder.getCoLineNumber()+
									"-"+customerOrder.getCustomerOrderStop()+" Due to Customer Order Stop Constraint");
			} 
			else{
				System.out.println("Ignored "+ customerOrder.getCoNumber()+
						"-"+customerOrder.getCoLineNumber()+" Due to Minimum Shipped Qty Constraint");
			
			}	
		}
		return processedCustomerOrders;
	}

	/**
	 * Passes the consolidated allocations to M3 in one call.
	 */
	private void updateM3(List allocations) throws AllocationEngineException {
		m3apiAdapter.updateAllocations(allocations);

	}

	/**
	 * Fetches stock without the given locations and sorts it by the natural order of Stock, which
	 * sets lot priority in the scans.
	 */
	private List<Stock> getStock(String itemNumber, 
			String warehouse,String ignoredLocations,String leastPriorityLotPrefixes) throws AllocationEngineException {

		List ignorableLocationsList = convertIgnorableLocationsAsList(ignoredLocations);
		List stocks = m3apiAdapter.getStock(itemNumber, warehouse,ignorableLocationsList,leastPriorityLotPrefixes);
		Collections.sort(stocks);
		System.out.println("Stock Count: " + stocks.size());
		return stocks;
	}

	/**
	 * Splits a "~"-separated list; StringTokenizer drops empty pieces, so "A~~B" gives A and B. An
	 * empty string gives an empty list, and null gives null.
	 */
	private List convertIgnorableLocationsAsList(String ignoredLocations) {
		if(ignoredLocations!=null){
			StringTokenizer tokenizer = new StringTokenizer(ignoredLocations, "~");

			List ignorableLocations = new ArrayList();
			while (tokenizer.hasMoreTokens())
				ignorableLocations.add(tokenizer.nextToken());
			return ignorableLocations;
			}
		return null;
	}

	
	public void setAllocationDAO(AllocationDAO allocationDAO) {
		this.allocationDAO = allocationDAO;
	}

}
