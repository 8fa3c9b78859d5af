/*
 * Handles the XML side of a web service call. parseInput reads a request string and extracts a
 * user id, and renderOutputXML builds the response XML from a WSParameters object. The two methods
 * share no state.
 */
package com.velravel.lisi.allocationEngine.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.Node;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNamespace;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class Xmlhandler {

	public static void main(String[] args) 
	{
	}

	public static HashMap<String, String> parseInput(String input) throws SOAPException, IOException,
			SAXException, ParserConfigurationException {
		DocumentBuilderFactory dbf = DocumentBuilderFactory
                .newInstance();
        dbf.setNamespaceAware(true);
        // DOCTYPE declarations are rejected, so a request containing one fails to parse with
        // SAXException.
        dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        // getBytes uses the platform default charset, so how non-ASCII text is read depends on
        // that setting.
        InputStream inputStream = new ByteArrayInputStream(input.getBytes());
        DocumentBuilder db = dbf.newDocumentBuilder();
        Document doc = db.parse(inputStream);
		MessageFactory factory = MessageFactory.newInstance();
        SOAPMessage message = factory.createMessage();
        SOAPBody body = message.getSOAPBody();
        // Adding the parsed document to a SOAP body returns its root as a body element.
        Node node = body.addDocument(doc);
        HashMap<String, String> paramMap = new HashMap<String, String>();
        if(node != null){
        	// The user id is the first child node of the first element below the root: for
        	// <r><u>abc</u></r> it is abc. If the root has no child element, or that first element
        	// is empty, item(0) returns null and the call throws NullPointerException.
        	String userid = ((Element) node).getElementsByTagName("*").item(0).getChildNodes().item(0).getNodeValue();
       	    paramMap.put("USRID", userid);
       	    System.out.println(userid);
        }
        
        return paramMap;
	}

	public static String renderOutputXML(WSParameters outParameters)throws SOAPException
	{
		OMFactory f = OMAbstractFactory.getOMFactory();
		OMNamespace omNs = f.createOMNamespace("http://webservices.example/","");
		//create response
		OMElement response = f.createOMElement(outParameters.getInputItem(), omNs);
		OMElement body = f.createOMElement(outParameters.getOutputItem(), response.getNamespace(), response);
		
		//create a child element for each output entry
		HashMap outputMap = outParameters.getOutputData();
		Set keys = outputMap.keySet();
		Iterator i= keys.iterator();
		while(i.hasNext())
		{
			String key = (String)i.next();
			OMElement itemNumber = f.createOMElement(key, body.getNamespace(), body);
			// Each value is cast to String, so a non-String value throws ClassCastException.
			itemNumber.setText((String)outputMap.get(key));
			
		}
		return response.toString();
	}
	
}
