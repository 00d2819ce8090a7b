/*
 * Loads the signed-in customer's lotos list, one fixed page, off the UI thread. The constructor
 * reads the account id from preferences, and doInBackground puts it into a JsonRequest built from
 * config before calling CustomerLotosJsonImp.GetByCustomerPaging on the forum host. The result
 * goes unchanged to taskPostExcute, which callers override.
 */
package com.sysalin.xosotructiepv2.xstt.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.libforum.objects.base.CustomerLotosJson;
import com.torberel.libforum.objects.imp.CustomerLotosJsonImp;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import java.util.ArrayList;
import java.util.List;

public class AsynGetByCustomerByPaging extends AsyncTask<Void, Void, List<CustomerLotosJson>>
{
	/**
	 * No setter exists, so every request asks for the first page.
	 */
	private int pageIndex = 0;
	/**
	 * Combined with pageIndex, each request covers rows 0 to 19.
	 */
	private int rowsAmount = 20;
	private String customerId;
	private Context context;

	public AsynGetByCustomerByPaging(Context context)
	{
		this.context = context;
		// The signed-in account, as the older screens keep it.
		this.customerId = PreferenceUtility.readString(context, "thamkhaoxs_account_id", "0");
	}

	@Override
	protected void onPostExecute(List<CustomerLotosJson> result)
	{
		this.taskPostExcute(result);
	}

	@Override
	protected void onPreExecute()
	{
		this.taskPreExcute();
	}

	@Override
	protected List<CustomerLotosJson> doInBackground(Void... params)
	{
		List<CustomerLotosJson> listCust = new ArrayList<CustomerLotosJson>();
		JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequest(context);
		// A stored id that is not a decimal integer string makes Integer.valueOf throw
		// NumberFormatException, and it is not caught here.
		mJsonRequest.setCustomerId(Integer.valueOf(customerId));
		// The empty list created above is always replaced by this call's result.
		listCust = CustomerLotosJsonImp.GetByCustomerPaging(context, Config.FORUM_SERVICES_HOSTDOMAIN(), mJsonRequest, pageIndex, rowsAmount);
		return listCust;
	}

	/**
	 * Empty hook run on the UI thread before the request; override to prepare the screen.
	 */
	protected void taskPreExcute()
	{

	}

	protected void taskPostExcute(List<CustomerLotosJson> result)
	{

	}
}
