/*
 * Collects a device's push registration through setters and writes it with buildJsonRequestBare as
 * a request body; it has no getters and no parse step.
 */
package com.torberel.libapputility.objects.base;

import com.torberel.libapputility.config.AppUtilityServiceConfig;

import org.json.JSONException;
import org.json.JSONStringer;

/** A device's push registration: its push id, the device and whether it takes notices. */
public class NotifyRegistersJson {
	private String RegisterId = "";
	private String Identifier = "";
	private int NotifyStatusId;
	/**
	 * Sent as the caller's text, with no date formatting applied here.
	 */
	private String RegisterDate = "";

	public void setRegisterId(String registerId) {
		RegisterId = registerId;
	}

	public void setIdentifier(String identifier) {
		Identifier = identifier;
	}

	public void setNotifyStatusId(int notifyStatusId) {
		NotifyStatusId = notifyStatusId;
	}

	public void setRegisterDate(String registerDate) {
		RegisterDate = registerDate;
	}

	public String buildJsonRequestBare() {
		String retVal = "";
		try {
			// NotifyStatusId goes out as a JSON number and the rest as strings; a JSON error
			// prints its trace and yields "".
			retVal = new JSONStringer().object()
					.key(AppUtilityServiceConfig.Tag_NotifyRegistersJson_RegisterId).value(RegisterId)
					.key(AppUtilityServiceConfig.Tag_NotifyRegistersJson_Identifier).value(Identifier)
					.key(AppUtilityServiceConfig.Tag_NotifyRegistersJson_NotifyStatusId).value(NotifyStatusId)
					.key(AppUtilityServiceConfig.Tag_NotifyRegistersJson_RegisterDate).value(RegisterDate)
					.endObject().toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return retVal;
	}
}
