package com.sysalin.xosotructiepv2.lottery.objects.base;

import java.util.ArrayList;
import java.util.List;

/** A set of numbers played together ("lô xiên") on a date, of a kind ("1" one number each). */
public class Loxien {
	private List<String> number = new ArrayList<String>();
	private String crDate;
	private String type;

	public List<String> getNumber() {
		return number;
	}

	public String getCrDate() {
		return crDate;
	}

	public String getType() {
		return type;
	}
}
