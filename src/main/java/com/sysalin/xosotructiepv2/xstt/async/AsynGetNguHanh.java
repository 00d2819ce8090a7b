/*
 * Loads ngu hanh data as a VanTrinh off the UI thread. The task takes two dates: date is passed to
 * VantrinhImp.getNguHanhInfo, while dateCurrent goes into the JsonRequest through
 * CopyFromConfigToJsonRequestDate. The result goes to taskPostExcute, which callers override.
 */
package com.sysalin.xosotructiepv2.xstt.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.utilityImp.VantrinhImp;
import com.torberel.utilityobject.VanTrinh;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;

public class AsynGetNguHanh extends AsyncTask<Void, Void, VanTrinh>
{
	private VanTrinh m_BoiVanTrinh;
	private String date;
	/**
	 * Carried only inside the request object, not as the lookup date.
	 */
	private String dateCurrent;
	private Context context;

	public AsynGetNguHanh(Context context, String date, String dateCurent)
	{
		this.context = context;
		this.date = date;
		dateCurrent = dateCurent;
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
		JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequestDate(context, dateCurrent);
		// No exception is caught around this call, so a failure escapes doInBackground.
		m_BoiVanTrinh = VantrinhImp.getNguHanhInfo(Config.LOTTERY_SERVICES_HOSTDOMAIN(), date, mJsonRequest);
		return m_BoiVanTrinh;
	}

	protected void taskPreExcute()
	{

	}

	protected void taskPostExcute(VanTrinh result)
	{

	}

}
