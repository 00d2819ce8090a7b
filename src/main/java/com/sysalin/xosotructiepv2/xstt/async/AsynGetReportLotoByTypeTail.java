/*
 * Loads tail-type loto statistics for one lottery and group over a date range. The constructor
 * stores dates in dd/MM/yyyy form, and doInBackground converts them to ddMMyyyy before calling
 * LotoStatisticsImp.reportLotoByType with Tag_LotoStatisticsTail_Type on the lottery host. The
 * supplied ProgressDialog is shown in taskPreExcute, and the list goes to taskPostExcute, which
 * callers override.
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

public class AsynGetReportLotoByTypeTail extends AsyncTask<Void, Void, List<LotoStatistics>>
{

	private Context context;
	private ProgressDialog progress;
	/**
	 * The constructor always overwrites this value.
	 */
	private String groupId = "1";
	private int lotteryId;
	private String inputdateto;
	private String inputdatefrom;
	private String strDateTo;
	/**
	 * Set during doInBackground from inputdatefrom.
	 */
	private String strDateFrom;

	public AsynGetReportLotoByTypeTail(Context context, ProgressDialog progress, int lotteryId, String groupId, String inputdatefrom, String inputdateto)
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
		// The input must match dd/MM/yyyy for the conversion to ddMMyyyy.
		strDateTo = DateTimeUtility.convertDateTimeFormat(inputdateto, "dd/MM/yyyy", "ddMMyyyy");
		;
		strDateFrom = DateTimeUtility.convertDateTimeFormat(inputdatefrom, "dd/MM/yyyy", "ddMMyyyy");
		;
		try
		{
			// The tail tag is what sets this task apart from the head and sum variants.
			lotoStatistics = LotoStatisticsImp.reportLotoByType(Config.LOTTERY_SERVICES_HOSTDOMAIN(), String.valueOf(lotteryId), String.valueOf(groupId),
					ThamKhaoServiceConfig.Tag_LotoStatisticsTail_Type, strDateFrom, strDateTo, mJsonRequest);
		} catch (Exception ex)
		{
			// Only printed; the empty list from above is returned.
			ex.printStackTrace();
		}
		return lotoStatistics;
	}

	/**
	 * Shows the caller's dialog on the UI thread with the loading text.
	 */
	protected void taskPreExcute()
	{
		progress.setMessage(context.getResources().getString(R.string.msgloading));
		progress.show();
	}

	/**
	 * The override has to dismiss the dialog and use the list.
	 */
	protected void taskPostExcute(List<LotoStatistics> lotoStatistics)
	{

	}
}
