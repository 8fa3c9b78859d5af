package com.velravel.lisi.allocationEngine.util;

public class Utility {

	/**
	 * Decodes the text of an M3 response field: M3 pads its fixed-width fields.
	 */
	public static String decode(String value) {
		return value == null ? null : value.trim();
	}
}
