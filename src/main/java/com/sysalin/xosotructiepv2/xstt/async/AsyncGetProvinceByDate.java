/*
 * Loads the list of lotteries to show for a group from the lottery service and hands it to
 * taskPostExcute on the UI thread. params[0] is the group id and params[1] a date; group "1" asks
 * for the lotteries of that date, while any other group asks for its latest list and the date goes
 * unused. Without network, or when the call throws, the list comes back empty.
 */
package com.sysalin.xosotructiepv2.xstt.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.liblotteries.object.base.ViewLotteries;
import com.torberel.liblotteries.object.imp.LotteriesImp;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;

import java.util.ArrayList;
import java.util.List;

public class AsyncGetProvinceByDate extends
		AsyncTask<String, Void, List<ViewLotteries>> {
	private Context context;

	public AsyncGetProvinceByDate(Context context) {
		super();
		this.context = context;
	}

	@Override
	protected void onPostExecute(List<ViewLotteries> result) {
		taskPostExcute(result);
	}

	@Override
	protected void onPreExecute() {
		taskPreExcute();
	}

	@Override
	protected List<ViewLotteries> doInBackground(String... params) {
		
		String groupId = params[0];
		String date = "";
		// A null date is kept as an empty string so the replace below is never called on null.
		if (params[1] == null) {
			date = "";
		} else
			date = params[1].replace("/", "-");

		List<ViewLotteries> arrayLotteryProvince = new ArrayList<ViewLotteries>();
		JsonRequest request = Util
				.CopyFromConfigToJsonRequest(context);
		// The request is built before this try, so a failure while building it is not caught here.
		try {
			if (DeviceUtility.checkNetworkEnable(context, false)) {

				if (groupId.equals("1"))
					arrayLotteryProvince = LotteriesImp
							.GetLotteryByDate(
									Config.LOTTERY_SERVICES_HOSTDOMAIN(), date,
									request);
				else
					arrayLotteryProvince = LotteriesImp
							.GetLotteryListLatest(
									Config.LOTTERY_SERVICES_HOSTDOMAIN(),
									groupId, request);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return arrayLotteryProvince;
	}

	protected void taskPreExcute() {

	}

	protected void taskPostExcute(List<ViewLotteries> result) {

	}
}
