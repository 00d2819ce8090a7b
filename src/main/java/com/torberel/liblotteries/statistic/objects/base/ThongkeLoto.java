/*
 * Holds three text values (date, boso and solan) whose setters and getters store and return them
 * unchanged. solan is a String, so no counting or arithmetic happens here.
 */
package com.torberel.liblotteries.statistic.objects.base;

public class ThongkeLoto {
	private String date;
	private String boso;
	private String solan;

	public void setDate(String date) {
		this.date = date;
	}

	public void setBoso(String boso) {
		this.boso = boso;
	}

	public void setSolan(String solan) {
		this.solan = solan;
	}

	public String getDate() {
		return date;
	}

	public String getBoso() {
		return boso;
	}

	public String getSolan() {
		return solan;
	}
}
