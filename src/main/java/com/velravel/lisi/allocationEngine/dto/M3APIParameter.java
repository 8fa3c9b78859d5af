/*
 * A plain holder for one call's settings, with a getter and a setter per field and no checks, so
 * any field stays null until it is set. The input map is stored and handed back as the same
 * reference, so a caller who changes it after setting it changes what later readers see.
 */
package com.velravel.lisi.allocationEngine.dto;

import java.util.HashMap;

/**
 * Names the M3 web service, function and items of one M3 API call, with its input fields.
 */
public class M3APIParameter {
	private String webServiceName;
	private String functionName;
	private String inputItem;
	private String outputItem;
	/**
	 * Any string is accepted here; nothing in this class limits it to a fixed set of values.
	 */
	private String readOrWrite;
	/**
	 * Being a HashMap, it iterates over the input fields in no guaranteed order, not the order
	 * they were put in.
	 */
	private HashMap<String, String> inputParameters;

	public String getWebServiceName() {
		return webServiceName;
	}
	public void setWebServiceName(String webServiceName) {
		this.webServiceName = webServiceName;
	}
	public String getFunctionName() {
		return functionName;
	}
	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}
	public String getInputItem() {
		return inputItem;
	}
	public void setInputItem(String inputItem) {
		this.inputItem = inputItem;
	}
	public String getOutputItem() {
		return outputItem;
	}
	public void setOutputItem(String outputItem) {
		this.outputItem = outputItem;
	}
	public String getReadOrWrite() {
		return readOrWrite;
	}
	public void setReadOrWrite(String readOrWrite) {
		this.readOrWrite = readOrWrite;
	}
	public HashMap<String, String> getInputParameters() {
		return inputParameters;
	}
	public void setInputParameters(HashMap<String, String> inputParameters) {
		this.inputParameters = inputParameters;
	}
}
