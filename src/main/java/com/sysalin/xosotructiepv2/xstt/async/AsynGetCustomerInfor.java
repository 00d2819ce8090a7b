/*
 * Fetches the current customer's account record off the UI thread. doInBackground builds a
 * JsonRequest from config and calls CustomersJsonImp.GetInfo on the account services host. The
 * customer passed to the constructor is not sent anywhere; the service result replaces it and goes
 * to taskPostExcute, which callers override.
 */
package com.sysalin.xosotructiepv2.xstt.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.libaccount.objects.base.CustomersJson;
import com.torberel.libaccount.objects.imp.CustomersJsonImp;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;

public class AsynGetCustomerInfor extends AsyncTask<Void, Void, CustomersJson>
{

	private CustomersJson customer;
	private CustomersJsonImp cusImp;
	private Context context;

	public AsynGetCustomerInfor(Context context, CustomersJson customer)
	{
		this.context = context;
		this.customer = customer;
	}

	@Override
	protected void onPostExecute(CustomersJson result)
	{
		this.taskPostExcute(result);
	}

	@Override
	protected void onPreExecute()
	{
		this.taskPreExcute();
	}

	@Override
	protected CustomersJson doInBackground(Void... params)
	{
		cusImp = new CustomersJsonImp();
		JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequest(context);
		// GetInfo is called statically, and no exception handling surrounds it, so a failure
		// escapes doInBackground.
		customer = CustomersJsonImp.GetInfo(context, Config.ACCOUNT_SERVICES_HOSTDOMAIN(), mJsonRequest);
		return customer;
	}

	protected void taskPreExcute()
	{

	}

	/**
	 * Receives the service result on the UI thread.
	 */
	protected void taskPostExcute(CustomersJson result)
	{

	}
}
