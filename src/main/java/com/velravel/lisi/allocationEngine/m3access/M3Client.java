/*
 * Sends SOAP requests to a configured web service through Axis2 and turns list responses into
 * model objects. callM3API builds the endpoint and credentials header from M3Parameters and wraps
 * the input parameters under the input item element. It sends the request synchronously, then
 * hands the response to parseResult for "read" calls or to parseWriteResult otherwise. parseResult
 * picks a mapping by function name and builds lists of CustomerOrder, Picklist or Stock from the
 * children of each output item. One ServiceClient and one date parser are kept per instance and
 * reused across calls, and setM3parameters must be called before the first request.
 */
package com.velravel.lisi.allocationEngine.m3access;

import com.velravel.lisi.allocationEngine.dto.M3APIParameter;
import com.velravel.lisi.allocationEngine.model.CustomerOrder;
import com.velravel.lisi.allocationEngine.model.Picklist;
import com.velravel.lisi.allocationEngine.model.Stock;
import com.velravel.lisi.allocationEngine.util.M3Parameters;
import com.velravel.lisi.allocationEngine.util.Utility;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMAttribute;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNamespace;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.client.ServiceClient;

public class M3Client {

	/**
	 * Created on first use by getServiceClient and then reused by every call on this instance.
	 */
	private ServiceClient client;

	/**
	 * Builds the client once with HTTP transport and no separate listener. On later calls it
	 * resets the target address and drops all SOAP headers, because addHeader accumulates: without
	 * removeHeaders each request would carry the credential headers of every earlier call.
	 */
	private ServiceClient getServiceClient() throws AxisFault {
		if (client == null) {
			client = new ServiceClient();
			Options opt = new Options();
			opt.setTransportInProtocol("http");
			opt.setUseSeparateListener(false);
			client.setOptions(opt);
		} else {
			client.getOptions().setTo(null);
			client.removeHeaders();
		}
		return client;
	}

	/**
	 * Base of the request namespace; callM3API appends the trimmed web service and function names
	 * to it.
	 */
	private static String NAMESPACE = "http://your.company.net";

	// These are for sending a username/password in a SOAP header (required for
	// MWS)
	public static final String MWS_HEADER_NS_PREFIX = "mwsh";
	public static final String MWS_HEADER_NS_URI = "http://mws.intentia.net/mws2";
	public static final QName MWS_HEADER_ELEMENT = new QName(MWS_HEADER_NS_URI, "mws");
	private static final QName USERNAME_ELEMENT = new QName(MWS_HEADER_NS_URI, "user");
	private static final QName PASSWORD_ELEMENT = new QName(MWS_HEADER_NS_URI, "password");

	/**
	 * Supplies the endpoint base URL, user name and password, all read on every call; a null value
	 * here makes callM3API throw a NullPointerException at its first line.
	 */
	private M3Parameters m3parameters;
	/**
	 * Shared yyyyMMdd parser for the PLDT and PRDT values; a parse failure is printed and leaves
	 * that field unset rather than failing the whole response.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

	/**
	 * Precondition: the parameter's service, function and input item names and the read/write flag
	 * must be non-null. Errors thrown while parsing numbers in the response are not caught here
	 * and reach the caller.
	 */
	public Object callM3API(M3APIParameter parameter) throws Exception {
		final String ENDPOINT = m3parameters.getEndpointURL().trim() + "/" + parameter.getWebServiceName().trim();
		// Every key and value must be a String: keys become element names and values are cast to
		// String when set as text, so any other type throws ClassCastException.
		HashMap inputParameters = parameter.getInputParameters();
		ServiceClient client = getServiceClient();
		// The target must be set on every call because getServiceClient clears it.
		client.getOptions().setTo(new EndpointReference(ENDPOINT));
		OMFactory factory = OMAbstractFactory.getOMFactory();

		// set up the SOAP headers using the MWS namespace, which is the default
		// namespace
		// for elements in the SOAP header.
		OMNamespace ns = factory.createOMNamespace(MWS_HEADER_NS_URI, MWS_HEADER_NS_PREFIX);
		OMElement header = factory.createOMElement(MWS_HEADER_ELEMENT.getLocalPart(), ns);
		OMElement userElement = factory.createOMElement(USERNAME_ELEMENT.getLocalPart(), ns);
		userElement.setText(m3parameters.getM3username());
		header.addChild(userElement);

		OMElement passwordElement = factory.createOMElement(PASSWORD_ELEMENT.getLocalPart(), ns);
		passwordElement.setText(m3parameters.getM3password());
		header.addChild(passwordElement);
		// This header lives only until the next getServiceClient call removes it.
		client.addHeader(header);

		// Build up the request.

		// Create a namespace for the request, built from the web service
		// and function names.
		OMNamespace omNs = factory.createOMNamespace(
				NAMESPACE + "/" + parameter.getWebServiceName().trim() + "/" + parameter.getFunctionName().trim(), "");

		// Indicate that you're making a request. The request is in the
		// namespace defined above and specifies the web service function
		// to use.
		OMElement request = factory.createOMElement(parameter.getFunctionName(), omNs);

		// The 'maxRecords' attribute tells the web service how many
		// responses it should return. A value of '0' means return
		// all matching records.
		OMAttribute omAttribute = factory.createOMAttribute("maxRecords", null, null);
		omAttribute.setAttributeValue("0");
		request.addAttribute(omAttribute);

		// Start the first argument in the request, holding the input item.
		OMElement body = factory.createOMElement(parameter.getInputItem(), request.getNamespace(), request);

		// This part of the request specifies the filter for the list.
		
		Set keys = inputParameters.keySet();
		// Filter elements follow HashMap iteration order, not the order the parameters were put
		// in.
		for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
			String key = (String) iterator.next();
			OMElement itemNumber = factory.createOMElement(key, body.getNamespace(), body);
			
			System.out.println(key + inputParameters.get(key));
			itemNumber.setText((String)inputParameters.get(key));
		}

		System.out.println("Request: "+ new SimpleDateFormat("hh:mm:ss.SSS").format(new Date()));
		OMElement response = null;

		// Any send failure is printed and rethrown as a plain Exception carrying only the message,
		// so callers see neither the original type nor its cause.
		try{
			response = client.sendReceive(request);
		}catch(Exception e){
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
		System.out.println("Response: "+ new SimpleDateFormat("hh:mm:ss.SSS").format(new Date()));

		// Only the exact string "read" selects list parsing; every other value goes to
		// parseWriteResult, and a null flag throws NullPointerException.
		if(parameter.getReadOrWrite().equals("read"))
			return parseResult(response, parameter);
		else
			return parseWriteResult(response, parameter);
	}

	/**
	 * Chooses a mapping by the unmodified function name and returns null for any name it does not
	 * know. Within a record, each recognised child element name selects one setter and unknown
	 * names are ignored.
	 */
	@SuppressWarnings("unchecked")
	private Object parseResult(OMElement result, M3APIParameter parameter) {
		// One CustomerOrder is added per top-level child, even when that child is not the output
		// item, in which case the order stays empty.
		if("lstPendOrders".equals(parameter.getFunctionName())){
			ArrayList<CustomerOrder> customerOrderDetails = new ArrayList<CustomerOrder>();
			for (Iterator it = result.getChildElements(); it.hasNext();) {
				CustomerOrder customerOrder = new CustomerOrder();
				OMElement element = (OMElement) it.next();
				String locName = element.getLocalName();
				if (locName.equals(parameter.getOutputItem())) {
					for (Iterator it1 = element.getChildElements(); it1.hasNext();) {
						OMElement el1 = (OMElement) it1.next();
						if ("CUNO".equals(el1.getLocalName())) {
							customerOrder.setCustomerNumber(Utility.decode(el1.getText()));
						} else if ("CUNM".equals(el1.getLocalName())) {
							customerOrder.setCustomerName(Utility.decode(el1.getText()));
						} else if ("ORNO".equals(el1.getLocalName())){
							customerOrder.setCoNumber(Utility.decode(el1.getText()));
						} else if ("PONR".equals(el1.getLocalName())){
							customerOrder.setCoLineNumber(Utility.decode(el1.getText()));
						} else if ("CUOR".equals(el1.getLocalName())){
							customerOrder.setCustomerPO(Utility.decode(el1.getText()));
						} else if ("ITNO".equals(el1.getLocalName())){
							customerOrder.setItemNumber(Utility.decode(el1.getText()));
						} else if ("ORQT".equals(el1.getLocalName())){
							// Blank or missing text gives 0 through validateValue instead of an
							// exception.
							customerOrder.setOrderQuantity(validateValue(el1.getText()));
						} else if ("RNQT".equals(el1.getLocalName())){
							// Seeds both the pending and the initial pending quantity with the
							// same value; blank text throws NumberFormatException out of
							// callM3API.
							long remainingQty = Long.parseLong(el1.getText().trim());
							customerOrder.setPendingQuantity(remainingQty);
							customerOrder.setInitialPendingQuantity(remainingQty);
						} else if ("SACD".equals(el1.getLocalName())){
							long salesPriceQty = Long.parseLong(el1.getText().trim());
							customerOrder.setSalesPriceQty(salesPriceQty);
						} else if ("DWDT".equals(el1.getLocalName())){
							System.out.println("DELIVERY DATE " + el1.getText() + " = el1.getText() " + formatM3OutputDate(el1.getText(), "yyyy-MM-dd"));
							// Yields null unless the text has a '+' suffix (see
							// formatM3OutputDate).
							customerOrder.setRequestedDeliveryDate(formatM3OutputDate(el1.getText(), "yyyy-MM-dd"));
						} else if ("PLDT".equals(el1.getLocalName())){
							try {
								System.out.println("PLANNING DATE " + el1.getText() + " = " + format.parse(el1.getText()));
								customerOrder.setPlanningDate(format.parse(el1.getText()));
							} catch (ParseException e) {
								e.printStackTrace();
							}

						} else if ("WHLO".equals(el1.getLocalName())){
							// Stored as sent, without the Utility.decode applied to the other text
							// fields.
							customerOrder.setWarehouse(el1.getText());
						} else if ("SAP2".equals(el1.getLocalName())){
							customerOrder.setSalesPrice(Double.parseDouble(el1.getText().trim()));
						} else if ("TTYP".equals(el1.getLocalName())){
							// Parsed without trimming, so surrounding spaces throw
							// NumberFormatException, as for OBLC below.
							customerOrder.setTransactionType(Integer.parseInt(el1.getText()));
						} else if ("OBLC".equals(el1.getLocalName())){
							customerOrder.setCustomerOrderStop(Integer.parseInt(el1.getText()));
						} else if ("ITDS".equals(el1.getLocalName())){
							customerOrder.setItemName(Utility.decode(el1.getText()));
						} else if ("OTRP".equals(el1.getLocalName())){
							customerOrder.setCustomerOrderType(Utility.decode(el1.getText()));
						} else if ("DIVI".equals(el1.getLocalName())){
							customerOrder.setDivision(Utility.decode(el1.getText()));
						}
					}	
				}
				customerOrderDetails.add(customerOrder);
			}
			return customerOrderDetails;
		}else if("lstAllocViaItem".equals(parameter.getFunctionName())){
			// Unlike the other branches, only picklists passing the status check below are kept.
			ArrayList<Picklist> unreleasedPicklists = new ArrayList<Picklist>();
			for (Iterator it = result.getChildElements(); it.hasNext();) {
				Picklist picklist = new Picklist();
				OMElement element = (OMElement) it.next();
				String locName = element.getLocalName();
				if (locName.equals(parameter.getOutputItem())) {

					for (Iterator it1 = element.getChildElements(); it1.hasNext();) {
						OMElement el1 = (OMElement) it1.next();
						if ("WHLO".equals(el1.getLocalName())) {
							picklist.setWarehouse(Utility.decode(el1.getText()));
						} else if ("ITNO".equals(el1.getLocalName())) {
							picklist.setItemNumber(Utility.decode(el1.getText()));
						} else if ("WHSL".equals(el1.getLocalName())){
							picklist.setLocation(Utility.decode(el1.getText()));
						} else if ("BANO".equals(el1.getLocalName())){
							picklist.setLotNumber(Utility.decode(el1.getText()));
						} else if ("CAMU".equals(el1.getLocalName())){
							picklist.setContainer(Utility.decode(el1.getText()));
						} else if ("TTYP".equals(el1.getLocalName())){
							picklist.setStockTransactionType(Utility.decode(el1.getText()));
						} else if ("RIDN".equals(el1.getLocalName())){
							picklist.setCoNumber(Utility.decode(el1.getText()));
						} else if ("RIDO".equals(el1.getLocalName())){
							picklist.setOrderOperation(Utility.decode(el1.getText()));
						} else if ("RIDL".equals(el1.getLocalName())){
							picklist.setCoLineNumber(Utility.decode(el1.getText()));
						} else if ("RIDX".equals(el1.getLocalName())){
							picklist.setLineSuffix(Utility.decode(el1.getText()));
						} else if ("RIDI".equals(el1.getLocalName())){
							picklist.setDeliveryNumber(Utility.decode(el1.getText()));
						} else if ("PLSX".equals(el1.getLocalName())){
							picklist.setPicklistSuffix(Utility.decode(el1.getText()));
						} else if ("STAT".equals(el1.getLocalName())){
							picklist.setStatus(Utility.decode(el1.getText()));
						} else if ("SLTP".equals(el1.getLocalName())){
							picklist.setStockZone(Utility.decode(el1.getText()));
						}
					}	
				}
				// Keeps only status "01"; children that are not the output item never get a
				// status, so they are dropped here.
				if(picklist.getStatus()!=null && "01".equals(picklist.getStatus()))
					unreleasedPicklists.add(picklist);
			}
			return unreleasedPicklists;
		}else if("lstViaItem".equals(parameter.getFunctionName())){
			// One Stock is added per top-level child, matched or not, as in the order branch.
			ArrayList<Stock> stockDetails = new ArrayList<Stock>();
			for (Iterator it = result.getChildElements(); it.hasNext();) {
				Stock stock = new Stock();
				OMElement element = (OMElement) it.next();
				String locName = element.getLocalName();
				if (locName.equals(parameter.getOutputItem())) {
					for (Iterator it1 = element.getChildElements(); it1.hasNext();) {
						OMElement el1 = (OMElement) it1.next();
						if ("BANO".equals(el1.getLocalName())) {
							stock.setLotNumber(Utility.decode(el1.getText()));
						} else if ("STAQ".equals(el1.getLocalName())) {
							stock.setStockQuantity(Long.parseLong(el1.getText().trim()));
							// The initial quantity copies the parsed stock quantity, so both start
							// equal.
							stock.setInitialStockQuantity(stock.getStockQuantity());
						} else if ("WHSL".equals(el1.getLocalName())){
							stock.setLocation(Utility.decode(el1.getText()));
						} else if ("PRDT".equals(el1.getLocalName())){
							try {
								stock.setPriorityDate(format.parse(el1.getText()));
							} catch (ParseException e) {
								e.printStackTrace();
							}
						} else if ("WHLO".equals(el1.getLocalName())){
							stock.setWarehouse(Utility.decode(el1.getText()));
						} else if ("SLTP".equals(el1.getLocalName())){
							stock.setStockZone(Utility.decode(el1.getText()));
						} else if ("STAS".equals(el1.getLocalName())){
							stock.setStatusBalanceID(Integer.parseInt(el1.getText().trim()));	
						} else if ("ALOC".equals(el1.getLocalName())){
							// "1" marks the stock allocatable; any other number, or text that is
							// not a number, marks it not allocatable instead of failing.
							try{
								int allocatableValue = Integer.parseInt(el1.getText().trim());
								if(allocatableValue == 1){
									stock.setAllocatable(true);
								}else{
									stock.setAllocatable(false);
								}
							}catch(NumberFormatException nfe){
								stock.setAllocatable(false);
							}
						}
					}	
				}
				stockDetails.add(stock);
			}
			return stockDetails;
		}else
			return null;
	}

	private Object parseWriteResult(OMElement result, M3APIParameter parameter) {
		return null;
	}

	/**
	 * Returns null when the text has no '+' or when the part before it does not match fromFormat;
	 * the error is only printed. For example, "A+B" is parsed as "A".
	 */
	private Date formatM3OutputDate(String inputDate, String fromFormat) {
		Date date = null;

		// Only dates carrying a '+' offset suffix are parsed; the suffix is dropped.
		if (inputDate.indexOf("+") != -1) {
			DateFormat df = new SimpleDateFormat(fromFormat);
			try {
				date = df.parse(inputDate.substring(0, inputDate.indexOf("+")));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return date;
	}	

	/**
	 * Turns null or "" into 0, so "12" gives 12 and "" gives 0; the text is not trimmed, so " 12"
	 * still throws NumberFormatException.
	 */
	private int validateValue(String value) {
		if (value != null && !value.equals(""))
			return Integer.parseInt(value);
		else
			return 0;
	}

	public M3Parameters getM3parameters() {
		return m3parameters;
	}

	/**
	 * Must be called before callM3API; the value is read again on every call, so replacing it
	 * changes the endpoint and credentials of later requests.
	 */
	public void setM3parameters(M3Parameters m3parameters) {
		this.m3parameters = m3parameters;
	}
}
