/*
 * Loads every loto type offered by the VIP service off the UI thread. doInBackground builds a
 * JsonRequest from config and calls BookLotoImp.LoadServiceAllType on the VIP services host. The
 * list goes to taskPostExcute, which callers override to use it.
 */
package com.sysalin.xosotructiepv2.xstt.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.liblotteries.statistic.objects.base.LotoTypesList;
import com.torberel.liblotteries.vipservices.objects.imp.BookLotoImp;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;

import java.util.ArrayList;
import java.util.List;

public class AsynGetLotoType extends AsyncTask<Void, Void, List<LotoTypesList>>
{

	private Context context;
	private BookLotoImp bookImp;

	public AsynGetLotoType(Context context)
	{
		this.context = context;
	}

	@Override
	protected void onPostExecute(List<LotoTypesList> result)
	{
		this.taskPostExcute(result);
	}

	@Override
	protected void onPreExecute()
	{
		this.taskPreExcute();
	}

	@Override
	protected List<LotoTypesList> doInBackground(Void... params)
	{
		bookImp = new BookLotoImp();
		// This empty list is returned if LoadServiceAllType throws, so callers get an empty list
		// rather than null on a failure.
		List<LotoTypesList> lotoTypes = new ArrayList<LotoTypesList>();
		JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequest(context);
		try
		{
			lotoTypes = BookLotoImp.LoadServiceAllType(context, Config.VIP_SERVICES_HOSTDOMAIN(), mJsonRequest);
		} catch (Exception ex)
		{
			// Only printed; the result then looks the same as a service that has no types.
			ex.printStackTrace();
		}
		return lotoTypes;

	}

	protected void taskPreExcute()
	{

	}

	/**
	 * Receives the list on the UI thread after doInBackground returns.
	 */
	protected void taskPostExcute(List<LotoTypesList> result)
	{

	}

}
