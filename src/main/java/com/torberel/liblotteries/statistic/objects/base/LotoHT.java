/*
 * Holds a head value and a tail value as Strings, set and read without checks; both are null until
 * set.
 */
package com.torberel.liblotteries.statistic.objects.base;

public class LotoHT {
	private String LHead;
	private String LTail;

	public String getLHead() {
		return LHead;
	}

	public void setLHead(String lHead) {
		LHead = lHead;
	}

	public String getLTail() {
		return LTail;
	}

	public void setLTail(String lTail) {
		LTail = lTail;
	}
}
