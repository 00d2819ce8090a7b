/*
 * Fetches ad settings off the UI thread and stores them for the rest of the app. The Context
 * arrives as the first execute argument, doInBackground requests AdsJson from the utility services
 * host, and onPostExecute saves its SMS fields, expiry and flag in preferences and publishes it in
 * Config.ads before calling completeTask. If the task is cancelled, a default AdsJson with flag 1
 * and partner "google" goes into Config.ads.
 */
package com.sysalin.xosotructiepv2.xstt.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.libapputility.objects.base.AdsJson;
import com.torberel.libapputility.objects.imp.AdsJsonImp;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;

public class AsyncAdsGetinfo extends AsyncTask<Context, Integer, AdsJson>
{
	private Context context;

	@Override
	protected AdsJson doInBackground(Context... params)
	{
		// A call to execute without a Context argument throws here.
		context = params[0];
		AdsJson obj = new AdsJson();

		JsonRequest request = Util.CopyFromConfigToJsonRequest(context);
		obj = AdsJsonImp.GetUsingPost(context, Config.UTILITY_SERVICES_HOSTDOMAIN(), request);

		return obj;
	}

	@Override
	protected void onPostExecute(AdsJson result)
	{
		try
		{
			// A field is saved only when its trimmed text is neither empty nor the literal "null",
			// so a blank value keeps the previous preference.
			if (!result.getSmsCommand().trim().equals("") && !result.getSmsCommand().trim().equals("null"))
				PreferenceUtility.writeString(context, "thamkhaoxs_ADS_SMS_CONTENT", result.getSmsCommand().trim());
			if (!result.getSmsServiceNumber().trim().equals("") && !result.getSmsServiceNumber().trim().equals("null"))
				PreferenceUtility.writeString(context, "thamkhaoxs_ADS_SMS_NUMBER", result.getSmsServiceNumber().trim());
			if (!result.getExpiredDate().trim().equals("") && !result.getExpiredDate().trim().equals("null"))
				PreferenceUtility.writeString(context, "thamkhaoxs_ADS_EXPIRE_DATE", result.getExpiredDate().trim());

			// The flag is written every time, with no empty-value check.
			PreferenceUtility.writeInteger(context, "thamkhaoxs_ADS_FLAG", result.getAdFlag());

			Config.ads = result;

			// Runs only if every step above succeeded; a null result or field throws first, so
			// neither Config.ads nor this hook is set or run, and writes already made stay saved.
			this.completeTask();

		} catch (Exception ex)
		{
			ex.printStackTrace();
		}

	}

	@Override
	protected void onCancelled()
	{
		// Without this default, Config.ads would not be set after a cancel.
		AdsJson obj = new AdsJson();
		obj.setAdFlag((byte) 1);
		obj.setAdvPartnerName("google");
		Config.ads = obj;
	}

	protected void completeTask()
	{

	}

}
