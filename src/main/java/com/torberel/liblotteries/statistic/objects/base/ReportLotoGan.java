/*
 * Holds two LotosItem lists, lLotoGan and lLotoPairGan, stored by reference as given; each stays
 * null until its setter runs.
 */
package com.torberel.liblotteries.statistic.objects.base;

import java.util.List;

public class ReportLotoGan {
	private List<LotosItem> lLotoGan;
	private List<LotosItem> lLotoPairGan;

	/**
	 * The accessor names keep the lowercase l prefix: getlLotoGan, not getLLotoGan.
	 */
	public List<LotosItem> getlLotoGan() {
		return lLotoGan;
	}

	public void setlLotoGan(List<LotosItem> lLotoGan) {
		this.lLotoGan = lLotoGan;
	}

	public List<LotosItem> getlLotoPairGan() {
		return lLotoPairGan;
	}

	public void setlLotoPairGan(List<LotosItem> lLotoPairGan) {
		this.lLotoPairGan = lLotoPairGan;
	}

}
