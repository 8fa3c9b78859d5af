/*
 * Builds fixed test inputs for the allocation engine: lists of CustomerOrder demand lines, Stock
 * lots and PreAllocation records, grouped by scenario so that a test takes the orders, the stock
 * and, where present, the preallocations with the same method suffix together. Every method is
 * static and the class keeps no state. Each call builds a new ArrayList and new model objects, so
 * a test may change quantities on what it receives without affecting later calls. The lists are
 * raw List types, so callers cast each element to the model class, and elements come back in the
 * order they were added.
 */
package com.velravel.lisi.allocationEngine.test;

import com.velravel.lisi.allocationEngine.model.CustomerOrder;
import com.velravel.lisi.allocationEngine.model.PreAllocation;
import com.velravel.lisi.allocationEngine.model.Stock;

import java.util.ArrayList;
import java.util.List;

public class MockDataProvider {

  /**
   * Three order lines, each on line "001" with partial allocation allowed: 2000 + 500 + 1000 =
   * 3500 units, which exactly matches the 3500 units returned by getStockForNormalAllocation. Only
   * this order set carries sales prices (20.0, 10.0, 30.0), so Order3 is the highest priced and
   * Order2 the lowest.
   */
  public static List getCustomerOrdersForNormalAllocation() {

    List customerOrders = new ArrayList();

    // One variable is reused for every order. Each add stores the current reference, and the next
    // new CustomerOrder() creates a fresh object. Without that constructor call, the later setters
    // would overwrite the earlier order, and the list would hold the same object several times.
    CustomerOrder customerOrder = new CustomerOrder();

    customerOrder.setCoNumber("Order1");
    customerOrder.setCoLineNumber("001");
    // Pending and initial pending get the same value here and in every other order in this file,
    // so at the start the two fields never differ.
    customerOrder.setPendingQuantity(2000L);
    customerOrder.setInitialPendingQuantity(2000L);
    customerOrder.setPartialAllocationAllowed(true);
    customerOrder.setSalesPrice(20.0);
    customerOrders.add(customerOrder);

    customerOrder = new CustomerOrder();
    customerOrder.setCoNumber("Order2");
    customerOrder.setCoLineNumber("001");
    customerOrder.setPendingQuantity(500L);
    customerOrder.setInitialPendingQuantity(500L);
    customerOrder.setSalesPrice(10.0);
    customerOrder.setPartialAllocationAllowed(true);
    customerOrders.add(customerOrder);

    customerOrder = new CustomerOrder();
    customerOrder.setCoNumber("Order3");
    customerOrder.setCoLineNumber("001");
    customerOrder.setPendingQuantity(1000L);
    customerOrder.setInitialPendingQuantity(1000L);
    customerOrder.setSalesPrice(30.0);
    customerOrder.setPartialAllocationAllowed(true);
    customerOrders.add(customerOrder);
    return customerOrders;
  }

  /**
   * Three lots, all at location L1 and with no stock zone set: 500 + 1000 + 2000 = 3500 units,
   * equal to the demand from getCustomerOrdersForNormalAllocation.
   */
  public static List getStockForNormalAllocation() {
    List stocks = new ArrayList();

    Stock stock = new Stock();

    stock.setLotNumber("Lot1");
    stock.setStockQuantity(500L);
    stock.setLocation("L1");
    stocks.add(stock);

    stock = new Stock();
    stock.setLotNumber("Lot2");
    stock.setStockQuantity(1000L);
    stock.setLocation("L1");
    stocks.add(stock);

    stock = new Stock();
    stock.setLotNumber("Lot3");
    stock.setStockQuantity(2000L);
    stock.setLocation("L1");
    stocks.add(stock);

    return stocks;
  }

  /**
   * Same order numbers and quantities as the normal set (3500 in total), but no sales prices are
   * set. Order3 never has setPartialAllocationAllowed called, so its flag keeps whatever default
   * CustomerOrder gives it.
   */
  public static List getCustomerOrdersForNormalAllocationS2() {
    List customerOrders = new ArrayList();

    CustomerOrder customerOrder = new CustomerOrder();

    customerOrder.setCoNumber("Order1");
    customerOrder.setCoLineNumber("001");
    customerOrder.setPendingQuantity(2000L);
    customerOrder.setInitialPendingQuantity(2000L);
    customerOrder.setPartialAllocationAllowed(true);
    customerOrders.add(customerOrder);

    customerOrder = new CustomerOrder();
    customerOrder.setCoNumber("Order2");
    customerOrder.setCoLineNumber("001");
    customerOrder.setPendingQuantity(500L);
    customerOrder.setInitialPendingQuantity(500L);
    customerOrder.setPartialAllocationAllowed(true);
    customerOrders.add(customerOrder);

    customerOrder = new CustomerOrder();
    customerOrder.setCoNumber("Order3");
    customerOrder.setCoLineNumber("001");
    customerOrder.setPendingQuantity(1000L);
    customerOrder.setInitialPendingQuantity(1000L);
    customerOrders.add(customerOrder);
    return customerOrders;
  }

  /**
   * Same lots and quantities as the normal stock, except Lot3 (2000) sits at L2. That splits
   * supply into 500 + 1000 = 1500 at L1 and 2000 at L2, with 3500 still in total.
   */
  public static List getStockForNormalAllocationS2() {
    List stocks = new ArrayList();

    Stock stock = new Stock();

    stock.setLotNumber("Lot1");
    stock.setStockQuantity(500L);
    stock.setLocation("L1");
    stocks.add(stock);

    stock = new Stock();
    stock.setLotNumber("Lot2");
    stock.setStockQuantity(1000L);
    stock.setLocation("L1");
    stocks.add(stock);

    stock = new Stock();
    stock.setLotNumber("Lot3");
    stock.setStockQuantity(2000L);
    // The only difference from getStockForNormalAllocation is this location.
    stock.setLocation("L2");
    stocks.add(stock);

    return stocks;
  }

  /**
   * Two order lines for the first preallocation scenario: 5000 + 1000 = 6000 units. Their number
   * and line keys match the records from getForeCastForAllocationWithPreallocation.
   */
  public static List getCustomerOrdersForAllocationWithPreallocation() {
    List customerOrders = new ArrayList();

    CustomerOrder customerOrder = new CustomerOrder();

    customerOrder.setCoNumber("Order1");
    customerOrder.setCoLineNumber("001");
    customerOrder.setPendingQuantity(5000L);
    customerOrder.setInitialPendingQuantity(5000L);
    customerOrder.setPartialAllocationAllowed(true);
    customerOrders.add(customerOrder);

    customerOrder = new CustomerOrder();
    customerOrder.setCoNumber("Order2");
    customerOrder.setCoLineNumber("001");
    customerOrder.setPendingQuantity(1000L);
    customerOrder.setInitialPendingQuantity(1000L);
    customerOrder.setPartialAllocationAllowed(true);
    customerOrders.add(customerOrder);

    return customerOrders;
  }

  /**
   * Two lots at L1: 2018 + 10000 = 12018 units, which exceeds the 6000 ordered by 6018. Lot1 alone
   * is smaller than Order1's 5000, but Lot2 alone covers it.
   */
  public static List getStockForAllocationWithPreallocation() {

    List stocks = new ArrayList();

    // Despite its name, this variable holds Stock objects. It follows the same reuse pattern as
    // the order builders: new Stock() before each group of setters keeps the list entries
    // distinct.
    Stock manufacturingOrder = new Stock();

    manufacturingOrder.setLotNumber("Lot1");

    manufacturingOrder.setStockQuantity(2018L);

    manufacturingOrder.setLocation("L1");

    stocks.add(manufacturingOrder);

    manufacturingOrder = new Stock();

    manufacturingOrder.setLotNumber("Lot2");
    manufacturingOrder.setStockQuantity(10000L);
    manufacturingOrder.setLocation("L1");

    stocks.add(manufacturingOrder);

    return stocks;
  }

  /**
   * Each record names an order number, a line and a lot together with a quantity. Order1/001 gets
   * 0 on Lot1, and Order2/001 gets 1000 on Lot2, which equals Order2's whole pending quantity of
   * 1000.
   */
  public static List getForeCastForAllocationWithPreallocation() {
    List preAllocations = new ArrayList();

    PreAllocation preAllocation = new PreAllocation();
    preAllocation.setCoNumber("Order1");
    preAllocation.setCoLineNumber("001");
    // A record exists for Order1 even though its quantity is 0, so Lot1's 2018 units are not
    // reduced by this record.
    preAllocation.setPreAllocatedQuantity(0L);
    preAllocation.setLotNumber("Lot1");
    preAllocations.add(preAllocation);

    preAllocation = new PreAllocation();
    preAllocation.setCoNumber("Order2");
    preAllocation.setCoLineNumber("001");
    preAllocation.setPreAllocatedQuantity(1000L);
    preAllocation.setLotNumber("Lot2");
    preAllocations.add(preAllocation);
    return preAllocations;
  }

  /**
   * Same two lines as the first preallocation scenario, plus Order3 on line "002" rather than
   * "001": 5000 + 1000 + 1000 = 7000 units. Order3 has no matching record in the S4
   * preallocations.
   */
  public static List getCustomerOrdersForAllocationWithPreallocationS4() {
    List customerOrders = new ArrayList();

    CustomerOrder customerOrder = new CustomerOrder();

    customerOrder.setCoNumber("Order1");
    customerOrder.setCoLineNumber("001");
    customerOrder.setPendingQuantity(5000L);
    customerOrder.setInitialPendingQuantity(5000L);
    customerOrder.setPartialAllocationAllowed(true);
    customerOrders.add(customerOrder);

    customerOrder = new CustomerOrder();
    customerOrder.setCoNumber("Order2");
    customerOrder.setCoLineNumber("001");
    customerOrder.setPendingQuantity(1000L);
    customerOrder.setInitialPendingQuantity(1000L);
    customerOrder.setPartialAllocationAllowed(true);
    customerOrders.add(customerOrder);

    customerOrder = new CustomerOrder();
    customerOrder.setCoNumber("Order3");
    customerOrder.setCoLineNumber("002");
    customerOrder.setPendingQuantity(1000L);
    customerOrder.setInitialPendingQuantity(1000L);
    customerOrder.setPartialAllocationAllowed(true);
    customerOrders.add(customerOrder);

    return customerOrders;
  }

  /**
   * Identical to getStockForAllocationWithPreallocation: Lot1 2018 and Lot2 10000 at L1, 12018 in
   * total. Any difference in S4 results therefore comes from the orders and preallocations.
   */
  public static List getStockForAllocationWithPreallocationS4() {

    List stock = new ArrayList();

    Stock manufacturingOrder = new Stock();

    manufacturingOrder.setLotNumber("Lot1");

    manufacturingOrder.setStockQuantity(2018L);

    manufacturingOrder.setLocation("L1");

    stock.add(manufacturingOrder);

    manufacturingOrder = new Stock();

    manufacturingOrder.setLotNumber("Lot2");
    manufacturingOrder.setStockQuantity(10000L);
    manufacturingOrder.setLocation("L1");

    stock.add(manufacturingOrder);

    return stock;
  }

  /**
   * Order1/001 now has 200 on Lot1 instead of 0, and Order2/001 still has 1000 on Lot2, for 1200
   * in total. Outside these records, Order1 has 5000 - 200 = 4800 pending and Order3 has 1000.
   */
  public static List getForeCastForAllocationWithPreallocationS4() {
    List preAllocations = new ArrayList();

    PreAllocation preAllocation = new PreAllocation();
    preAllocation.setCoNumber("Order1");
    preAllocation.setCoLineNumber("001");
    preAllocation.setPreAllocatedQuantity(200L);
    preAllocation.setLotNumber("Lot1");
    preAllocations.add(preAllocation);

    preAllocation = new PreAllocation();
    preAllocation.setCoNumber("Order2");
    preAllocation.setCoLineNumber("001");
    preAllocation.setPreAllocatedQuantity(1000L);
    preAllocation.setLotNumber("Lot2");
    preAllocations.add(preAllocation);
    return preAllocations;
  }

  /**
   * Three lines with partial allocation allowed: 1300 + 1000 + 1000 = 3300 units. Order3 again
   * uses line "002".
   */
  public static List getCustomerOrdersForAllocationWithPreallocationS5() {
    List customerOrders = new ArrayList();

    CustomerOrder customerOrder = new CustomerOrder();

    customerOrder.setCoNumber("Order1");
    customerOrder.setCoLineNumber("001");
    customerOrder.setPendingQuantity(1300L);
    customerOrder.setInitialPendingQuantity(1300L);
    customerOrder.setPartialAllocationAllowed(true);
    customerOrders.add(customerOrder);

    customerOrder = new CustomerOrder();
    customerOrder.setCoNumber("Order2");
    customerOrder.setCoLineNumber("001");
    customerOrder.setPendingQuantity(1000L);
    customerOrder.setInitialPendingQuantity(1000L);
    customerOrder.setPartialAllocationAllowed(true);
    customerOrders.add(customerOrder);

    customerOrder = new CustomerOrder();
    customerOrder.setCoNumber("Order3");
    customerOrder.setCoLineNumber("002");
    customerOrder.setPendingQuantity(1000L);
    customerOrder.setInitialPendingQuantity(1000L);
    customerOrder.setPartialAllocationAllowed(true);
    customerOrders.add(customerOrder);

    return customerOrders;
  }

  /**
   * Two large lots at L1: 47797 + 39577 = 87374 units, far above the 3300 ordered. Either lot
   * alone also covers the whole demand.
   */
  public static List getStockForAllocationWithPreallocationS5() {

    List stocks = new ArrayList();

    Stock manufacturingOrder = new Stock();

    manufacturingOrder.setLotNumber("Lot1");

    manufacturingOrder.setStockQuantity(47797L);

    manufacturingOrder.setLocation("L1");

    stocks.add(manufacturingOrder);

    manufacturingOrder = new Stock();

    manufacturingOrder.setLotNumber("Lot2");
    manufacturingOrder.setStockQuantity(39577L);
    manufacturingOrder.setLocation("L1");

    stocks.add(manufacturingOrder);

    return stocks;
  }

  /**
   * Both records point at the same order line, Order1/001, on different lots: 700 on Lot2 plus 300
   * on Lot1 = 1000. That is 300 short of the line's 1300 pending. The Lot2 record is added first,
   * so the list is not in lot order.
   */
  public static List getForeCastForAllocationWithPreallocationS5() {
    List preAllocations = new ArrayList();

    PreAllocation preAllocation = new PreAllocation();
    preAllocation.setCoNumber("Order1");
    preAllocation.setCoLineNumber("001");
    // This record and the next one share the key Order1/001, so a lookup by order number and line
    // alone would meet two matches.
    preAllocation.setPreAllocatedQuantity(700L);
    preAllocation.setLotNumber("Lot2");
    preAllocations.add(preAllocation);

    preAllocation = new PreAllocation();
    preAllocation.setCoNumber("Order1");
    preAllocation.setCoLineNumber("001");
    preAllocation.setPreAllocatedQuantity(300L);
    preAllocation.setLotNumber("Lot1");
    preAllocations.add(preAllocation);

    return preAllocations;
  }

  /**
   * Two lines, 5000 + 2000 = 7000 units. Starting with S6, no scenario supplies a preallocation
   * list.
   */
  public static List getCustomerOrdersForAllocationS6() {
    List customerOrders = new ArrayList();

    CustomerOrder customerOrder = new CustomerOrder();

    customerOrder.setCoNumber("Order1");
    customerOrder.setCoLineNumber("001");
    customerOrder.setPendingQuantity(5000L);
    customerOrder.setInitialPendingQuantity(5000L);
    customerOrder.setPartialAllocationAllowed(true);
    customerOrders.add(customerOrder);

    customerOrder = new CustomerOrder();
    customerOrder.setCoNumber("Order2");
    customerOrder.setCoLineNumber("001");
    customerOrder.setPendingQuantity(2000L);
    customerOrder.setInitialPendingQuantity(2000L);
    customerOrder.setPartialAllocationAllowed(true);
    customerOrders.add(customerOrder);

    return customerOrders;
  }

  /**
   * Lot1 1000 and Lot2 6500 at L1 give 7500, which is 500 more than the 7000 ordered. Lot1 is
   * smaller than either order on its own, while Lot2 covers Order1's 5000 and leaves 1500.
   */
  public static List getStockForAllocationS6() {

    List stocks = new ArrayList();

    Stock manufacturingOrder = new Stock();

    manufacturingOrder.setLotNumber("Lot1");

    manufacturingOrder.setStockQuantity(1000L);

    manufacturingOrder.setLocation("L1");

    stocks.add(manufacturingOrder);

    manufacturingOrder = new Stock();

    manufacturingOrder.setLotNumber("Lot2");
    manufacturingOrder.setStockQuantity(6500L);
    manufacturingOrder.setLocation("L1");

    stocks.add(manufacturingOrder);

    return stocks;
  }

  /**
   * A single order line of 1390 with partial allocation allowed.
   */
  public static List getCustomerOrdersForAllocationS7() {
    List customerOrders = new ArrayList();

    CustomerOrder customerOrder = new CustomerOrder();

    customerOrder.setCoNumber("Order1");
    customerOrder.setCoLineNumber("001");
    customerOrder.setPendingQuantity(1390L);
    customerOrder.setInitialPendingQuantity(1390L);
    customerOrder.setPartialAllocationAllowed(true);
    customerOrders.add(customerOrder);

    return customerOrders;
  }

  /**
   * A single lot of 92 units against the 1390 ordered, a shortfall of 1390 - 92 = 1298.
   */
  public static List getStockForAllocationS7() {

    List stocks = new ArrayList();

    Stock manufacturingOrder = new Stock();

    manufacturingOrder.setLotNumber("Lot1");

    manufacturingOrder.setStockQuantity(92L);

    manufacturingOrder.setLocation("L1");

    stocks.add(manufacturingOrder);

    return stocks;
  }


  /**
   * These orders also set order type, transaction type and division. Types "STD" and "MNX" come
   * with transaction type 31, and "ODI" comes with 51. Demand is C1 500 + C2 1000 = 1500 on type
   * 31 and D1 600 + D2 200 = 800 on type 51, 2300 in total. The C and D orders are interleaved in
   * list order.
   */
  public static List getCustomerOrdersForAllocationS8() {
    List customerOrders = new ArrayList();

    CustomerOrder customerOrder = new CustomerOrder();

    customerOrder.setCoNumber("C1");
    customerOrder.setCoLineNumber("001");
    customerOrder.setCustomerOrderType("STD");
    customerOrder.setTransactionType(31);
    customerOrder.setPendingQuantity(500L);
    customerOrder.setInitialPendingQuantity(500L);
    customerOrder.setPartialAllocationAllowed(true);
    // Every order from here on sets division "MDK", so no scenario mixes divisions.
    customerOrder.setDivision("MDK");
    customerOrders.add(customerOrder);

    customerOrder = new CustomerOrder();

    customerOrder.setCoNumber("D1");
    customerOrder.setCoLineNumber("001");
    customerOrder.setCustomerOrderType("ODI");
    customerOrder.setTransactionType(51);
    customerOrder.setPendingQuantity(600L);
    customerOrder.setInitialPendingQuantity(600L);
    customerOrder.setPartialAllocationAllowed(true);
    customerOrder.setDivision("MDK");
    customerOrders.add(customerOrder);

    customerOrder = new CustomerOrder();

    customerOrder.setCoNumber("C2");
    customerOrder.setCoLineNumber("001");
    customerOrder.setCustomerOrderType("MNX");
    customerOrder.setTransactionType(31);
    customerOrder.setPendingQuantity(1000L);
    customerOrder.setInitialPendingQuantity(1000L);
    customerOrder.setPartialAllocationAllowed(true);
    customerOrder.setDivision("MDK");
    customerOrders.add(customerOrder);

    customerOrder = new CustomerOrder();

    customerOrder.setCoNumber("D2");
    customerOrder.setCoLineNumber("001");
    customerOrder.setCustomerOrderType("ODI");
    customerOrder.setTransactionType(51);
    customerOrder.setPendingQuantity(200L);
    customerOrder.setInitialPendingQuantity(200L);
    customerOrder.setPartialAllocationAllowed(true);
    customerOrder.setDivision("MDK");
    customerOrders.add(customerOrder);


    return customerOrders;
  }

  /**
   * These lots also set a stock zone, and each sits at its own location L1 to L4. Zone "MM" holds
   * S1 1000 + S3 200 = 1200, and "FG" holds S2 500 + S4 500 = 1000. That is 2200 in total, 100
   * below the 2300 ordered.
   */
  public static List getStockForAllocationS8() {

    List stocks = new ArrayList();

    Stock manufacturingOrder = new Stock();

    manufacturingOrder.setLotNumber("S1");

    manufacturingOrder.setStockQuantity(1000L);

    manufacturingOrder.setLocation("L1");
    manufacturingOrder.setStockZone("MM");

    stocks.add(manufacturingOrder);

    manufacturingOrder = new Stock();

    manufacturingOrder.setLotNumber("S2");

    manufacturingOrder.setStockQuantity(500L);

    manufacturingOrder.setLocation("L2");
    manufacturingOrder.setStockZone("FG");

    stocks.add(manufacturingOrder);

    manufacturingOrder = new Stock();

    manufacturingOrder.setLotNumber("S3");

    manufacturingOrder.setStockQuantity(200L);

    manufacturingOrder.setLocation("L3");
    manufacturingOrder.setStockZone("MM");

    stocks.add(manufacturingOrder);

    manufacturingOrder = new Stock();

    manufacturingOrder.setLotNumber("S4");

    manufacturingOrder.setStockQuantity(500L);

    manufacturingOrder.setLocation("L4");
    manufacturingOrder.setStockZone("FG");

    stocks.add(manufacturingOrder);

    return stocks;
  }

  /**
   * The same four orders as S8, plus C3 ("STD", 31) with 5000 pending. That raises type-31 demand
   * to 500 + 1000 + 5000 = 6500 and total demand to 7300.
   */
  public static List getCustomerOrdersForAllocationS9() {
    List customerOrders = new ArrayList();

    CustomerOrder customerOrder = new CustomerOrder();

    customerOrder.setCoNumber("C1");
    customerOrder.setCoLineNumber("001");
    customerOrder.setCustomerOrderType("STD");
    customerOrder.setTransactionType(31);
    customerOrder.setPendingQuantity(500L);
    customerOrder.setInitialPendingQuantity(500L);
    customerOrder.setPartialAllocationAllowed(true);
    customerOrder.setDivision("MDK");
    customerOrders.add(customerOrder);

    customerOrder = new CustomerOrder();

    customerOrder.setCoNumber("D1");
    customerOrder.setCoLineNumber("001");
    customerOrder.setCustomerOrderType("ODI");
    customerOrder.setTransactionType(51);
    customerOrder.setPendingQuantity(600L);
    customerOrder.setInitialPendingQuantity(600L);
    customerOrder.setPartialAllocationAllowed(true);
    customerOrder.setDivision("MDK");
    customerOrders.add(customerOrder);

    customerOrder = new CustomerOrder();

    customerOrder.setCoNumber("C2");
    customerOrder.setCoLineNumber("001");
    customerOrder.setCustomerOrderType("MNX");
    customerOrder.setTransactionType(31);
    customerOrder.setPendingQuantity(1000L);
    customerOrder.setInitialPendingQuantity(1000L);
    customerOrder.setPartialAllocationAllowed(true);
    customerOrder.setDivision("MDK");
    customerOrders.add(customerOrder);

    customerOrder = new CustomerOrder();

    customerOrder.setCoNumber("D2");
    customerOrder.setCoLineNumber("001");
    customerOrder.setCustomerOrderType("ODI");
    customerOrder.setTransactionType(51);
    customerOrder.setPendingQuantity(200L);
    customerOrder.setInitialPendingQuantity(200L);
    customerOrder.setPartialAllocationAllowed(true);
    customerOrder.setDivision("MDK");
    customerOrders.add(customerOrder);

    customerOrder = new CustomerOrder();

    customerOrder.setCoNumber("C3");
    customerOrder.setCoLineNumber("001");
    customerOrder.setCustomerOrderType("STD");
    customerOrder.setTransactionType(31);
    customerOrder.setPendingQuantity(5000L);
    customerOrder.setInitialPendingQuantity(5000L);
    customerOrder.setPartialAllocationAllowed(true);
    customerOrder.setDivision("MDK");
    customerOrders.add(customerOrder);

    return customerOrders;
  }

  /**
   * The S8 lots plus S5 (2000) and S6 (20000), both in zone "MM" at their own locations. "MM" now
   * holds 1000 + 200 + 2000 + 20000 = 23200, "FG" still holds 1000, and the total is 24200.
   */
  public static List getStockForAllocationS9() {

    List stocks = new ArrayList();

    Stock manufacturingOrder = new Stock();

    manufacturingOrder.setLotNumber("S1");

    manufacturingOrder.setStockQuantity(1000L);

    manufacturingOrder.setLocation("L1");
    manufacturingOrder.setStockZone("MM");

    stocks.add(manufacturingOrder);

    manufacturingOrder = new Stock();

    manufacturingOrder.setLotNumber("S2");

    manufacturingOrder.setStockQuantity(500L);

    manufacturingOrder.setLocation("L2");
    manufacturingOrder.setStockZone("FG");

    stocks.add(manufacturingOrder);

    manufacturingOrder = new Stock();

    manufacturingOrder.setLotNumber("S3");

    manufacturingOrder.setStockQuantity(200L);

    manufacturingOrder.setLocation("L3");
    manufacturingOrder.setStockZone("MM");

    stocks.add(manufacturingOrder);

    manufacturingOrder = new Stock();

    manufacturingOrder.setLotNumber("S4");

    manufacturingOrder.setStockQuantity(500L);

    manufacturingOrder.setLocation("L4");
    manufacturingOrder.setStockZone("FG");

    stocks.add(manufacturingOrder);

    manufacturingOrder = new Stock();

    manufacturingOrder.setLotNumber("S5");

    manufacturingOrder.setStockQuantity(2000L);

    manufacturingOrder.setLocation("L5");
    manufacturingOrder.setStockZone("MM");

    stocks.add(manufacturingOrder);

    manufacturingOrder = new Stock();

    manufacturingOrder.setLotNumber("S6");

    manufacturingOrder.setStockQuantity(20000L);

    manufacturingOrder.setLocation("L6");
    manufacturingOrder.setStockZone("MM");
    stocks.add(manufacturingOrder);

    return stocks;
  }

  /**
   * C1 is dropped and C2 becomes "STD" instead of "MNX". C3 to C6 are added with partial
   * allocation disallowed and quantities 5000, 4000, 1000 and 999. The first three orders total
   * 1800 and the four non-partial ones total 10999, so demand is 12799 in total.
   */
  public static List getCustomerOrdersForAllocationS10() {
    List customerOrders = new ArrayList();

    CustomerOrder customerOrder = new CustomerOrder();

    customerOrder.setCoNumber("D1");
    customerOrder.setCoLineNumber("001");
    customerOrder.setCustomerOrderType("ODI");
    customerOrder.setTransactionType(51);
    customerOrder.setPendingQuantity(600L);
    customerOrder.setInitialPendingQuantity(600L);
    customerOrder.setPartialAllocationAllowed(true);
    customerOrder.setDivision("MDK");
    customerOrders.add(customerOrder);

    customerOrder = new CustomerOrder();

    customerOrder.setCoNumber("C2");
    customerOrder.setCoLineNumber("001");
    customerOrder.setCustomerOrderType("STD");
    customerOrder.setTransactionType(31);
    customerOrder.setPendingQuantity(1000L);
    customerOrder.setInitialPendingQuantity(1000L);
    customerOrder.setPartialAllocationAllowed(true);
    customerOrder.setDivision("MDK");
    customerOrders.add(customerOrder);

    customerOrder = new CustomerOrder();

    customerOrder.setCoNumber("D2");
    customerOrder.setCoLineNumber("001");
    customerOrder.setCustomerOrderType("ODI");
    customerOrder.setTransactionType(51);
    customerOrder.setPendingQuantity(200L);
    customerOrder.setInitialPendingQuantity(200L);
    customerOrder.setPartialAllocationAllowed(true);
    customerOrder.setDivision("MDK");
    customerOrders.add(customerOrder);

    customerOrder = new CustomerOrder();

    customerOrder.setCoNumber("C3");
    customerOrder.setCoLineNumber("001");
    customerOrder.setCustomerOrderType("STD");
    customerOrder.setTransactionType(31);
    customerOrder.setPendingQuantity(5000L);
    customerOrder.setInitialPendingQuantity(5000L);
    // This is the first order in the file with partial allocation set to false.
    customerOrder.setPartialAllocationAllowed(false);
    customerOrder.setDivision("MDK");
    customerOrders.add(customerOrder);

    customerOrder = new CustomerOrder();

    customerOrder.setCoNumber("C4");
    customerOrder.setCoLineNumber("001");
    customerOrder.setCustomerOrderType("STD");
    customerOrder.setTransactionType(31);
    customerOrder.setPendingQuantity(4000L);
    customerOrder.setInitialPendingQuantity(4000L);
    customerOrder.setPartialAllocationAllowed(false);
    customerOrder.setDivision("MDK");
    customerOrders.add(customerOrder);

    customerOrder = new CustomerOrder();

    customerOrder.setCoNumber("C5");
    customerOrder.setCoLineNumber("001");
    customerOrder.setCustomerOrderType("STD");
    customerOrder.setTransactionType(31);
    customerOrder.setPendingQuantity(1000L);
    customerOrder.setInitialPendingQuantity(1000L);
    customerOrder.setPartialAllocationAllowed(false);
    customerOrder.setDivision("MDK");
    customerOrders.add(customerOrder);

    customerOrder = new CustomerOrder();

    customerOrder.setCoNumber("C6");
    customerOrder.setCoLineNumber("001");
    customerOrder.setCustomerOrderType("STD");
    customerOrder.setTransactionType(31);
    // 999 is exactly one unit below C5's 1000, the only other quantity near it among the
    // non-partial orders.
    customerOrder.setPendingQuantity(999L);
    customerOrder.setInitialPendingQuantity(999L);
    customerOrder.setPartialAllocationAllowed(false);
    customerOrder.setDivision("MDK");
    customerOrders.add(customerOrder);

    return customerOrders;
  }

  /**
   * Four lots, all in zone "FG" with none in "MM": 1000 + 500 + 300 + 4999 = 6799 units, which is
   * 6000 short of the 12799 ordered. The lots together exceed C3's 5000, but no single lot reaches
   * it.
   */
  public static List getStockForAllocationS10() {

    List stocks = new ArrayList();

    Stock manufacturingOrder = new Stock();

    manufacturingOrder.setLotNumber("S1");

    manufacturingOrder.setStockQuantity(1000L);

    manufacturingOrder.setLocation("L1");
    manufacturingOrder.setStockZone("FG");

    stocks.add(manufacturingOrder);

    manufacturingOrder = new Stock();

    manufacturingOrder.setLotNumber("S2");

    manufacturingOrder.setStockQuantity(500L);

    manufacturingOrder.setLocation("L2");
    manufacturingOrder.setStockZone("FG");

    stocks.add(manufacturingOrder);

    manufacturingOrder = new Stock();

    manufacturingOrder.setLotNumber("S3");

    manufacturingOrder.setStockQuantity(300L);

    manufacturingOrder.setLocation("L3");
    manufacturingOrder.setStockZone("FG");

    stocks.add(manufacturingOrder);

    manufacturingOrder = new Stock();

    manufacturingOrder.setLotNumber("S4");

    // 4999 is one unit below C3's 5000 and 999 above C4's 4000, so this lot alone covers C4 but
    // not C3.
    manufacturingOrder.setStockQuantity(4999L);

    manufacturingOrder.setLocation("L4");
    manufacturingOrder.setStockZone("FG");

    stocks.add(manufacturingOrder);

    return stocks;
  }
}
