/*
 * Holds picklist values in public String fields; it has no methods and does no validation.
 */
package com.velravel.lisi.allocationEngine.dto;

public class M3Picklist {
	public String WHLO;
	public String ITNO;
	public String WHSL;
	public String BANO;
	public String CAMU;
	public String TTYP;
	public String RIDN;
	public String RIDO;
	public String RIDL;
	public String RIDX;
	public String RIDI;
	public String PLSX;
	public String STAT;
	public String SLTP;	
}
