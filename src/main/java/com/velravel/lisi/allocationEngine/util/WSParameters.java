package com.velravel.lisi.allocationEngine.util;

import java.util.HashMap;

/**
 * The items and the data of a web service answer, as Xmlhandler renders it.
 */
public class WSParameters {
	private String inputItem;
	private String outputItem;
	private HashMap<String, String> outputData;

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
	public HashMap<String, String> getOutputData() {
		return outputData;
	}
	public void setOutputData(HashMap<String, String> outputData) {
		this.outputData = outputData;
	}
}
