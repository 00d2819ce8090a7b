package com.torberel.commonobjects;

import org.json.JSONObject;

/**
 * The services' plain answer: a status ("1" done; some calls put a new id here, "3" asks to pay
 * first) and a message. Both start as "".
 */
public class JsonResponse {
	private String Status = "";
	private String Resultmsg = "";

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getResultmsg() {
		return Resultmsg;
	}

	public void setResultmsg(String resultmsg) {
		Resultmsg = resultmsg;
	}

	public void parseJsonResponse(JSONObject json) {
		this.setStatus(json.optString(CommonObjectConfig.Tag_JsonResponse_Status));
		this.setResultmsg(json.optString(CommonObjectConfig.Tag_JsonResponse_Resultmsg));
	}
}
