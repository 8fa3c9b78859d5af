/*
 * Holds customer order values in public String fields with no methods, so every value is kept as
 * text and nothing is checked.
 */
package com.velravel.lisi.allocationEngine.dto;

public class M3CustomerOrder {
	public String ORNO;
	public String PONR;
	public String DWDT;
	public String ORQT;
	public String WHLO;
	public String ITNO;
	public String CUNM;
	public String CUNO;
	public String SAP2;
	public String RNQT;
	public String PLDT;
	public String SACD;
	public String TTYP;
	public String OBLC;
	public String CUOR;
	public String ITDS;
}
