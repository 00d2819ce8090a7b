/*
 * Loads the loto book types for the current customer off the UI thread. doInBackground builds a
 * JsonRequest from config and calls BookLotoImp.LotoBookTypes_GetListByCustomerId; the customer is
 * identified only by what that request carries. The result reaches taskPostExcute, which callers
 * override.
 */
package com.sysalin.xosotructiepv2.xstt.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.liblotteries.statistic.objects.base.LotoBookTypesList;
import com.torberel.liblotteries.vipservices.objects.imp.BookLotoImp;
import com.sysalin.xosotructiepv2.common.Util;

import java.util.ArrayList;
import java.util.List;

public class AsynGetLotoBookTypesByCustomerId extends AsyncTask<Void, Void, List<LotoBookTypesList>>
{
	private Context context;
	private BookLotoImp bookImp;

	public AsynGetLotoBookTypesByCustomerId(Context context)
	{
		this.context = context;
	}

	@Override
	protected void onPostExecute(List<LotoBookTypesList> result)
	{
		this.taskPostExcute(result);
	}

	@Override
	protected void onPreExecute()
	{
		this.taskPreExcute();
	}

	@Override
	protected List<LotoBookTypesList> doInBackground(Void... params)
	{
		bookImp = new BookLotoImp();
		// The default empty list is what gets returned when the call below throws.
		List<LotoBookTypesList> lotoBookTypes = new ArrayList<LotoBookTypesList>();
		JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequest(context);
		try
		{
			// The library method is called statically with no host argument, unlike the other
			// tasks here.
			lotoBookTypes = BookLotoImp.LotoBookTypes_GetListByCustomerId(context, mJsonRequest);
		} catch (Exception ex)
		{
			// The exception is only printed, so the caller cannot tell a failure from an empty
			// result.
			ex.printStackTrace();
		}
		return lotoBookTypes;

	}

	protected void taskPreExcute()
	{

	}

	protected void taskPostExcute(List<LotoBookTypesList> result)
	{

	}

}
