/*
 * Loads one VanTrinh record for a given date off the UI thread. doInBackground builds a
 * JsonRequest from app config and asks VantrinhImp.getBoiVanTrinhInfo on the lottery services
 * host, and onPreExecute and onPostExecute only forward to taskPreExcute and taskPostExcute. Those
 * do nothing here, so callers override them to react to the result.
 */
package com.sysalin.xosotructiepv2.xstt.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.utilityImp.VantrinhImp;
import com.torberel.utilityobject.VanTrinh;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;

public class AsynGetBoiVanTrinh extends AsyncTask<Void, Void, VanTrinh>
{

	private VanTrinh m_BoiVanTrinh;
	private String date;
	private Context context;

	public AsynGetBoiVanTrinh(Context context, String date)
	{
		this.context = context;
		this.date = date;
	}

	@Override
	protected void onPostExecute(VanTrinh result)
	{
		this.taskPostExcute(result);
	}

	@Override
	protected void onPreExecute()
	{
		this.taskPreExcute();
	}

	@Override
	protected VanTrinh doInBackground(Void... params)
	{
		m_BoiVanTrinh = new VanTrinh();
		JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequest(context);
		// Nothing here catches an exception from this call, so it escapes doInBackground.
		m_BoiVanTrinh = VantrinhImp.getBoiVanTrinhInfo(Config.LOTTERY_SERVICES_HOSTDOMAIN(), date, mJsonRequest);
		return m_BoiVanTrinh;
	}

	protected void taskPreExcute()
	{

	}

	/**
	 * Runs on the UI thread with whatever the service call returned.
	 */
	protected void taskPostExcute(VanTrinh result)
	{

	}

}
