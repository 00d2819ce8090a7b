/*
 * Holds one display row of four Strings: a value, a counter, a percent and a width. All are text,
 * so the counter and percent are not summed or parsed here.
 */
package com.torberel.liblotteries.statistic.objects.base;

public class LotosItem {
	private String Loto;
	private String Counter;
	private String Percent;
	private String Width;

	public String getLoto() {
		return Loto;
	}

	public void setLoto(String loto) {
		Loto = loto;
	}

	public String getCounter() {
		return Counter;
	}

	public void setCounter(String counter) {
		Counter = counter;
	}

	public String getPercent() {
		return Percent;
	}

	public void setPercent(String percent) {
		Percent = percent;
	}

	public String getWidth() {
		return Width;
	}

	public void setWidth(String width) {
		Width = width;
	}

}
