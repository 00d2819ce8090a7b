/*
 * Loads special prize statistics for a lottery, group and date range. doInBackground first checks
 * the network through DeviceUtility and, when it is off, returns a fresh empty SpecialPrizeItem
 * without calling the service. Otherwise it builds a JsonRequest from config and calls
 * LotoStatisticsImp.statisticSpecialPrize on the lottery host. taskPreExcute shows the supplied
 * ProgressDialog, and taskPostExcute is left for callers to override.
 */
package com.sysalin.xosotructiepv2.xstt.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.liblotteries.statistic.objects.imp.LotoStatisticsImp;
import com.torberel.liblotteries.vipservices.objects.imp.SpecialPrizeItem;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;

/**
 * The String parameters passed to execute are ignored; all inputs come from the constructor.
 */
public class AsynGetSpecialPrizeItem extends AsyncTask<String, Void, SpecialPrizeItem>
{
	private String lotteryId;
	private String groupId;
	/**
	 * These dates are passed to the service as given, with no format conversion, unlike the loto
	 * report tasks.
	 */
	private String dateTo;

	private ProgressDialog progress;
	private Context context;
	private SpecialPrizeItem result;
	private String dateFrom;

	public AsynGetSpecialPrizeItem(Context context, String lotteryId, String groupId, String dateFrom, String dateTo, ProgressDialog progress)
	{
		this.context = context;
		this.progress = progress;
		this.lotteryId = lotteryId;
		this.groupId = groupId;
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
	}

	@Override
	protected void onPostExecute(SpecialPrizeItem result)
	{
		this.taskPostExcute(result);
	}

	@Override
	protected void onPreExecute()
	{
		this.taskPreExcute();
	}

	@Override
	protected SpecialPrizeItem doInBackground(String... params)
	{
		// Stays the returned value if the network is off or the call throws, so the caller never
		// gets null from these paths.
		result = new SpecialPrizeItem();
		try
		{
			// The false argument is passed through to checkNetworkEnable.
			if (!DeviceUtility.checkNetworkEnable(context, false))
				return result;
			JsonRequest request = Util.CopyFromConfigToJsonRequest(context);
			result = LotoStatisticsImp.statisticSpecialPrize(Config.LOTTERY_SERVICES_HOSTDOMAIN(), this.lotteryId, this.groupId, this.dateFrom, this.dateTo,
					request);
		} catch (Exception ex)
		{
			// Swallowed after printing, so the empty item is returned.
			ex.printStackTrace();
		}
		return result;
	}

	protected void taskPreExcute()
	{
		progress.setMessage(context.getResources().getString(R.string.msgloading));
		progress.show();
	}

	/**
	 * The dialog shown in taskPreExcute is left to this override to close.
	 */
	protected void taskPostExcute(SpecialPrizeItem result)
	{

	}

}
