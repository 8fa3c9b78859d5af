/*
 * Runs the allocation service end to end. A class-wide setup starts an M3 web-service server on a
 * free port, builds the Spring context with its address in the m3.endpointURL system property, and
 * seeds three database rows. The tests then call physical and logical allocation, directly or
 * through a published SOAP endpoint, and compare the allocations and the unreleased picklists M3
 * lists afterwards. Tests needing other M3 data start a second server on a temporary file and swap
 * the URL on the shared M3Parameters bean, restoring it in a finally block. The failure tests
 * point the adapter at a just-released port, or the DAO at a data source with a wrong password.
 */
package com.velravel.lisi.allocationEngine.services;

import com.velravel.lisi.allocationEngine.dataaccess.AllocationDAOImpl;
import com.velravel.lisi.allocationEngine.exception.AllocationEngineException;
import com.velravel.lisi.allocationEngine.m3access.M3APIAdapter;
import com.velravel.lisi.allocationEngine.m3access.M3Client;
import com.velravel.lisi.allocationEngine.model.Allocation;
import com.velravel.lisi.allocationEngine.model.LogicalAllocation;
import com.velravel.lisi.allocationEngine.model.Picklist;
import com.velravel.lisi.allocationEngine.util.DBUtil;
import com.velravel.lisi.allocationEngine.util.M3Parameters;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;
import javax.xml.ws.Endpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axis2.client.ServiceClient;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * The service as the webapp wires it, with M3 answered by the stand-in of stubs/ on its data
 * and the database holding one pre-allocation, one manufacturing order and one customer preference.
 */
public class AllocationEngineServiceTest {

	/**
	 * Built once in startM3AndService and shared by every test, so M3 allocations written by one
	 * test are still there for the next.
	 */
	private static ClassPathXmlApplicationContext context;
	private static AllocationEngineServiceImpl service;

	@BeforeClass
	public static void startM3AndService() throws Exception {
		// The property is set before the context is built, so a context that reads it while
		// starting already sees the server's address.
		System.setProperty("m3.endpointURL", startM3("stubs/m3-data.xml"));
		context = new ClassPathXmlApplicationContext("applicationContext.xml");
		service = context.getBean(AllocationEngineServiceImpl.class);
		// The rows go through the context's own DataSource bean, so they land in the database the
		// service's beans query; each row names item 5118831, the item the tests allocate.
		JdbcTemplate database = new JdbcTemplate(context.getBean(DataSource.class));
		database.update("INSERT INTO dbo.PreAllocation VALUES ('0000201', '1', '5118831', '24A002', 300)");
		database.update("INSERT INTO dbo.ManufacturingOrder VALUES ('7000001', '5118831', 200, 'WIP', '20', 'Assembly')");
		database.update("INSERT INTO dbo.Customer VALUES ('C200', 'Y')");
	}

	@AfterClass
	public static void stopService() {
		// Only the Spring context is closed here; the M3 server thread that startM3 started is
		// left running.
		context.close();
	}

	private static int freePort() throws Exception {
		// Binding port 0 asks the operating system for an unused port; try-with-resources closes
		// the socket before returning, so the caller can bind that port itself.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/** Starts the M3 stand-in on a free port and answers its address. */
	private static String startM3(String dataFile) throws Exception {
		int port = freePort();
		// M3WebServices sits in the default package, so it is reached by name and reflection; the
		// cast to Object passes the array as main's single argument instead of spreading it as
		// varargs; main returns once the server has started.
		Class.forName("M3WebServices").getMethod("main", String[].class).invoke(null, (Object) new String[] {dataFile, String.valueOf(port)});
		return "http://localhost:" + port;
	}

	private static List<String> unreleasedAllocationsInM3() throws Exception {
		List<String> picklists = new ArrayList<String>();
		// Goes through the same adapter bean the service uses; each picklist becomes
		// CO/lot/transaction type/delivery, such as 1000101/24A001/31/null when no delivery number
		// was written.
		for (Picklist picklist : context.getBean(M3APIAdapter.class).getExistingUnreleasedPicklists("5118831", "COI")) {
			picklists.add(picklist.getCoNumber() + "/" + picklist.getLotNumber() + "/" + picklist.getStockTransactionType()
					+ "/" + picklist.getDeliveryNumber());
		}
		return picklists;
	}

	/** Each allocation as CO number/lot/quantity, in order. */
	public static String describe(List<Allocation> allocations) {
		// Entries are joined with a trailing space that trim drops; an empty list gives an empty
		// string.
		StringBuilder text = new StringBuilder();
		for (Allocation allocation : allocations) {
			text.append(allocation.getCoNumber()).append('/').append(allocation.getLotNumber()).append('/')
					.append(allocation.getAllocatedQuantity()).append(' ');
		}
		return text.toString().trim();
	}

	@Test
	public void physicalAllocationReplacesTheUnreleasedAllocationsInM3() throws Exception {
		List<Allocation> allocations = service.doPhysicalAllocation("5118831", "COI", -1, 0, 100, -1, "SHUP~R1NA~R2NA~SHNA", null, "Y");
		// the distribution order takes its pre-allocated lot first; C100 gets its whole line from two lots,
		// C200 takes part of its line, as its preference allows
		assertEquals("0000201/24A002/300 1000101/24A001/400 1000101/24A002/100 1000102/24A002/200", describe(allocations));
		// the allocation of the earlier run (delivery 5500001) is gone; manualDoAlloc wrote TTYP 51, manualAlloc 31
		assertEquals("[0000201/24A002/51/null, 1000101/24A001/31/null, 1000101/24A002/31/null, 1000102/24A002/31/null]",
				unreleasedAllocationsInM3().toString());
		// the M3 client, used for each of these calls, sends its credentials once
		Field client = M3Client.class.getDeclaredField("client");
		// The client field is private, so reflection opens it; addHeadersToEnvelope copies the
		// headers the ServiceClient holds onto a fresh SOAP 1.1 envelope, where they can be
		// counted by namespace.
		client.setAccessible(true);
		SOAPEnvelope envelope = OMAbstractFactory.getSOAP11Factory().getDefaultEnvelope();
		((ServiceClient) client.get(context.getBean(M3Client.class))).addHeadersToEnvelope(envelope);
		assertEquals(1, envelope.getHeader().getHeaderBlocksWithNSURI(M3Client.MWS_HEADER_NS_URI).size());
	}

	@Test
	public void logicalAllocationOverSoapAllocatesStockAndWorkInProgress() throws Exception {
		// A second free port, separate from the M3 server's, carries the service itself.
		String address = "http://localhost:" + freePort() + "/allocationEngineService";
		// Publishing the service bean through JAX-WS and calling it through a CXF proxy sends the
		// arguments and the LogicalAllocation result through SOAP serialization, unlike the direct
		// call in the physical test.
		Endpoint endpoint = Endpoint.publish(address, service);
		try {
			// A snapshot taken before the call, not a fixed list, so the comparison holds whether
			// or not the physical test has already rewritten M3's allocations.
			List<String> allocationsInM3 = unreleasedAllocationsInM3();
			JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
			factory.setServiceClass(AllocationEngineService.class);
			factory.setAddress(address);
			AllocationEngineService client = (AllocationEngineService) factory.create();
			LogicalAllocation logicalAllocation = client.doLogicalAllocation("5118831", "COI", -1, "SHUP", null, "N");
			List<Allocation> allocations = logicalAllocation.getAllocatedDetails();
			// manufacturing order 7000001 fills line 1000101; line 1000102, left short, comes back with quantity 0
			assertEquals("0000201/24A002/300 1000101/24A001/400 1000101/7000001/100 1000102/24A001/0", describe(allocations));
			assertEquals(allocationsInM3, unreleasedAllocationsInM3());
			assertEquals(2, logicalAllocation.getStockDetails().size());
		} finally {
			// Stopped in finally so the port is released even when an assertion fails.
			endpoint.stop();
		}
	}

	@Test(expected = AllocationEngineException.class)
	public void orderLineOfAnotherTransactionTypeEndsPhysicalAllocation() throws Throwable {
		// The order line carries transaction type 41, where the other runs use 31; the expected
		// exception is declared on the @Test annotation, so reaching the end of the call without
		// it fails the test.
		withM3Data("<TTYP>41</TTYP>", "<STAQ>10</STAQ>", () -> service.doPhysicalAllocation("9000001", "COI", -1, 0, 100, -1, null, null, "N"));
	}

	@Test(expected = AllocationEngineException.class)
	public void stockThatCannotBeReadEndsLogicalAllocation() throws Throwable {
		// The stock quantity is the text "ten" in place of a number.
		withM3Data("<TTYP>31</TTYP>", "<STAQ>ten</STAQ>", () -> service.doLogicalAllocation("9000001", "COI", -1, null, null, "N"));
	}

	/** Runs the call against the stand-in on one order line and one lot of item 9000001, with the fields given. */
	private static void withM3Data(String transactionType, String stockQuantity, ThrowingRunnable call) throws Throwable {
		// deleteOnExit removes the file when the JVM ends; the server started on it may still read
		// it until then.
		File data = File.createTempFile("m3-data", ".xml");
		data.deleteOnExit();
		// The fragments are spliced in verbatim, so each must be a complete element;
		// LstPendOrdersResponseItem and LstViaItemResponseItem are the record names the server
		// returns for lstPendOrders and lstViaItem.
		Files.writeString(data.toPath(), "<M3Data><LstPendOrdersResponseItem><ORNO>3000001</ORNO><PONR>1</PONR><ITNO>9000001</ITNO>"
				+ "<WHLO>COI</WHLO><ORQT>10</ORQT><RNQT>10</RNQT><SACD>1</SACD>" + transactionType + "<OBLC>0</OBLC></LstPendOrdersResponseItem>"
				+ "<LstViaItemResponseItem><ITNO>9000001</ITNO><WHLO>COI</WHLO><WHSL>A-01-01</WHSL><BANO>L1</BANO>" + stockQuantity
				+ "<PRDT>20260101</PRDT><STAS>2</STAS><ALOC>1</ALOC></LstViaItemResponseItem></M3Data>");
		withM3At(startM3(data.getPath()), call);
	}

	private static void withM3At(String endpointURL, ThrowingRunnable call) throws Throwable {
		// The swap changes the context's shared M3Parameters bean, so every bean holding it sees
		// the new URL during the call.
		M3Parameters m3 = context.getBean(M3Parameters.class);
		String formerEndpointURL = m3.getEndpointURL();
		m3.setEndpointURL(endpointURL);
		try {
			call.run();
		} finally {
			// Restored in finally, so later tests reach the shared server again even when the call
			// throws, as the tests that use this expect it to.
			m3.setEndpointURL(formerEndpointURL);
		}
	}

	@Test
	public void failedCallsToM3ReachTheCaller() throws Throwable {
		M3APIAdapter m3 = context.getBean(M3APIAdapter.class);
		Picklist picklist = new Picklist();
		picklist.setStockTransactionType("31");
		Allocation allocation = new Allocation();
		allocation.setTransactionType(31);
		// freePort has just released this port, so calls to it are expected to fail to connect;
		// each of the five adapter calls must turn that failure into an AllocationEngineException.
		withM3At("http://localhost:" + freePort(), () -> {
			assertThrows(AllocationEngineException.class, () -> m3.getCustomerOrders("5118831", "COI"));
			assertThrows(AllocationEngineException.class, () -> m3.getExistingUnreleasedPicklists("5118831", "COI"));
			assertThrows(AllocationEngineException.class, () -> m3.getStock("5118831", "COI", null, null));
			assertThrows(AllocationEngineException.class, () -> m3.deletePicklist(picklist));
			assertThrows(AllocationEngineException.class, () -> m3.updateAllocations(Arrays.asList(allocation)));
		});
	}

	@Test
	public void failedQueriesReachTheCaller() {
		// The test expects every connection opened through this data source to be refused.
		DataSource refused = new DriverManagerDataSource("jdbc:h2:mem:allocation", "sa", "wrong password");
		DBUtil queries = new DBUtil();
		queries.setDataSource(refused);
		// Against the refused data source, DBUtil.init is expected to fail with
		// IllegalStateException.
		assertThrows(IllegalStateException.class, queries::init);
		AllocationDAOImpl dao = new AllocationDAOImpl();
		// The DAO keeps the context's working DBUtil, so only its own data source is the refused
		// one and each expected DataAccessException comes from a query sent through it.
		dao.setDbUtil(context.getBean(DBUtil.class));
		dao.setDataSource(refused);
		assertThrows(DataAccessException.class, () -> dao.getPreAllocations("5118831"));
		assertThrows(DataAccessException.class, () -> dao.getWipDetails("5118831"));
		assertThrows(DataAccessException.class, () -> dao.getCustomerPreferences("C100", "C200"));
	}
}
