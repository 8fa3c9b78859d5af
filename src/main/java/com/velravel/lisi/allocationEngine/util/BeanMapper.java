/*
 * Converts raw M3 record lists into the engine's model objects: customer orders, stock and
 * picklists. Each method walks its input list once and builds one new model object per record. It
 * copies string fields after trimming, and parses numeric and yyyyMMdd date fields only when they
 * are non-blank. Each method returns a new LinkedList. Every customer order is kept, but stock and
 * picklists are filtered, so those lists can be shorter than their inputs. No state is shared
 * between calls.
 */
package com.velravel.lisi.allocationEngine.util;

import com.velravel.lisi.allocationEngine.dto.M3CustomerOrder;
import com.velravel.lisi.allocationEngine.dto.M3Picklist;
import com.velravel.lisi.allocationEngine.dto.M3Stock;
import com.velravel.lisi.allocationEngine.model.CustomerOrder;
import com.velravel.lisi.allocationEngine.model.Picklist;
import com.velravel.lisi.allocationEngine.model.Stock;
import com.ibm.icu.text.SimpleDateFormat;

import java.text.ParseException;
import java.util.LinkedList;
import java.util.List;

import org.springframework.util.StringUtils;

public class BeanMapper
{
	
	//M3CustomerOrder to CustomerOrder
	public static List<CustomerOrder> getCustomerOrders(List<M3CustomerOrder> customerOrdersDTOs)
	{
		
		// Input order is kept: one CustomerOrder per M3CustomerOrder, with no filtering or
		// de-duplication.
		List<CustomerOrder> customerOrders = new LinkedList<CustomerOrder>();
		CustomerOrder customerOrder = null;
		// A new formatter is created on each call, so it is never shared between calls or threads.
		// A date that fails to parse is only logged, and that date stays unset on the model.
		SimpleDateFormat format=new SimpleDateFormat("yyyyMMdd");
		
		for(M3CustomerOrder customerOrderDto : customerOrdersDTOs)
		{
			customerOrder = new CustomerOrder();
			
			
			
			customerOrder.setCoNumber(customerOrderDto.ORNO);
			customerOrder.setCoLineNumber(customerOrderDto.PONR);
			
			// Numeric fields are parsed only when non-blank, so a null or all-space value leaves
			// the model's default. A non-numeric value throws NumberFormatException out of the
			// method, and no list is returned.
			if (customerOrderDto.ORQT != null && !"".equals(customerOrderDto.ORQT.trim()))
			{
				customerOrder.setOrderQuantity(Long.parseLong(customerOrderDto.ORQT.trim()));
			}
			
			
			
			if (customerOrderDto.RNQT != null && !"".equals(customerOrderDto.RNQT.trim()))
			{
				// The same RNQT value seeds both the pending and the initial pending quantity, so
				// the two start equal: RNQT " 40 " gives 40 for both.
				long remainingQty = Long.parseLong(customerOrderDto.RNQT.trim());
				customerOrder.setPendingQuantity(remainingQty);
				customerOrder.setInitialPendingQuantity(remainingQty);
			}
			
			
			if (customerOrderDto.SACD != null && !"".equals(customerOrderDto.SACD.trim()))
			{
				long salesPriceQty = Long.parseLong(customerOrderDto.SACD.trim());
				customerOrder.setSalesPriceQty(salesPriceQty);
			}
			
			
			if (customerOrderDto.DWDT != null)
			{
				try 
				{
					customerOrder.setRequestedDeliveryDate(format.parse(customerOrderDto.DWDT.trim()));
				} 
				catch (ParseException e) 
				{
					e.printStackTrace();
				}
			}
			
			if (customerOrderDto.PLDT != null && !"".equals(customerOrderDto.PLDT.trim()))
			{
				try 
				{
					customerOrder.setPlanningDate(format.parse(customerOrderDto.PLDT.trim()));
				} 
				catch (ParseException e) 
				{
					e.printStackTrace();
				}
			}
			
			// String fields are trimmed but copied even when blank, so an all-space WHLO becomes
			// an empty warehouse string rather than staying null.
			if (customerOrderDto.WHLO != null )
			{
				customerOrder.setWarehouse(customerOrderDto.WHLO.trim());
			}
			
			if (customerOrderDto.ITNO != null )
			{
				customerOrder.setItemNumber(customerOrderDto.ITNO.trim());
			}
			
			if (customerOrderDto.CUNM != null )
			{
				customerOrder.setCustomerName(customerOrderDto.CUNM.trim());
			}
			
			if (customerOrderDto.CUNO != null )
			{
				customerOrder.setCustomerNumber(customerOrderDto.CUNO.trim());
			}
			
			if (customerOrderDto.SAP2 != null && !"".equals(customerOrderDto.SAP2.trim()))
			{
				customerOrder.setSalesPrice(Double.parseDouble(customerOrderDto.SAP2.trim()));
			}
			
			if (customerOrderDto.TTYP != null && !"".equals(customerOrderDto.TTYP.trim()))
			{
				customerOrder.setTransactionType(Integer.parseInt(customerOrderDto.TTYP.trim()));
			}
			
			if (customerOrderDto.OBLC != null && !"".equals(customerOrderDto.OBLC.trim()))
			{
				customerOrder.setCustomerOrderStop(Integer.parseInt(customerOrderDto.OBLC.trim()));
			}
			
			
			
			customerOrders.add(customerOrder);
		}
		
		return customerOrders;
	}
	
	//M3Stock to Stock;
	public static List<Stock> getStock(List<M3Stock> stocks, String warehouse, List ignoredLocations, String leastPriorityLotPrefixes)
	{
		// Only stock that passes the allocation filter below is returned; every other record is
		// built and then dropped.
		List<Stock> processedStocks = new LinkedList<Stock>();
		Stock stock = null;
		SimpleDateFormat format=new SimpleDateFormat("yyyyMMdd");
				
		for(M3Stock m3Stock : stocks)
		{
			stock = new Stock();
			
			if (m3Stock.BANO != null)
			{
				stock.setLotNumber(m3Stock.BANO.trim());
			}
			
			
			if (m3Stock.WHSL != null)
			{
				stock.setLocation(m3Stock.WHSL.trim());
			}
			
			if (m3Stock.WHLO != null)
			{
				stock.setWarehouse(m3Stock.WHLO.trim());
			}
			
			if (m3Stock.SLTP != null)
			{
				stock.setStockZone(m3Stock.SLTP.trim());
			}
			
			if (m3Stock.STAQ != null && !"".equals(m3Stock.STAQ.trim()))
			{
				// The initial stock quantity is copied from the parsed value, so both quantities
				// start equal.
				stock.setStockQuantity(Long.parseLong(m3Stock.STAQ.trim()));
				stock.setInitialStockQuantity(stock.getStockQuantity());
			}
			
			if (m3Stock.PRDT != null && !"".equals(m3Stock.PRDT.trim()))
			{
				try 
				{
					stock.setPriorityDate(format.parse(m3Stock.PRDT.trim()));
				} 
				catch (ParseException e) 
				{
					e.printStackTrace();
				}
			}
			
			// A non-numeric STAS becomes 0, which then fails the status-2 check, so that stock is
			// dropped.
			if (m3Stock.STAS != null && !"".equals(m3Stock.STAS.trim()))
			{
				try
				{
					stock.setStatusBalanceID(Integer.parseInt(m3Stock.STAS.trim()));
				}
				catch(NumberFormatException ne)
				{
					stock.setStatusBalanceID(0);
				}
			}
			
			// Only an ALOC that parses to 1 makes stock allocatable. Any other number or
			// non-numeric text sets false, and a blank ALOC leaves the Stock default.
			if (m3Stock.ALOC != null && !"".equals(m3Stock.ALOC.trim()))
			{
				try
				{
					if(Integer.parseInt(m3Stock.ALOC.trim()) == 1)
					{
						stock.setAllocatable(true);
					}
					else
					{
						stock.setAllocatable(false);
					}
				}
				catch(NumberFormatException ne)
				{
					stock.setAllocatable(false);
				}
			}
			
			// A stock record is kept only if all of these hold: it is allocatable, its status
			// balance is 2, it is in the requested warehouse, and its location is not in
			// ignoredLocations. A null ignoredLocations list excludes nothing. The null check on
			// the stock's warehouse comes first, so equals is reached only when a warehouse was
			// read.
			if (stock.isAllocatable() && stock.getStatusBalanceID() == 2 && stock.getWarehouse() != null &&
					warehouse.equals(stock.getWarehouse()) && (ignoredLocations == null || !ignoredLocations.contains(stock.getLocation())))
				
			{
				processedStocks.add(stock);
			}
			
			
			//IF ANY LEAST PRIORITY PREFIXES ARE SPECIFIED, SET THE LOT PRIORITY ACCORDINGLY
			
			if (leastPriorityLotPrefixes != null && !"".equals(leastPriorityLotPrefixes))
			{
				// This step runs for every record, including dropped ones, and re-splits the
				// prefixes each time. The priority is the 1-based position of the first matching
				// prefix. With "A, B", lot "B12" gets 2 and "A7" gets 1. With "A, AB", lot "AB1"
				// gets 1, because the first match wins. Lots that match no prefix keep their
				// default priority.
				String[] arrayOfLeastPriorityLotPrefixes = StringUtils.commaDelimitedListToStringArray(leastPriorityLotPrefixes);
				
				for(int i=0; i<arrayOfLeastPriorityLotPrefixes.length; i++)
				{
					if(stock.getLotNumber() != null && stock.getLotNumber().startsWith(arrayOfLeastPriorityLotPrefixes[i].trim()))
					{
						stock.setLotPriority(i+1);
						break;
					}
				}
			}
					
		}
		
		return processedStocks;
	}
	
	
	
	public static List<Picklist> getPicklists(List<M3Picklist> picklists)
	{
		// Only picklists whose trimmed status is exactly 01 are returned.
		List<Picklist> unreleasedPicklists = new LinkedList<Picklist>();
		Picklist picklist = null;
				
		for(M3Picklist m3Picklist : picklists)
		{
			picklist = new Picklist();
			System.out.println("m3Picklist.RIDI------------"+m3Picklist.RIDI);
			if (m3Picklist.WHLO != null)
			{
				picklist.setWarehouse(m3Picklist.WHLO.trim());
			}
			
			if (m3Picklist.ITNO != null)
			{
				picklist.setItemNumber(m3Picklist.ITNO.trim());
			}
			
			if (m3Picklist.WHSL != null)
			{
				picklist.setLocation(m3Picklist.WHSL.trim());
			}
			
			if (m3Picklist.BANO != null )
			{
				picklist.setLotNumber(m3Picklist.BANO.trim());
			}
			
			if (m3Picklist.CAMU != null)
			{
				picklist.setContainer(m3Picklist.CAMU.trim());
			}
			
			if (m3Picklist.TTYP != null)
			{
				picklist.setStockTransactionType(m3Picklist.TTYP.trim());
			}
			
			if (m3Picklist.RIDN != null)
			{
				picklist.setCoNumber(m3Picklist.RIDN.trim());
			}
			
			if (m3Picklist.RIDO != null)
			{
				picklist.setOrderOperation(m3Picklist.RIDO.trim());
			}
			
			if (m3Picklist.RIDL != null)
			{
				picklist.setCoLineNumber(m3Picklist.RIDL.trim());
			}
			
			if (m3Picklist.RIDX != null)
			{
				picklist.setLineSuffix(m3Picklist.RIDX.trim());
			}
			
			if (m3Picklist.RIDI != null )
			{
				picklist.setDeliveryNumber(m3Picklist.RIDI.trim());
			}
			
			if (m3Picklist.PLSX != null)
			{
				picklist.setPicklistSuffix(m3Picklist.PLSX.trim());
			}
			
			if (m3Picklist.STAT != null )
			{
				picklist.setStatus(m3Picklist.STAT.trim());
			}
			
			if (m3Picklist.SLTP != null)
			{
				picklist.setStockZone(m3Picklist.SLTP.trim());
			}
					
			System.out.println("picklist---------"+picklist.getDeliveryNumber());
			// Status is compared after trimming, so " 01 " passes while "1" does not.
			if (picklist.getStatus() != null && "01".equals(picklist.getStatus()))
			{
				unreleasedPicklists.add(picklist);
			}
		}
		
		return unreleasedPicklists;
	}
}
