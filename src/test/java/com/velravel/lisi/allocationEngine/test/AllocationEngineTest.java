package com.velravel.lisi.allocationEngine.test;

import com.velravel.lisi.allocationEngine.model.Allocation;
import com.velravel.lisi.allocationEngine.model.CustomerOrder;
import com.velravel.lisi.allocationEngine.model.Stock;
import com.velravel.lisi.allocationEngine.services.AllocationEngineServiceImpl;

import java.util.List;

import static org.junit.Assert.assertTrue;
import org.junit.Test;

public class AllocationEngineTest {
	
	@Test
	public void normalAllocation(){
		System.out.println("Testing the Allocation Engine with just few customer orders and stock");
		List<CustomerOrder> customerOrders = MockDataProvider.getCustomerOrdersForNormalAllocation();
		List<Stock> stock = MockDataProvider.getStockForNormalAllocation();
		List<Allocation> allocations = new AllocationEngineServiceImpl().allocate(customerOrders, stock, null, 0, -1);
		
		assertTrue(allocations != null && allocations.size() == 5);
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
	public void normalAllocationS2(){
		System.out.println("\n\n\nTesting Scenario 2");
		List<CustomerOrder> customerOrders = MockDataProvider.getCustomerOrdersForNormalAllocationS2();
		List<Stock> stock = MockDataProvider.getStockForNormalAllocationS2();
		List<Allocation> allocations = new AllocationEngineServiceImpl().allocate(customerOrders, stock, null, 0, -1);
		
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
		List foreCastOrders = MockDataProvider.getForeCastForAllocationWithPreallocation();
		List<Allocation> allocations = new AllocationEngineServiceImpl().allocate(customerOrders, stock, foreCastOrders, 0, -1);
		printAllocations(allocations);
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
		assertTrue(allocatedCustomerOrders != null);
		printAllocations(allocatedCustomerOrders);
	}
	
	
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
		assertTrue(allocatedCustomerOrders != null);
		printAllocations(allocatedCustomerOrders);
	}
	
	@Test
	public void allocationS7(){
		System.out.println("Testing Scenario 7");
		List<CustomerOrder> customerOrders = MockDataProvider.getCustomerOrdersForAllocationS7();
		List<Stock> stock = MockDataProvider.getStockForAllocationS7();
		List<Allocation> allocatedCustomerOrders = new AllocationEngineServiceImpl().allocate(customerOrders, stock, null, 0, -1);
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

	
	private void printCustomerOrders(List<CustomerOrder> customerOrders) {
		System.out.println("Customer Orders\n-----------------------------------");
		System.out.println("CO#\tType\tQty\tPartialAllowed");
		for(CustomerOrder customerOrder: customerOrders) {
			System.out.println(customerOrder.getCoNumber() + "\t" + customerOrder.getCustomerOrderType() + "\t" + customerOrder.getPendingQuantity() + "\t" + customerOrder.isPartialAllocationAllowed());
		}
	}
	
	private void printStock(List<Stock> stocks) {
		System.out.println("Stocks\n-----------------------------------");
		System.out.println("Lot#\tZone\tQty");
		for(Stock stock: stocks) {
			System.out.println(stock.getLotNumber() + "\t" + stock.getStockZone() + "\t" + stock.getStockQuantity());
		}
	}


}
