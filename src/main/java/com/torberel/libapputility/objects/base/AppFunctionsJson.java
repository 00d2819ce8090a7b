/*
 * Holds one app function record as plain fields and converts it to and from JSON, using key names
 * taken from AppUtilityServiceConfig. Serialization goes through JSONStringer with the same
 * sixteen keys in the same order, either wrapped under a key the caller chooses or as a bare
 * top-level object. Parsing reads those keys back with lenient opt lookups, so missing keys become
 * defaults instead of errors. AppFunctionsJsonImp.GetList builds its result list by creating one
 * instance per array element and calling parseAppFunctionsJson on it. Instances share no state,
 * and each one is filled either by setters or by a parse call.
 */
package com.torberel.libapputility.objects.base;

import com.torberel.libapputility.config.AppUtilityServiceConfig;
import com.torberel.libutility.StringUtility;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class AppFunctionsJson {
	/**
	 * Numeric fields start at 0, which is also what parsing stores when a key is absent, so an
	 * unset value and a missing key look the same.
	 */
	private int AppFunctionId;
	private short ApplicationId;
	private int ChargingAmount;
	/**
	 * Byte fields hold -128 to 127. Parsing narrows the int it reads to fit, so a value of 300 is
	 * stored as 44.
	 */
	private byte ChargingLocationId;
	/**
	 * Text fields start as empty strings rather than null, so an object whose text setters are
	 * never called still serializes every text key as an empty string.
	 */
	private String CrDateTime = "";
	private byte FeeFlagId;
	private String FunctionCode = "";
	private String FunctionDesc = "";
	private String FunctionName = "";
	private int FunctionOrder;
	private String IconPath = "";
	private String LastUpdate = "";
	private int ParentId;
	private short PlatformId;
	private byte StatusId;
	private String ViewPath = "";

	public int getAppFunctionId() {
		return AppFunctionId;
	}

	public void setAppFunctionId(int appFunctionId) {
		AppFunctionId = appFunctionId;
	}

	public short getApplicationId() {
		return ApplicationId;
	}

	public void setApplicationId(short applicationId) {
		ApplicationId = applicationId;
	}

	public int getChargingAmount() {
		return ChargingAmount;
	}

	public void setChargingAmount(int chargingAmount) {
		ChargingAmount = chargingAmount;
	}

	public byte getChargingLocationId() {
		return ChargingLocationId;
	}

	public void setChargingLocationId(byte chargingLocationId) {
		ChargingLocationId = chargingLocationId;
	}

	public String getCrDateTime() {
		return CrDateTime;
	}

	public void setCrDateTime(String crDateTime) {
		CrDateTime = crDateTime;
	}

	public byte getFeeFlagId() {
		return FeeFlagId;
	}

	public void setFeeFlagId(byte feeFlagId) {
		FeeFlagId = feeFlagId;
	}

	public String getFunctionCode() {
		return FunctionCode;
	}

	public void setFunctionCode(String functionCode) {
		FunctionCode = functionCode;
	}

	public String getFunctionDesc() {
		return FunctionDesc;
	}

	public void setFunctionDesc(String functionDesc) {
		FunctionDesc = functionDesc;
	}

	public String getFunctionName() {
		return FunctionName;
	}

	public void setFunctionName(String functionName) {
		FunctionName = functionName;
	}

	public int getFunctionOrder() {
		return FunctionOrder;
	}

	public void setFunctionOrder(int functionOrder) {
		FunctionOrder = functionOrder;
	}

	public String getIconPath() {
		return IconPath;
	}

	public void setIconPath(String iconPath) {
		IconPath = iconPath;
	}

	public String getLastUpdate() {
		return LastUpdate;
	}

	public void setLastUpdate(String lastUpdate) {
		LastUpdate = lastUpdate;
	}

	public int getParentId() {
		return ParentId;
	}

	public void setParentId(int parentId) {
		ParentId = parentId;
	}

	public short getPlatformId() {
		return PlatformId;
	}

	public void setPlatformId(short platformId) {
		PlatformId = platformId;
	}

	public byte getStatusId() {
		return StatusId;
	}

	public void setStatusId(byte statusId) {
		StatusId = statusId;
	}

	public String getViewPath() {
		return ViewPath;
	}

	public void setViewPath(String viewPath) {
		ViewPath = viewPath;
	}
	
	/**
	 * Produces {objectKey:{…sixteen fields…}}, so the outer object has exactly one member. On
	 * JSONException the stack trace is printed and an empty string is returned, so callers must
	 * read "" as a failure.
	 */
	public String buildJsonRequest(String objectKey) {
		String retVal = "";
		JSONStringer postObject = null;
		try {
			// The two endObject calls at the end close the inner object first and then the outer
			// one. Each key call must be followed by a value before the next key, or JSONStringer
			// throws.
			postObject = new JSONStringer().object()
					.key(objectKey).object()
					.key(AppUtilityServiceConfig.Tag_AppFunctionsJson_AppFunctionId).value(this.getAppFunctionId())
					.key(AppUtilityServiceConfig.Tag_AppFunctionsJson_ApplicationId).value(this.getApplicationId())
					.key(AppUtilityServiceConfig.Tag_AppFunctionsJson_ChargingAmount).value(this.getChargingAmount())
					.key(AppUtilityServiceConfig.Tag_AppFunctionsJson_ChargingLocationId).value(this.getChargingLocationId())
					.key(AppUtilityServiceConfig.Tag_AppFunctionsJson_CrDateTime).value(this.getCrDateTime())
					.key(AppUtilityServiceConfig.Tag_AppFunctionsJson_FeeFlagId).value(this.getFeeFlagId())
					.key(AppUtilityServiceConfig.Tag_AppFunctionsJson_FunctionCode).value(this.getFunctionCode())
					.key(AppUtilityServiceConfig.Tag_AppFunctionsJson_FunctionDesc).value(this.getFunctionDesc())
					.key(AppUtilityServiceConfig.Tag_AppFunctionsJson_FunctionName).value(this.getFunctionName())
					.key(AppUtilityServiceConfig.Tag_AppFunctionsJson_FunctionOrder).value(this.getFunctionOrder())
					.key(AppUtilityServiceConfig.Tag_AppFunctionsJson_IconPath).value(this.getIconPath())
					.key(AppUtilityServiceConfig.Tag_AppFunctionsJson_LastUpdate).value(this.getLastUpdate())
					.key(AppUtilityServiceConfig.Tag_AppFunctionsJson_ParentId).value(this.getParentId())
					.key(AppUtilityServiceConfig.Tag_AppFunctionsJson_PlatformId).value(this.getPlatformId())
					.key(AppUtilityServiceConfig.Tag_AppFunctionsJson_StatusId).value(this.getStatusId())
					.key(AppUtilityServiceConfig.Tag_AppFunctionsJson_ViewPath).value(this.getViewPath())
					.endObject()
					.endObject();
			retVal = postObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return retVal;		
	}
	
	/**
	 * Writes the same keys in the same order as buildJsonRequest, but without the wrapper, for
	 * bodies where this record is the top-level object. A failure again yields "".
	 */
	public String buildJsonRequestBare() {
		String retVal = "";
		JSONStringer postObject = null;
		try {
			postObject = new JSONStringer().object()
					.key(AppUtilityServiceConfig.Tag_AppFunctionsJson_AppFunctionId).value(this.getAppFunctionId())
					.key(AppUtilityServiceConfig.Tag_AppFunctionsJson_ApplicationId).value(this.getApplicationId())
					.key(AppUtilityServiceConfig.Tag_AppFunctionsJson_ChargingAmount).value(this.getChargingAmount())
					.key(AppUtilityServiceConfig.Tag_AppFunctionsJson_ChargingLocationId).value(this.getChargingLocationId())
					.key(AppUtilityServiceConfig.Tag_AppFunctionsJson_CrDateTime).value(this.getCrDateTime())
					.key(AppUtilityServiceConfig.Tag_AppFunctionsJson_FeeFlagId).value(this.getFeeFlagId())
					.key(AppUtilityServiceConfig.Tag_AppFunctionsJson_FunctionCode).value(this.getFunctionCode())
					.key(AppUtilityServiceConfig.Tag_AppFunctionsJson_FunctionDesc).value(this.getFunctionDesc())
					.key(AppUtilityServiceConfig.Tag_AppFunctionsJson_FunctionName).value(this.getFunctionName())
					.key(AppUtilityServiceConfig.Tag_AppFunctionsJson_FunctionOrder).value(this.getFunctionOrder())
					.key(AppUtilityServiceConfig.Tag_AppFunctionsJson_IconPath).value(this.getIconPath())
					.key(AppUtilityServiceConfig.Tag_AppFunctionsJson_LastUpdate).value(this.getLastUpdate())
					.key(AppUtilityServiceConfig.Tag_AppFunctionsJson_ParentId).value(this.getParentId())
					.key(AppUtilityServiceConfig.Tag_AppFunctionsJson_PlatformId).value(this.getPlatformId())
					.key(AppUtilityServiceConfig.Tag_AppFunctionsJson_StatusId).value(this.getStatusId())
					.key(AppUtilityServiceConfig.Tag_AppFunctionsJson_ViewPath).value(this.getViewPath())
					.endObject();
			retVal = postObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return retVal;		
	}
	
	/**
	 * Numeric keys are read with optInt, so a missing or non-numeric value gives 0. Text keys are
	 * read with optString, and values that StringUtility.isBlank rejects are stored as "". Fields
	 * are set one at a time in order, so an exception partway through leaves the earlier fields
	 * updated and the later ones unchanged. A null json fails on the first read and leaves every
	 * field as it was.
	 */
	public void parseAppFunctionsJson(JSONObject json) {
		try {
			this.setAppFunctionId(json.optInt(AppUtilityServiceConfig.Tag_AppFunctionsJson_AppFunctionId));
			// The cast keeps only the low 16 bits of the int, so 70000 would be stored as 4464.
			this.setApplicationId((short)json.optInt(AppUtilityServiceConfig.Tag_AppFunctionsJson_ApplicationId));
			this.setChargingAmount(json.optInt(AppUtilityServiceConfig.Tag_AppFunctionsJson_ChargingAmount));
			this.setChargingLocationId((byte)json.optInt(AppUtilityServiceConfig.Tag_AppFunctionsJson_ChargingLocationId));
			String tmp = json.optString(AppUtilityServiceConfig.Tag_AppFunctionsJson_CrDateTime);
			this.setCrDateTime(StringUtility.isBlank(tmp)? "": tmp);
			this.setFeeFlagId((byte)json.optInt(AppUtilityServiceConfig.Tag_AppFunctionsJson_FeeFlagId));
			tmp = json.optString(AppUtilityServiceConfig.Tag_AppFunctionsJson_FunctionCode);
			this.setFunctionCode(StringUtility.isBlank(tmp)? "": tmp);
			tmp = json.optString(AppUtilityServiceConfig.Tag_AppFunctionsJson_FunctionDesc);
			this.setFunctionDesc(StringUtility.isBlank(tmp)? "": tmp);
			tmp = json.optString(AppUtilityServiceConfig.Tag_AppFunctionsJson_FunctionName);
			this.setFunctionName(StringUtility.isBlank(tmp)? "": tmp);
			this.setFunctionOrder(json.optInt(AppUtilityServiceConfig.Tag_AppFunctionsJson_FunctionOrder));
			tmp = json.optString(AppUtilityServiceConfig.Tag_AppFunctionsJson_IconPath);
			this.setIconPath(StringUtility.isBlank(tmp)? "": tmp);
			tmp = json.optString(AppUtilityServiceConfig.Tag_AppFunctionsJson_LastUpdate);
			this.setLastUpdate(StringUtility.isBlank(tmp)? "": tmp);
			this.setParentId(json.optInt(AppUtilityServiceConfig.Tag_AppFunctionsJson_ParentId));
			this.setPlatformId((short)json.optInt(AppUtilityServiceConfig.Tag_AppFunctionsJson_PlatformId));

			this.setStatusId((byte)json.optInt(AppUtilityServiceConfig.Tag_AppFunctionsJson_StatusId));
			tmp = json.optString(AppUtilityServiceConfig.Tag_AppFunctionsJson_ViewPath);
			this.setViewPath(StringUtility.isBlank(tmp)? "": tmp);			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}	
}
