/*
 * Stand-in for Infor M3's SOAP web services, which the allocation engine calls through
 * m3access/M3Client. It is not M3: it answers the list functions lstPendOrders (OIZ100MIRead),
 * lstAllocViaItem (MWZ420MIRead) and lstViaItem (MMS060MIRead) from the records of an XML data
 * file, and keeps in memory the allocations that manualAlloc and manualDoAlloc (MMZ121MIWrite)
 * add and remove. JDK only.
 *
 * Start: java stubs/M3WebServices.java stubs/m3-data.xml 8090
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class M3WebServices implements HttpHandler {

	private static final String ALLOCATION = "LstAllocViaItemResponseItem";
	private static final String[] WRITTEN_FIELDS = {"WHLO", "ITNO", "WHSL", "BANO", "RIDN", "RIDL", "SLTP", "ALQT"};
	private static final String[] DELETE_KEYS = {"WHLO", "ITNO", "WHSL", "RIDN", "RIDL", "BANO", "RIDI", "PLSX"};

	/** The records of the data file and the allocations written since. */
	private final Document data;

	public M3WebServices(Document data) {
		this.data = data;
	}

	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[1])), 0);
		server.createContext("/", new M3WebServices(parse(new FileInputStream(args[0]))));
		server.start();
		System.out.println("M3 stand-in on http://localhost:" + args[1] + " with the records of " + args[0]);
	}

	public synchronized void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			Document response;
			try {
				response = answer(parse(exchange.getRequestBody()));
			} catch (Exception e) {
				status = 500;
				response = envelope("http://schemas.xmlsoap.org/soap/envelope/");
				Element fault = add(body(response), "soapenv:Fault", null);
				add(fault, "faultcode", "soapenv:Server");
				add(fault, "faultstring", String.valueOf(e));
			}
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(response), new StreamResult(out));
		} catch (Exception e) {
			throw new IOException(e);
		}
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(status, out.size());
		exchange.getResponseBody().write(out.toByteArray());
		exchange.close();
	}

	/** The answer to one request: its body's first element is the function, whose child holds the fields. */
	private Document answer(Document request) throws Exception {
		Element function = firstElement(body(request));
		String name = function.getLocalName();
		Map<String, String> fields = new HashMap<String, String>();
		for (Node field = firstElement(firstElement(function)); field != null; field = next(field)) {
			fields.put(field.getLocalName(), field.getTextContent().trim());
		}
		Document response = envelope(request.getDocumentElement().getNamespaceURI());
		Element result = (Element) body(response).appendChild(response.createElementNS(function.getNamespaceURI(), name + "Response"));
		if (name.startsWith("lst")) {
			for (Element record : records(Character.toUpperCase(name.charAt(0)) + name.substring(1) + "ResponseItem")) {
				if (fields.get("ITNO").equals(field(record, "ITNO"))
						&& (fields.get("WHLO") == null || fields.get("WHLO").equals(field(record, "WHLO")))) {
					result.appendChild(response.importNode(record, true));
				}
			}
		} else if ("manualAlloc".equals(name) || "manualDoAlloc".equals(name)) {
			write(name, fields);
		} else {
			throw new IllegalArgumentException("Unknown function " + name);
		}
		return response;
	}

	/** Adds an allocation for a quantity above 0, else removes the allocations that match every key given. */
	private void write(String function, Map<String, String> fields) {
		if (Double.parseDouble(fields.get("ALQT")) > 0) {
			Element allocation = add(data.getDocumentElement(), ALLOCATION, null);
			for (String key : WRITTEN_FIELDS) {
				add(allocation, key, fields.get(key));
			}
			add(allocation, "TTYP", "manualAlloc".equals(function) ? "31" : "51");
			add(allocation, "STAT", "01");
		} else {
			for (Element allocation : records(ALLOCATION)) {
				boolean matches = true;
				for (String key : DELETE_KEYS) {
					matches &= fields.get(key) == null || fields.get(key).equals(field(allocation, key));
				}
				if (matches) {
					allocation.getParentNode().removeChild(allocation);
				}
			}
		}
		System.out.println(function + " " + new TreeMap<String, String>(fields));
	}

	private List<Element> records(String kind) {
		List<Element> records = new ArrayList<Element>();
		NodeList nodes = data.getElementsByTagName(kind);
		for (int i = 0; i < nodes.getLength(); i++) {
			records.add((Element) nodes.item(i));
		}
		return records;
	}

	private static String field(Element record, String name) {
		NodeList nodes = record.getElementsByTagName(name);
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
	}

	private static Document parse(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		try (InputStream stream = in) {
			return factory.newDocumentBuilder().parse(stream);
		}
	}

	private static Document envelope(String soapNamespace) throws Exception {
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element envelope = (Element) document.appendChild(document.createElementNS(soapNamespace, "soapenv:Envelope"));
		envelope.appendChild(document.createElementNS(soapNamespace, "soapenv:Body"));
		return document;
	}

	private static Element body(Document document) {
		return (Element) document.getElementsByTagNameNS(document.getDocumentElement().getNamespaceURI(), "Body").item(0);
	}

	private static Element add(Element parent, String name, String text) {
		Element element = (Element) parent.appendChild(parent.getOwnerDocument().createElementNS(
				name.startsWith("soapenv:") ? parent.getNamespaceURI() : null, name));
		element.setTextContent(text);
		return element;
	}

	private static Element firstElement(Node parent) {
		Node node = parent.getFirstChild();
		return node == null || node instanceof Element ? (Element) node : next(node);
	}

	private static Element next(Node node) {
		for (node = node.getNextSibling(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				return (Element) node;
			}
		}
		return null;
	}
}
