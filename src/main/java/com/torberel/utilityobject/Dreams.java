package com.torberel.utilityobject;

import com.sysalin.xosotructiepv2.objects.Dream;

/** A dream of the older utility service: the newer program's Dream with its id, first letter and record data. */
public class Dreams extends Dream {
	private int DreamId;
	private String DreamFirstChar = "";
	private String CrDateTime = "";
	private String CrUserId = "";
	private int StatusId;

	public void setDreamId(int dreamId) {
		DreamId = dreamId;
	}

	public String getDreamFirstChar() {
		return DreamFirstChar;
	}

	public void setDreamFirstChar(String dreamFirstChar) {
		DreamFirstChar = dreamFirstChar;
	}

	public void setCrDateTime(String crDateTime) {
		CrDateTime = crDateTime;
	}

	public void setCrUserId(String crUserId) {
		CrUserId = crUserId;
	}

	public void setStatusId(int statusId) {
		StatusId = statusId;
	}
}
