/*
 * A plain holder of three strings, set and read through accessors with no checks or defaults, so
 * each stays null until its setter is called and the password is kept as an ordinary String.
 */
package com.velravel.lisi.allocationEngine.util;

/**
 * Where M3's web services are and whom to call them as.
 */
public class M3Parameters {
	private String endpointURL;
	private String m3username;
	private String m3password;

	public String getEndpointURL() {
		return endpointURL;
	}
	public void setEndpointURL(String endpointURL) {
		this.endpointURL = endpointURL;
	}
	public String getM3username() {
		return m3username;
	}
	public void setM3username(String m3username) {
		this.m3username = m3username;
	}
	public String getM3password() {
		return m3password;
	}
	public void setM3password(String m3password) {
		this.m3password = m3password;
	}
}
