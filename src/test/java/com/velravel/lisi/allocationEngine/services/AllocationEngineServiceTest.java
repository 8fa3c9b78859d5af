package com.velravel.lisi.allocationEngine.services;

import com.velravel.lisi.allocationEngine.exception.AllocationEngineException;
import com.velravel.lisi.allocationEngine.m3access.M3APIAdapter;
import com.velravel.lisi.allocationEngine.model.Allocation;
import com.velravel.lisi.allocationEngine.model.Picklist;
import com.velravel.lisi.allocationEngine.util.M3Parameters;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;
import javax.xml.ws.Endpoint;

import static org.junit.Assert.assertEquals;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The service as the webapp wires it, with M3 answered by the stand-in of stubs/ on its data
 * and the database holding one pre-allocation, one manufacturing order and one customer preference.
 */
public class AllocationEngineServiceTest {

	private static ClassPathXmlApplicationContext context;
	private static AllocationEngineServiceImpl service;

	@BeforeClass
	public static void startM3AndService() throws Exception {
		System.setProperty("m3.endpointURL", startM3("stubs/m3-data.xml"));
		context = new ClassPathXmlApplicationContext("applicationContext.xml");
		service = context.getBean(AllocationEngineServiceImpl.class);
		JdbcTemplate database = new JdbcTemplate(context.getBean(DataSource.class));
		database.update("INSERT INTO dbo.PreAllocation VALUES ('0000201', '1', '5118831', '24A002', 300)");
		database.update("INSERT INTO dbo.ManufacturingOrder VALUES ('7000001', '5118831', 200, 'WIP', '20', 'Assembly')");
		database.update("INSERT INTO dbo.Customer VALUES ('C200', 'Y')");
	}

	@AfterClass
	public static void stopService() {
		context.close();
	}

	private static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/** Starts the M3 stand-in on a free port and answers its address. */
	private static String startM3(String dataFile) throws Exception {
		int port = freePort();
		Class.forName("M3WebServices").getMethod("main", String[].class).invoke(null, (Object) new String[] {dataFile, String.valueOf(port)});
		return "http://localhost:" + port;
	}

	private static List<String> unreleasedAllocationsInM3() throws Exception {
		List<String> picklists = new ArrayList<String>();
		for (Picklist picklist : context.getBean(M3APIAdapter.class).getExistingUnreleasedPicklists("5118831", "COI")) {
			picklists.add(picklist.getCoNumber() + "/" + picklist.getLotNumber() + "/" + picklist.getStockTransactionType()
					+ "/" + picklist.getDeliveryNumber());
		}
		return picklists;
	}

	private static String describe(List<Allocation> allocations) {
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
		// the distribution order takes its pre-allocated lot first; C200 takes part of its line, as its preference allows
		assertEquals("0000201/24A002/300 1000101/24A001/400 1000102/24A002/300", describe(allocations));
		// the allocation of the earlier run (delivery 5500001) is gone; manualDoAlloc wrote TTYP 51, manualAlloc 31
		assertEquals("[0000201/24A002/51/null, 1000101/24A001/31/null, 1000102/24A002/31/null]",
				unreleasedAllocationsInM3().toString());
	}

	@Test
	public void logicalAllocationOverSoapAllocatesStockAndWorkInProgress() throws Exception {
		String address = "http://localhost:" + freePort() + "/allocationEngineService";
		Endpoint endpoint = Endpoint.publish(address, service);
		try {
			List<String> allocationsInM3 = unreleasedAllocationsInM3();
			JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
			factory.setServiceClass(AllocationEngineService.class);
			factory.setAddress(address);
			AllocationEngineService client = (AllocationEngineService) factory.create();
			List<Allocation> allocations = client.doLogicalAllocation("5118831", "COI", -1, "SHUP", null, "N").getAllocatedDetails();
			// manufacturing order 7000001 fills line 1000101; line 1000102, left short, comes back with quantity 0
			assertEquals("0000201/24A002/300 1000101/24A001/400 1000101/7000001/100 1000102/24A001/0", describe(allocations));
			assertEquals(allocationsInM3, unreleasedAllocationsInM3());
		} finally {
			endpoint.stop();
		}
	}

	@Test(expected = AllocationEngineException.class)
	public void orderLineOfAnotherTransactionTypeEndsPhysicalAllocation() throws Exception {
		File data = File.createTempFile("m3-data", ".xml");
		data.deleteOnExit();
		Files.writeString(data.toPath(), "<M3Data><LstPendOrdersResponseItem><ORNO>3000001</ORNO><PONR>1</PONR><ITNO>9000001</ITNO>"
				+ "<WHLO>COI</WHLO><ORQT>10</ORQT><RNQT>10</RNQT><SACD>1</SACD><TTYP>41</TTYP><OBLC>0</OBLC></LstPendOrdersResponseItem>"
				+ "<LstViaItemResponseItem><ITNO>9000001</ITNO><WHLO>COI</WHLO><WHSL>A-01-01</WHSL><BANO>L1</BANO><STAQ>10</STAQ>"
				+ "<PRDT>20260101</PRDT><STAS>2</STAS><ALOC>1</ALOC></LstViaItemResponseItem></M3Data>");
		M3Parameters m3 = context.getBean(M3Parameters.class);
		String endpointURL = m3.getEndpointURL();
		m3.setEndpointURL(startM3(data.getPath()));
		try {
			service.doPhysicalAllocation("9000001", "COI", -1, 0, 100, -1, null, null, "N");
		} finally {
			m3.setEndpointURL(endpointURL);
		}
	}
}
