/*
 * Loads head-type loto statistics for one lottery and group over a date range. The constructor
 * stores the dates in dd/MM/yyyy form, and doInBackground converts them to ddMMyyyy before calling
 * LotoStatisticsImp.reportLotoByType with Tag_LotoStatisticsHead_Type on the lottery host.
 * taskPreExcute shows the supplied ProgressDialog with the loading text, and taskPostExcute is
 * empty, so the caller's override receives the list.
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

public class AsynGetReportLotoByType extends AsyncTask<Void, Void, List<LotoStatistics>>
{

	private Context context;
	private ProgressDialog progress;
	/**
	 * This default is always overwritten by the constructor, even with null.
	 */
	private String groupId = "1";
	private int lotteryId;
	private String inputdateto;
	private String inputdatefrom;
	/**
	 * Filled in by doInBackground with the converted form and kept only for the duration of the
	 * call.
	 */
	private String strDateTo;
	private String strDateFrom;

	public AsynGetReportLotoByType(Context context, ProgressDialog progress, int lotteryId, String groupId, String inputdatefrom, String inputdateto)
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
		// Converts the day-month-year text by dropping the separators; the order of day, month and
		// year stays the same.
		strDateTo = DateTimeUtility.convertDateTimeFormat(inputdateto, "dd/MM/yyyy", "ddMMyyyy");
		;
		strDateFrom = DateTimeUtility.convertDateTimeFormat(inputdatefrom, "dd/MM/yyyy", "ddMMyyyy");
		;
		try
		{
			// The from date comes before the to date in the call. String.valueOf on the String
			// groupId returns "null" for a null value instead of throwing.
			lotoStatistics = LotoStatisticsImp.reportLotoByType(Config.LOTTERY_SERVICES_HOSTDOMAIN(), String.valueOf(lotteryId), String.valueOf(groupId),
					ThamKhaoServiceConfig.Tag_LotoStatisticsHead_Type, strDateFrom, strDateTo, mJsonRequest);
		} catch (Exception ex)
		{
			// Any exception leaves the empty list in place, which is then returned.
			ex.printStackTrace();
		}
		return lotoStatistics;
	}

	/**
	 * Runs on the UI thread before the request. The ProgressDialog must not be null.
	 */
	protected void taskPreExcute()
	{
		progress.setMessage(context.getResources().getString(R.string.msgloading));
		progress.show();
	}

	/**
	 * Nothing in this class dismisses the dialog shown in taskPreExcute, so an override has to do
	 * it.
	 */
	protected void taskPostExcute(List<LotoStatistics> lotoStatistics)
	{

	}
}
