/*
 * Holds stock values as public String fields, with no methods.
 */
package com.velravel.lisi.allocationEngine.dto;

public class M3Stock {
	public String BANO;
	public String WHSL;
	public String PRDT;
	public String STAQ;
	public String SLTP;
	public String WHLO;
	public String STAS;
	public String ALOC;
}
