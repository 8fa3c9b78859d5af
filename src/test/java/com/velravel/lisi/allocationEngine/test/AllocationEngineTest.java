/*
 * Runs AllocationEngineServiceImpl.allocate directly with customer orders, stock lots and optional
 * pre-allocations, then checks the returned Allocation records by order number, line and lot. The
 * scenario tests pull fixed data from MockDataProvider and print the results for reading by hand.
 * The later tests build small orders and lots inline through the order, lot and preAllocation
 * helpers and compare against the compact string built by describe. One test sorts CustomerOrder
 * objects to pin down their natural ordering. Each test creates its own engine instance, so no
 * state carries over between tests.
 */
package com.velravel.lisi.allocationEngine.test;

import com.velravel.lisi.allocationEngine.model.Allocation;
import com.velravel.lisi.allocationEngine.model.CustomerOrder;
import com.velravel.lisi.allocationEngine.model.PreAllocation;
import com.velravel.lisi.allocationEngine.model.Stock;
import com.velravel.lisi.allocationEngine.services.AllocationEngineServiceImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static com.velravel.lisi.allocationEngine.services.AllocationEngineServiceTest.describe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import org.junit.Test;

public class AllocationEngineTest {
	
	@Test
	public void normalAllocation(){
		System.out.println("Testing the Allocation Engine with just few customer orders and stock");
		List<CustomerOrder> customerOrders = MockDataProvider.getCustomerOrdersForNormalAllocation();
		List<Stock> stock = MockDataProvider.getStockForNormalAllocation();
		// The third argument carries pre-allocations and is null when a scenario has none; every
		// allocate call in this class passes 0 and -1 as the last two arguments.
		List<Allocation> allocations = new AllocationEngineServiceImpl().allocate(customerOrders, stock, null, 0, -1);
		
		// Five allocations are expected: three for Order1 and one each for Order2 and Order3,
		// matching the counter checks at the end.
		assertTrue(allocations != null && allocations.size() == 5);
		printAllocations(allocations);
		int order1Allocations = 0;
		int order2Allocations = 0;
		int order3Allocations = 0;
		
		// A counter rises only when an allocation matches both its order/line and an expected lot,
		// so an allocation on any other lot leaves the counters short and fails the final checks.
		for(Allocation allocation : allocations) {
			if(("Order1".equals(allocation.getCoNumber())) && ("001".equals(allocation.getCoLineNumber()))) {
				if("Lot1".equals(allocation.getLotNumber())) {
					++order1Allocations;
					assertTrue(allocation.getAllocatedQuantity() == 500);
					
				}
				if("Lot2".equals(allocation.getLotNumber())) {
					++order1Allocations;
					assertTrue(allocation.getAllocatedQuantity() == 1000);
				}
				if("Lot3".equals(allocation.getLotNumber())) {
					++order1Allocations;
					assertTrue(allocation.getAllocatedQuantity() == 500);
				}
				
			} else if(("Order2".equals(allocation.getCoNumber())) && ("001".equals(allocation.getCoLineNumber()))) {
				// Order2 and Order3 are served only from Lot3, so Lot3 is expected to give 500 to
				// Order1, 500 to Order2 and 1000 to Order3.
				if("Lot3".equals(allocation.getLotNumber())) {
					++order2Allocations;
					assertTrue(allocation.getAllocatedQuantity() == 500);
				}
			} else if(("Order3".equals(allocation.getCoNumber())) && ("001".equals(allocation.getCoLineNumber()))) {

				if("Lot3".equals(allocation.getLotNumber())) {
					++order3Allocations;
					assertTrue(allocation.getAllocatedQuantity() == 1000);
				}
			}
			
		}
		
		assertTrue(order1Allocations == 3);
		assertTrue(order2Allocations == 1);
		assertTrue(order3Allocations == 1);
	}

	@Test
	public void normalAllocationS2(){
		System.out.println("\n\n\nTesting Scenario 2");
		List<CustomerOrder> customerOrders = MockDataProvider.getCustomerOrdersForNormalAllocationS2();
		List<Stock> stock = MockDataProvider.getStockForNormalAllocationS2();
		List<Allocation> allocations = new AllocationEngineServiceImpl().allocate(customerOrders, stock, null, 0, -1);
		
		// Unlike the first scenario, this test does not assert the number of allocations, so only
		// the counted order/lot pairs are checked against scenario 2's data.
		assertTrue(allocations != null);
		printAllocations(allocations);

		int order1Allocations = 0;
		int order2Allocations = 0;
		int order3Allocations = 0;
		
		for(Allocation allocation : allocations) {
			if(("Order1".equals(allocation.getCoNumber())) && ("001".equals(allocation.getCoLineNumber()))) {
				if("Lot1".equals(allocation.getLotNumber())) {
					++order1Allocations;
					assertTrue(allocation.getAllocatedQuantity() == 500);
					
				}
				if("Lot2".equals(allocation.getLotNumber())) {
					++order1Allocations;
					assertTrue(allocation.getAllocatedQuantity() == 1000);
				}
				if("Lot3".equals(allocation.getLotNumber())) {
					++order1Allocations;
					assertTrue(allocation.getAllocatedQuantity() == 500);
				}
				
			} else if(("Order2".equals(allocation.getCoNumber())) && ("001".equals(allocation.getCoLineNumber()))) {
				if("Lot3".equals(allocation.getLotNumber())) {
					++order2Allocations;
					assertTrue(allocation.getAllocatedQuantity() == 500);
				}
			} else if(("Order3".equals(allocation.getCoNumber())) && ("001".equals(allocation.getCoLineNumber()))) {

				if("Lot3".equals(allocation.getLotNumber())) {
					++order3Allocations;
					assertTrue(allocation.getAllocatedQuantity() == 1000);
				}
			}
			
		}
		
		assertTrue(order1Allocations == 3);
		assertTrue(order2Allocations == 1);
		assertTrue(order3Allocations == 1);
	}

	
	@Test
	public void allocationWithPreallocation() {
		System.out.println("\n\n\nTesting Scenario 3");
		List<CustomerOrder> customerOrders = MockDataProvider.getCustomerOrdersForAllocationWithPreallocation();
		List<Stock> stock = MockDataProvider.getStockForAllocationWithPreallocation();
		// The forecast mock data fills the pre-allocation argument of allocate and is held here as
		// a raw List.
		List foreCastOrders = MockDataProvider.getForeCastForAllocationWithPreallocation();
		List<Allocation> allocations = new AllocationEngineServiceImpl().allocate(customerOrders, stock, foreCastOrders, 0, -1);
		printAllocations(allocations);
		// Three allocations are expected: Order1 gets 2018 from Lot1 and 2982 from Lot2 (5000 in
		// all), and Order2 gets 1000 from Lot2.
		assertTrue(allocations != null && allocations.size() == 3);
		
		int order1Allocations = 0;
		int order2Allocations = 0;
		
		for(Allocation allocation : allocations) {
			if(("Order1".equals(allocation.getCoNumber())) && ("001".equals(allocation.getCoLineNumber()))) {
				if("Lot1".equals(allocation.getLotNumber())) {
					++order1Allocations;
					assertTrue(allocation.getAllocatedQuantity() == 2018);
				}
				if("Lot2".equals(allocation.getLotNumber())) {
					++order1Allocations;
					assertTrue(allocation.getAllocatedQuantity() == 2982);
				}
				
			} else if(("Order2".equals(allocation.getCoNumber())) && ("001".equals(allocation.getCoLineNumber())) && "Lot2".equals(allocation.getLotNumber())) {
					++order2Allocations;
					assertTrue(allocation.getAllocatedQuantity() == 1000);
			}
		}
		
		assertTrue(order1Allocations == 2);
		assertTrue(order2Allocations == 1);
	}

	@Test
	public void allocationWithPreallocationS4() {
		System.out.println("\n\n\nTesting Scenario 4");
		List<CustomerOrder> customerOrders = MockDataProvider.getCustomerOrdersForAllocationWithPreallocationS4();
		List<Stock> stock = MockDataProvider.getStockForAllocationWithPreallocationS4();
		List foreCastOrders = MockDataProvider.getForeCastForAllocationWithPreallocationS4();
		List<Allocation> allocations = new AllocationEngineServiceImpl().allocate(customerOrders, stock, foreCastOrders, 0, -1);
		printAllocations(allocations);
		// Scenario 4 expects the same three allocations as scenario 3 plus one more, which the
		// loop below leaves unchecked because it matches none of the branches.
		assertTrue(allocations != null && allocations.size() == 4);
		
		int order1Allocations = 0;
		int order2Allocations = 0;
		
		for(Allocation allocation : allocations) {
			if(("Order1".equals(allocation.getCoNumber())) && ("001".equals(allocation.getCoLineNumber()))) {
				if("Lot1".equals(allocation.getLotNumber())) {
					++order1Allocations;
					assertTrue(allocation.getAllocatedQuantity() == 2018);
				}
				if("Lot2".equals(allocation.getLotNumber())) {
					++order1Allocations;
					assertTrue(allocation.getAllocatedQuantity() == 2982);
				}
				
			} else if(("Order2".equals(allocation.getCoNumber())) && ("001".equals(allocation.getCoLineNumber())) && "Lot2".equals(allocation.getLotNumber())) {
					++order2Allocations;
					assertTrue(allocation.getAllocatedQuantity() == 1000);
			}
		}
		
		assertTrue(order1Allocations == 2);
		assertTrue(order2Allocations == 1);
	}

	@Test
	public void allocationWithPreallocationS5() {
		System.out.println("\n\n\n\nTesting Scenario 5");
		List<CustomerOrder> customerOrders = MockDataProvider.getCustomerOrdersForAllocationWithPreallocationS5();
		List<Stock> stock = MockDataProvider.getStockForAllocationWithPreallocationS5();
		List foreCastOrders = MockDataProvider.getForeCastForAllocationWithPreallocationS5();
		List<Allocation> allocatedCustomerOrders = new AllocationEngineServiceImpl().allocate(customerOrders, stock, foreCastOrders, 0, -1);
		// Scenarios 5 to 7 assert only that a list comes back; the printed table is there for
		// reading the result by hand.
		assertTrue(allocatedCustomerOrders != null);
		printAllocations(allocatedCustomerOrders);
	}
	
	
	/**
	 * Prints one tab-separated row per allocation under a header that names the columns; it
	 * asserts nothing.
	 */
	private void printAllocations(List<Allocation> allocations) {
		System.out.println("Order#\tLine\tLot\tLoc\tAllocated Qty\tSales Price");
		for(Allocation allocation : allocations) {
			System.out.println(allocation.getCoNumber()+"\t"+allocation.getCoLineNumber()+" \t"+allocation.getLotNumber() + "\t" + allocation.getLocation() +"\t" + allocation.getAllocatedQuantity()+ "\t" + allocation.getSalesPrice());
		}
		
	}

	@Test
	public void allocationS6(){
		System.out.println("\n\n\n\nTesting Scenario 6");
		List<CustomerOrder> customerOrders = MockDataProvider.getCustomerOrdersForAllocationS6();
		List<Stock> stock = MockDataProvider.getStockForAllocationS6();
		List<Allocation> allocatedCustomerOrders = new AllocationEngineServiceImpl().allocate(customerOrders, stock, null, 0, -1);
		// Only a non-null result is checked; quantities are printed, not asserted.
		assertTrue(allocatedCustomerOrders != null);
		printAllocations(allocatedCustomerOrders);
	}
	
	@Test
	public void allocationS7(){
		System.out.println("Testing Scenario 7");
		List<CustomerOrder> customerOrders = MockDataProvider.getCustomerOrdersForAllocationS7();
		List<Stock> stock = MockDataProvider.getStockForAllocationS7();
		List<Allocation> allocatedCustomerOrders = new AllocationEngineServiceImpl().allocate(customerOrders, stock, null, 0, -1);
		// As in scenario 6, the result is only printed.
		assertTrue(allocatedCustomerOrders != null);
		printAllocations(allocatedCustomerOrders);
	}
	
	
	@Test
	public void allocationWithMMCondition(){
		System.out.println("Testing Scenario 8");
		List<CustomerOrder> customerOrders = MockDataProvider.getCustomerOrdersForAllocationS8();
		List<Stock> stock = MockDataProvider.getStockForAllocationS8();
		List<Allocation> allocatedCustomerOrders = new AllocationEngineServiceImpl().allocate(customerOrders, stock, null, 0, -1);
		assertTrue(allocatedCustomerOrders != null);
		// The chain checks quantities only for the listed order/lot pairs, so another allocation,
		// or a listed pair that is absent, does not fail the test. C2 expects 400 + 200 + 400 =
		// 1000, spread over S1, S3 and S4.
		for(Allocation allocation : allocatedCustomerOrders) {
			if("C1".equals(allocation.getCoNumber()) && "S2".equals(allocation.getLotNumber())) {
				assertTrue(allocation.getAllocatedQuantity() == 500);
			} else if("D1".equals(allocation.getCoNumber()) && "S1".equals(allocation.getLotNumber())) {
				assertTrue(allocation.getAllocatedQuantity() == 600);
			} else if("C2".equals(allocation.getCoNumber()) && "S1".equals(allocation.getLotNumber())) {
				assertTrue(allocation.getAllocatedQuantity() == 400);
			} else if("C2".equals(allocation.getCoNumber()) && "S3".equals(allocation.getLotNumber())) {
				assertTrue(allocation.getAllocatedQuantity() == 200);
			} else if("C2".equals(allocation.getCoNumber()) && "S4".equals(allocation.getLotNumber())) {
				assertTrue(allocation.getAllocatedQuantity() == 400);
			} else if("D2".equals(allocation.getCoNumber()) && "S4".equals(allocation.getLotNumber())) {
				assertTrue(allocation.getAllocatedQuantity() == 100);
			}
			
			
		}
	}
	
	@Test 
	public void allocationWithExcessStockAtMM(){
		System.out.println("Testing Scenario 9");
		List<CustomerOrder> customerOrders = MockDataProvider.getCustomerOrdersForAllocationS9();
		printCustomerOrders(customerOrders);
		List<Stock> stock = MockDataProvider.getStockForAllocationS9();
		printStock(stock);
		List<Allocation> allocatedCustomerOrders = new AllocationEngineServiceImpl().allocate(customerOrders, stock, null, 0, -1);
		assertTrue(allocatedCustomerOrders != null);
		// Scenario 9 asserts the same quantities as scenario 8 on its own mock data, so both data
		// sets must produce identical splits for these pairs.
		for(Allocation allocation : allocatedCustomerOrders) {
			if("C1".equals(allocation.getCoNumber()) && "S2".equals(allocation.getLotNumber())) {
				assertTrue(allocation.getAllocatedQuantity() == 500);
			} else if("D1".equals(allocation.getCoNumber()) && "S1".equals(allocation.getLotNumber())) {
				assertTrue(allocation.getAllocatedQuantity() == 600);
			} else if("C2".equals(allocation.getCoNumber()) && "S1".equals(allocation.getLotNumber())) {
				assertTrue(allocation.getAllocatedQuantity() == 400);
			} else if("C2".equals(allocation.getCoNumber()) && "S3".equals(allocation.getLotNumber())) {
				assertTrue(allocation.getAllocatedQuantity() == 200);
			} else if("C2".equals(allocation.getCoNumber()) && "S4".equals(allocation.getLotNumber())) {
				assertTrue(allocation.getAllocatedQuantity() == 400);
			} else if("D2".equals(allocation.getCoNumber()) && "S4".equals(allocation.getLotNumber())) {
				assertTrue(allocation.getAllocatedQuantity() == 100);
			}
		}
		printAllocations(allocatedCustomerOrders);
		
	}
	

	@Test 
	public void allocationWithCustomerPreference(){
		System.out.println("Testing Scenario 10");
		List<CustomerOrder> customerOrders = MockDataProvider.getCustomerOrdersForAllocationS10();
		printCustomerOrders(customerOrders);
		List<Stock> stock = MockDataProvider.getStockForAllocationS10();
		printStock(stock);
		List<Allocation> allocatedCustomerOrders = new AllocationEngineServiceImpl().allocate(customerOrders, stock, null, 0, -1);
		assertTrue(allocatedCustomerOrders != null);
		
		// Seven allocations are expected, which is one per branch below if each pair appears once.
		// C2 takes 400 + 500 + 100 = 1000 over S1, S2 and S3, and S4 feeds C4 with 4000 and C6
		// with 999.
		assertTrue(allocatedCustomerOrders.size() == 7);
		
		for(Allocation allocation : allocatedCustomerOrders) {
			if("D1".equals(allocation.getCoNumber()) && "S1".equals(allocation.getLotNumber())) {
				assertTrue(allocation.getAllocatedQuantity() == 600);
			} else if("C2".equals(allocation.getCoNumber()) && "S1".equals(allocation.getLotNumber())) {
				assertTrue(allocation.getAllocatedQuantity() == 400);
			} else if("C2".equals(allocation.getCoNumber()) && "S2".equals(allocation.getLotNumber())) {
				assertTrue(allocation.getAllocatedQuantity() == 500);
			} else if("C2".equals(allocation.getCoNumber()) && "S3".equals(allocation.getLotNumber())) {
				assertTrue(allocation.getAllocatedQuantity() == 100);
			} else if("D2".equals(allocation.getCoNumber()) && "S3".equals(allocation.getLotNumber())) {
				assertTrue(allocation.getAllocatedQuantity() == 200);
			} else if("C4".equals(allocation.getCoNumber()) && "S4".equals(allocation.getLotNumber())) {
				assertTrue(allocation.getAllocatedQuantity() == 4000);
			} else if("C6".equals(allocation.getCoNumber()) && "S4".equals(allocation.getLotNumber())) {
				assertTrue(allocation.getAllocatedQuantity() == 999);
			}
			
			
		}
		printAllocations(allocatedCustomerOrders);
	}

	@Test
	public void nonPartialOrderTakesTheSmallestLotThatCoversIt(){
		// A fits in L2 and L3 and takes the smaller; no lot covers B, which takes the largest lot below it first
		List<Allocation> allocations = new AllocationEngineServiceImpl().allocate(Arrays.asList(order("A", 500), order("B", 900)),
				Arrays.asList(lot("L1", 400), lot("L2", 700), lot("L3", 600), lot("L4", 300)), null, 0, -1);
		// Trace: A (500) fits L2 (700) and L3 (600) and takes L3. B (900) then takes all 700 of
		// L2, and its remaining 200 fits both L1 (400) and L4 (300), so it takes the smaller, L4.
		// L1 is never used. The expected string lists each allocation as order/lot/quantity.
		assertEquals("A/L3/500 B/L2/700 B/L4/200", describe(allocations));
	}

	@Test
	public void nonPartialOrderTakesEachOfItsPreAllocations(){
		List<Allocation> allocations = new AllocationEngineServiceImpl().allocate(Arrays.asList(order("A", 500)),
				Arrays.asList(lot("L1", 300), lot("L3", 200), lot("L2", 250)),
				Arrays.asList(preAllocation("A", "L1", 300), preAllocation("A", "L2", 200)), 0, -1);
		// The pre-allocations name L1 (300) and L2 (200), which sum to A's 500. A therefore takes
		// exactly these: all of L1, only 200 of L2's 250, and nothing from L3 even though its 200
		// would fit.
		assertEquals("A/L1/300 A/L2/200", describe(allocations));
	}

	@Test
	public void ordersWithoutPlanningDateComeAfterThoseWithOne(){
		// The dates are chosen so that ascending requested delivery date alone would give C, B, A.
		// The expected A, C, B shows that planning date decides first, and that B, which has no
		// planning date, sorts last even though its delivery date is earlier than A's.
		CustomerOrder first = order("A", 1), unplanned = order("B", 1), second = order("C", 1);
		first.setPlanningDate(new Date(1000));
		first.setRequestedDeliveryDate(new Date(3000));
		unplanned.setRequestedDeliveryDate(new Date(2000));
		second.setPlanningDate(new Date(2000));
		second.setRequestedDeliveryDate(new Date(1000));
		List<CustomerOrder> orders = new ArrayList<CustomerOrder>(Arrays.asList(first, unplanned, second));
		// Relies on CustomerOrder's natural ordering, so CustomerOrder must implement Comparable.
		Collections.sort(orders);
		assertEquals(Arrays.asList(first, second, unplanned), orders);
	}

	/**
	 * Builds a line-001 order whose pending and initial pending quantities are equal, so the order
	 * looks untouched; every other field keeps its default value.
	 */
	private static CustomerOrder order(String coNumber, long quantity) {
		CustomerOrder order = new CustomerOrder();
		order.setCoNumber(coNumber);
		order.setCoLineNumber("001");
		order.setPendingQuantity(quantity);
		order.setInitialPendingQuantity(quantity);
		return order;
	}

	/**
	 * A lot carries only its number and quantity; zone and location keep their defaults.
	 */
	private static Stock lot(String lotNumber, long quantity) {
		Stock stock = new Stock();
		stock.setLotNumber(lotNumber);
		stock.setStockQuantity(quantity);
		return stock;
	}

	private static PreAllocation preAllocation(String coNumber, String lotNumber, long quantity) {
		PreAllocation preAllocation = new PreAllocation();
		preAllocation.setCoNumber(coNumber);
		preAllocation.setCoLineNumber("001");
		preAllocation.setLotNumber(lotNumber);
		preAllocation.setPreAllocatedQuantity(quantity);
		return preAllocation;
	}
	
	/**
	 * Diagnostic dump used by scenarios 9 and 10 to show each order's type, pending quantity and
	 * partial-allocation flag before allocating.
	 */
	private void printCustomerOrders(List<CustomerOrder> customerOrders) {
		System.out.println("Customer Orders\n-----------------------------------");
		System.out.println("CO#\tType\tQty\tPartialAllowed");
		for(CustomerOrder customerOrder: customerOrders) {
			System.out.println(customerOrder.getCoNumber() + "\t" + customerOrder.getCustomerOrderType() + "\t" + customerOrder.getPendingQuantity() + "\t" + customerOrder.isPartialAllocationAllowed());
		}
	}
	
	/**
	 * Diagnostic dump of each lot's number, zone and quantity; like the other print helpers, it
	 * asserts nothing.
	 */
	private void printStock(List<Stock> stocks) {
		System.out.println("Stocks\n-----------------------------------");
		System.out.println("Lot#\tZone\tQty");
		for(Stock stock: stocks) {
			System.out.println(stock.getLotNumber() + "\t" + stock.getStockZone() + "\t" + stock.getStockQuantity());
		}
	}


}
