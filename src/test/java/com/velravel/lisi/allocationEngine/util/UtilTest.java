/*
 * Checks the util classes without a Spring context: captured console output of
 * StockComparatorTest, Xmlhandler parsing and rendering, BeanMapper turning M3 DTOs into model
 * objects, and PrintPDFUtil drawing a PDF page onto an image. All inputs are built in memory; DTO
 * fields carry padded text so the assertions show the mapper trims it, and the PDF is assembled as
 * text with a computed cross-reference table.
 */
package com.velravel.lisi.allocationEngine.util;

import com.velravel.lisi.allocationEngine.client.StockComparatorTest;
import com.velravel.lisi.allocationEngine.dto.M3CustomerOrder;
import com.velravel.lisi.allocationEngine.dto.M3Picklist;
import com.velravel.lisi.allocationEngine.dto.M3Stock;
import com.velravel.lisi.allocationEngine.model.CustomerOrder;
import com.velravel.lisi.allocationEngine.model.Picklist;
import com.velravel.lisi.allocationEngine.model.Stock;
import com.sun.pdfview.PDFFile;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import org.junit.Test;

public class UtilTest {

	@Test
	public void stockComparatorPrintsLocationsInAllocationOrder() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// System.out is swapped to capture what main prints, and restored in finally so later
		// tests print to the console again; the assertion collapses whitespace, so only the order
		// of the locations counts.
		System.setOut(new PrintStream(out, true));
		try {
			StockComparatorTest.main(new String[0]);
		} finally {
			System.setOut(console);
		}
		assertEquals("D B C A E", out.toString().trim().replaceAll("\\s+", " "));
	}

	@Test
	public void xmlhandlerParsesRequestAndRendersOutput() throws Exception {
		assertEquals("joe", Xmlhandler.parseInput("<Request><USRID>joe</USRID></Request>").get("USRID"));
		// The same request with whitespace text between the elements must give the same value.
		assertEquals("joe", Xmlhandler.parseInput("<Request>\n\t<USRID>joe</USRID>\n</Request>").get("USRID"));

		WSParameters parameters = new WSParameters();
		parameters.setInputItem("GetItemResponse");
		parameters.setOutputItem("Item");
		parameters.setOutputData(new HashMap<String, String>());
		parameters.getOutputData().put("ITNO", "5118831");
		// The input item becomes the namespaced root, and the output item wraps one element for
		// each entry of the data map.
		assertEquals("<GetItemResponse xmlns=\"http://webservices.example/\"><Item><ITNO>5118831</ITNO></Item></GetItemResponse>",
				Xmlhandler.renderOutputXML(parameters));
	}

	@Test
	public void beanMapperMapsCustomerOrders() throws Exception {
		M3CustomerOrder m3Order = new M3CustomerOrder();
		m3Order.ORNO = "CO1";
		m3Order.PONR = "10";
		// The padded values make the assertions show trimming: RNQT " 60" yields 60 for both the
		// pending and the initial pending quantity.
		m3Order.ORQT = "100 ";
		m3Order.RNQT = " 60";
		m3Order.DWDT = "20261220";
		m3Order.PLDT = "20261215 ";
		m3Order.WHLO = "COI  ";
		m3Order.CUNO = "CUST1 ";
		m3Order.SAP2 = "2.5";
		m3Order.TTYP = "51";
		CustomerOrder order = BeanMapper.getCustomerOrders(Arrays.asList(m3Order)).get(0);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		assertEquals("CO1/10/100/60/60", order.getCoNumber() + "/" + order.getCoLineNumber() + "/" + order.getOrderQuantity()
				+ "/" + order.getPendingQuantity() + "/" + order.getInitialPendingQuantity());
		assertEquals(format.parse("20261220"), order.getRequestedDeliveryDate());
		assertEquals(format.parse("20261215"), order.getPlanningDate());
		assertEquals("COI/CUST1/51", order.getWarehouse() + "/" + order.getCustomerNumber() + "/" + order.getTransactionType());
		assertEquals(2.5, order.getSalesPrice(), 0);
	}

	@Test
	public void beanMapperKeepsAllocatableLotsAndSetsLotPriority() {
		// Each dropped lot differs from a kept one in a single field, tying each drop to that
		// field: A400 to location SHUP in the excluded list, A500 to status 1, A600 to allocatable
		// flag 0, and A700 to warehouse XYZ; A100 is kept although its warehouse reads "COI ".
		List<Stock> stocks = BeanMapper.getStock(Arrays.asList(
				m3Stock("A100", "B1", "COI ", "2", "1"),
				m3Stock("Q200", "B2", "COI", "2", "1"),
				m3Stock("R300", "B3", "COI", "2", "1"),
				m3Stock("A400", "SHUP", "COI", "2", "1"),
				m3Stock("A500", "B5", "COI", "1", "1"),
				m3Stock("A600", "B6", "COI", "2", "0"),
				m3Stock("A700", "B7", "XYZ", "2", "1")),
				"COI", Arrays.asList("SHUP"), "Q,R");
		assertEquals(3, stocks.size());
		// With "Q,R" given, Q200 is expected at priority 1, R300 at 2, and A100 at 0.
		assertEquals("A100:0 Q200:1 R300:2", stocks.get(0).getLotNumber() + ":" + stocks.get(0).getLotPriority() + " "
				+ stocks.get(1).getLotNumber() + ":" + stocks.get(1).getLotPriority() + " "
				+ stocks.get(2).getLotNumber() + ":" + stocks.get(2).getLotPriority());
		// The helper sets STAQ to "40" on every lot, which the first kept lot reports as its
		// initial quantity.
		assertEquals(40, stocks.get(0).getInitialStockQuantity());
	}

	private static M3Stock m3Stock(String lot, String location, String warehouse, String status, String allocatable) {
		M3Stock stock = new M3Stock();
		stock.BANO = lot;
		stock.WHSL = location;
		stock.WHLO = warehouse;
		stock.STAS = status;
		stock.ALOC = allocatable;
		stock.STAQ = "40";
		stock.PRDT = "20260101";
		return stock;
	}

	@Test
	public void beanMapperKeepsUnreleasedPicklistsOnly() {
		M3Picklist unreleased = new M3Picklist();
		// Status 01 is kept and 90 dropped; RIDN " CO1 " is trimmed to CO1 and RIDI becomes the
		// delivery number 7.
		unreleased.STAT = "01";
		unreleased.RIDN = " CO1 ";
		unreleased.RIDI = "7";
		M3Picklist released = new M3Picklist();
		released.STAT = "90";
		List<Picklist> picklists = BeanMapper.getPicklists(Arrays.asList(unreleased, released));
		assertEquals(1, picklists.size());
		assertEquals("CO1/7", picklists.get(0).getCoNumber() + "/" + picklists.get(0).getDeliveryNumber());
	}

	@Test
	public void printPDFUtilRendersPagesOfThePDF() throws Exception {
		PrintPDFUtil util = new PrintPDFUtil();
		util.pdfFile = new PDFFile(ByteBuffer.wrap(squarePdf()));
		// A white canvas of 612 by 792 pixels, one pixel per point of the default letter page.
		BufferedImage image = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 612, 792);
		PageFormat letter = new PageFormat();
		// The default PageFormat is letter with one-inch margins, so the imageable origin is (72,
		// 72); page x is 72 + (612 - 200) / 2 = 278, page y is 72 + (792 - 200) / 2 = 368. Pixel
		// (378, 468) is then page point (100, 100), the centre of the square from 50 to 150, and
		// pixel (10, 10) lies outside the page.
		assertEquals(Printable.PAGE_EXISTS, util.print(g, letter, 0));
		// the 200x200 page is placed at (278, 368), half the spare room past the imageable origin
		assertEquals(Color.BLACK.getRGB(), image.getRGB(378, 468));
		assertEquals(Color.WHITE.getRGB(), image.getRGB(10, 10));
		// The PDF has a single page, so index 1 is past its end.
		assertEquals(Printable.NO_SUCH_PAGE, util.print(g, letter, 1));
	}

	/** A one-page PDF, 200 points square, with a black square of 100 points in its middle. */
	private static byte[] squarePdf() {
		// Sets the fill colour to black, draws a 100-point rectangle from (50, 50), and fills it.
		String content = "0 0 0 rg 50 50 100 100 re f";
		String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
				"<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]/Resources<<>>/Contents 4 0 R>>",
				"<</Length " + content.length() + ">>\nstream\n" + content + "\nendstream"};
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		// Entry 0 is the required free entry; each further entry is exactly 20 bytes, as the
		// format demands.
		StringBuilder xref = new StringBuilder("xref\n0 5\n0000000000 65535 f \n");
		for (int i = 0; i < objects.length; i++) {
			// The offset is taken before the object is appended, so it points at the object's "n 0
			// obj" line; since all text is ASCII, character counts equal byte offsets.
			xref.append(String.format("%010d 00000 n \n", pdf.length()));
			pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
		}
		// startxref must give the byte offset of the xref keyword, which begins right after the
		// last object; Size 5 counts the four objects plus the free entry.
		int start = pdf.length();
		pdf.append(xref).append("trailer\n<</Size 5/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
		return pdf.toString().getBytes(StandardCharsets.US_ASCII);
	}
}
