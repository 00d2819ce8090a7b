/*
 * Requests special prize statistics for one lottery and group over a date range from the lottery
 * service and hands the SpecialPrizeItem to taskPostExcute on the UI thread. params must hold
 * lotteryId, groupId, dateFrom and dateTo in that order.
 */
package com.sysalin.xosotructiepv2.xstt.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.liblotteries.statistic.objects.imp.LotoStatisticsImp;
import com.torberel.liblotteries.vipservices.objects.imp.SpecialPrizeItem;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;

public class AsyncStatisticSpecialPrize extends AsyncTask<String, Void, SpecialPrizeItem>{

	private Context context;
	
	public AsyncStatisticSpecialPrize(Context context) {
		super();
		this.context = context;
	}

	@Override
	protected void onPostExecute(SpecialPrizeItem result) {
		taskPostExcute(result);
	}

	@Override
	protected void onPreExecute() {
		taskPreExcute();
	}

	@Override
	protected SpecialPrizeItem doInBackground(String... params) {

		// Starts as a new item, so without network or on an error the hook receives this default
		// object rather than null.
		SpecialPrizeItem result = new SpecialPrizeItem();
		// The params are read outside the try, so fewer than four of them throws before any
		// request is made.
		String lotteryId = params[0];
		String groupId = params[1];
		String dateFrom = params[2];
		String dateTo = params[3];
		
		try {
			if (DeviceUtility.checkNetworkEnable(context, false)) {
				JsonRequest request = Util.CopyFromConfigToJsonRequest(context);
				result = LotoStatisticsImp.statisticSpecialPrize(Config.LOTTERY_SERVICES_HOSTDOMAIN(), lotteryId, groupId, dateFrom, dateTo, request);
			} 

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return result;
	}

	protected void taskPreExcute() {

	}

	protected void taskPostExcute(SpecialPrizeItem result) {

	}
}
