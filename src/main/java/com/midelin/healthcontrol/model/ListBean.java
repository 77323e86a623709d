/*
 * Holds a date string and a value string with plain getters and setters; both start null.
 */
package com.midelin.healthcontrol.model;

public class ListBean{
	private String cdate;
	private String value;

	public String getCdate() {
		return cdate;
	}

	public void setCdate(String cdate) {
		this.cdate = cdate;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
