/*
 * Pairs a list of LotteryPrizeView results with the JsonResponse status that came with them,
 * through plain getters and setters.
 */
package com.torberel.liblotteries.vipservices.objects.imp;

import com.torberel.commonobjects.JsonResponse;
import com.torberel.liblotteries.object.base.LotteryPrizeView;

import java.util.List;

public class SpecialPrizeItem {
	/**
	 * Null until setListResult runs; the getter returns the stored reference itself.
	 */
	private List<LotteryPrizeView> listResult;
	private JsonResponse mMsgResponse;

	public List<LotteryPrizeView> getListResult() {
		return listResult;
	}

	public void setListResult(List<LotteryPrizeView> listResult) {
		this.listResult = listResult;
	}

	public JsonResponse getmMsgResponse() {
		return mMsgResponse;
	}

	public void setmMsgResponse(JsonResponse mMsgResponse) {
		this.mMsgResponse = mMsgResponse;
	}

	
}
