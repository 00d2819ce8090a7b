/*
 * Collects one page visit through its setters and writes it with buildJsonRequestBare as the body
 * of a log request; nothing is parsed back.
 */
package com.torberel.libapputility.objects.base;

import com.torberel.libapputility.config.AppUtilityServiceConfig;

import org.json.JSONException;
import org.json.JSONStringer;

/** One visit of a page of the app, logged to the service. */
public class ApplicationLogs {
	private String RequestPage = "";
	/**
	 * Kept as text, so whatever format the caller sets is sent unchanged.
	 */
	private String RequestTime = "";
	private String Identifier = "";
	private String AppVersion = "";

	public void setRequestPage(String requestPage) {
		RequestPage = requestPage;
	}

	public String getRequestTime() {
		return RequestTime;
	}

	public void setRequestTime(String requestTime) {
		RequestTime = requestTime;
	}

	public String getIdentifier() {
		return Identifier;
	}

	public void setIdentifier(String identifier) {
		Identifier = identifier;
	}

	public void setAppVersion(String appVersion) {
		AppVersion = appVersion;
	}

	public String buildJsonRequestBare() {
		String retVal = "";
		try {
			// Writes the four fields under AppUtilityServiceConfig's key names; on a JSON error
			// the trace is printed and "" is returned instead.
			retVal = new JSONStringer().object()
					.key(AppUtilityServiceConfig.Tag_ApplicationLogs_RequestPage).value(RequestPage)
					.key(AppUtilityServiceConfig.Tag_ApplicationLogs_RequestTime).value(RequestTime)
					.key(AppUtilityServiceConfig.Tag_ApplicationLogs_Identifier).value(Identifier)
					.key(AppUtilityServiceConfig.Tag_ApplicationLogs_AppVersion).value(AppVersion)
					.endObject().toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return retVal;
	}
}
