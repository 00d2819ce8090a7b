package com.torberel.libforum.objects.base;

import java.util.ArrayList;

/** One row of the pick report: the report cells of ten numbers. */
public class CustomerLotoReportRow {
	private ArrayList<CustomerLotoReport> Array = new ArrayList<CustomerLotoReport>();

	public ArrayList<CustomerLotoReport> getArray() {
		return Array;
	}
}
