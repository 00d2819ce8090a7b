/*
 * Loads sum-type loto statistics for one lottery and group over a date range. The constructor
 * stores dates in dd/MM/yyyy form, and doInBackground converts them to ddMMyyyy before calling
 * LotoStatisticsImp.reportLotoByType with Tag_LotoStatisticsSum_Type on the lottery host.
 * taskPreExcute shows the supplied ProgressDialog, and taskPostExcute is an empty hook that
 * callers override to receive the list.
 */
package com.sysalin.xosotructiepv2.xstt.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.liblotteries.config.ThamKhaoServiceConfig;
import com.torberel.liblotteries.statistic.objects.base.LotoStatistics;
import com.torberel.liblotteries.statistic.objects.imp.LotoStatisticsImp;
import com.torberel.libutility.DateTimeUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;

import java.util.ArrayList;
import java.util.List;

public class AsynGetReportLotoByTypeSum extends AsyncTask<Void, Void, List<LotoStatistics>>
{

	private Context context;
	private ProgressDialog progress;
	/**
	 * Always replaced by the constructor argument.
	 */
	private String groupId = "1";
	private int lotteryId;
	private String inputdateto;
	private String inputdatefrom;
	/**
	 * Holds the converted to date for the service call.
	 */
	private String strDateTo;
	private String strDateFrom;

	public AsynGetReportLotoByTypeSum(Context context, ProgressDialog progress, int lotteryId, String groupId, String inputdatefrom, String inputdateto)
	{
		this.context = context;
		this.lotteryId = lotteryId;
		this.groupId = groupId;
		this.inputdatefrom = inputdatefrom;
		this.inputdateto = inputdateto;
		this.progress = progress;
	}

	@Override
	protected void onPostExecute(List<LotoStatistics> result)
	{
		this.taskPostExcute(result);
	}

	@Override
	protected void onPreExecute()
	{
		this.taskPreExcute();
	}

	@Override
	protected List<LotoStatistics> doInBackground(Void... params)
	{
		List<LotoStatistics> lotoStatistics = new ArrayList<LotoStatistics>();
		JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequest(context);
		// Removes the separators from each date and keeps the day, month and year order that the
		// service expects.
		strDateTo = DateTimeUtility.convertDateTimeFormat(inputdateto, "dd/MM/yyyy", "ddMMyyyy");
		;
		strDateFrom = DateTimeUtility.convertDateTimeFormat(inputdatefrom, "dd/MM/yyyy", "ddMMyyyy");
		;
		try
		{
			// This differs from the head and tail tasks only in the type tag sent to the service.
			lotoStatistics = LotoStatisticsImp.reportLotoByType(Config.LOTTERY_SERVICES_HOSTDOMAIN(), String.valueOf(lotteryId), String.valueOf(groupId),
					ThamKhaoServiceConfig.Tag_LotoStatisticsSum_Type, strDateFrom, strDateTo, mJsonRequest);
		} catch (Exception ex)
		{
			// After a failure the returned list is empty, not null.
			ex.printStackTrace();
		}
		return lotoStatistics;
	}

	/**
	 * Needs a non-null dialog; it shows the loading string before the background work starts.
	 */
	protected void taskPreExcute()
	{
		progress.setMessage(context.getResources().getString(R.string.msgloading));
		progress.show();
	}

	/**
	 * The dialog stays visible unless the caller's override dismisses it.
	 */
	protected void taskPostExcute(List<LotoStatistics> lotoStatistics)
	{

	}
}
