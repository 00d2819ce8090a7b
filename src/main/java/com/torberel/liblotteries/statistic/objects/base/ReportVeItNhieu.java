/*
 * Bundles six LotosItem lists together with a JsonResponse. Three lists are prefixed Lt and three
 * DB, with the matching suffixes chuave, venhieu and veit. Each setter keeps the reference it is
 * given and each getter hands it back, so nothing is sorted, copied or filled here.
 */
package com.torberel.liblotteries.statistic.objects.base;

import com.torberel.commonobjects.JsonResponse;

import java.util.List;

public class ReportVeItNhieu {
	private List<LotosItem> Ltchuave;
	private List<LotosItem> Ltvenhieu;
	private List<LotosItem> Ltveit;
	private List<LotosItem> DBchuave;
	private List<LotosItem> DBvenhieu;
	private List<LotosItem> DBveit;
	/**
	 * This field and the six lists are set independently, so any of them can be null while the
	 * others hold values.
	 */
	private JsonResponse mMsgResponse;
	public List<LotosItem> getDBchuave() {
		return DBchuave;
	}
	public void setDBchuave(List<LotosItem> dBchuave) {
		DBchuave = dBchuave;
	}
	public List<LotosItem> getDBveit() {
		return DBveit;
	}
	public void setDBveit(List<LotosItem> dBveit) {
		DBveit = dBveit;
	}
	public List<LotosItem> getDBvenhieu() {
		return DBvenhieu;
	}
	public void setDBvenhieu(List<LotosItem> dBvenhieu) {
		DBvenhieu = dBvenhieu;
	}
	public List<LotosItem> getLtchuave() {
		return Ltchuave;
	}
	public void setLtchuave(List<LotosItem> ltchuave) {
		Ltchuave = ltchuave;
	}
	public List<LotosItem> getLtveit() {
		return Ltveit;
	}
	public void setLtveit(List<LotosItem> ltveit) {
		Ltveit = ltveit;
	}
	public List<LotosItem> getLtvenhieu() {
		return Ltvenhieu;
	}
	public void setLtvenhieu(List<LotosItem> ltvenhieu) {
		Ltvenhieu = ltvenhieu;
	}
	public JsonResponse getmMsgResponse() {
		return mMsgResponse;
	}
	public void setmMsgResponse(JsonResponse mMsgResponse) {
		this.mMsgResponse = mMsgResponse;
	}

}
