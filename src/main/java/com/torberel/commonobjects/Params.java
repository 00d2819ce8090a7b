/*
 * A name and value pair for one entry of a request's parameter list.
 */
package com.torberel.commonobjects;

/** One named value of a request's ParamsList. */
public class Params {
	private String Name = "";
	private String Pvalue = "";

	/**
	 * Leaves both fields as "" until the setters fill them.
	 */
	public Params() {
	}

	public Params(String name, String pvalue) {
		Name = name;
		Pvalue = pvalue;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getPvalue() {
		return Pvalue;
	}

	public void setPvalue(String pvalue) {
		Pvalue = pvalue;
	}
}
