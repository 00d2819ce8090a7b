/*
 * Carries the fields of a service request and serializes them, together with a list of name/value
 * parameters, into a JSON string through org.json's JSONStringer. Callers set the identifying
 * fields through setters or the four-argument constructor, append Params with addParams, then call
 * buildJsonRequest to nest everything under a key they choose, or buildJsonRequestBare for a flat
 * object. Both build methods read the same ParamsList, so parameters added or removed through the
 * returned list show up in the next build. Key names come from CommonObjectConfig.
 */
package com.torberel.commonobjects;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class JsonRequest {
	
	//Variables
	private String MethodName = "";
	/**
	 * Not null after either constructor; setParamsList(null) makes addParams and both build
	 * methods throw NullPointerException, which the JSONException handlers do not catch.
	 */
	private ArrayList<Params> ParamsList;
	private short ApplicationId;
	private short PlatformId;
	private String Identifier= "";
	private String RequestTime= "";
	private String AppKey="";
	private short AppChargeTypeId;
	private short AppPlatformId;
    /**
     * Unlike the other strings, AppVersion has no initializer and stays null until set; the build
     * methods then write JSON null for it.
     */
    private String AppVersion;
    private short BusinessPartnerId;
    private int BusinessApplicationPlatformId;
    private int CustomerId;
	private int FunctionId;
    /**
     * Has only its getter and setter; neither build method writes it.
     */
    private int SessionId;
	
	public JsonRequest()	{
		  Identifier		= "" ;
		  RequestTime		= "" ;
          AppKey			= "" ;
		  ParamsList		= new ArrayList<Params>();
	}
	
	/**
	 * Leaves MethodName empty, AppVersion null and the remaining numeric ids at zero, so callers
	 * set those before building.
	 */
	public JsonRequest(short pPlatformId, short pApplicationId,int CustomerId, short AppPlatformId)
	{
		
		ApplicationId		= pApplicationId;
		PlatformId			= pPlatformId;
		Identifier			= "" ;
		RequestTime			= "" ;
		AppKey				= "" ;
		ParamsList			= new ArrayList<Params>();
    	this.CustomerId      = CustomerId ;
    	this.AppPlatformId=AppPlatformId;
       	
	}
	
	public String getMethodName() {
		return MethodName;
	}
	public void setMethodName(String methodName) {
		MethodName = methodName;
	}
	
	/**
	 * Returns the live list, not a copy, so changes made through it alter what later builds emit.
	 */
	public ArrayList<Params> getParamsList() {
		return ParamsList;
	}
	public void setParamsList(ArrayList<Params> paramsList) {
		ParamsList = paramsList;
	}
	
	public short getApplicationId() {
		return ApplicationId;
	}
	public void setApplicationId(short applicationId) {
		ApplicationId = applicationId;
	}
	
	public short getPlatformId() {
		return PlatformId;
	}
	public void setPlatformId(short platformId) {
		PlatformId = platformId;
	}
	
	public String getIdentifier() {
		return Identifier;
	}
	public void setIdentifier(String identifier) {
		Identifier = identifier;
	}
	
	public String getRequestTime() {
		return RequestTime;
	}
	public void setRequestTime(String requestTime) {
		RequestTime = requestTime;
	}
	
	public String getAppKey() {
		return AppKey;
	}
	public void setAppKey(String appKey) {
		AppKey = appKey;
	}
	
	/**
	 * Delegates to ArrayList.get, so an index outside 0..size-1 throws IndexOutOfBoundsException.
	 */
	public Params getParams(int index)
	{
		return ParamsList.get(index);
	}
	
	public void addParams(Params lpParams)
	{
		ParamsList.add(lpParams);
	}
	
	/**
	 * Inserts at index and shifts later parameters right; index may equal size to append, and
	 * anything beyond throws IndexOutOfBoundsException.
	 */
	public void addParams(Params lpParams,int index)
	{
		ParamsList.add(index, lpParams);
	}

	public short getAppChargeTypeId() {
		return AppChargeTypeId;
	}

	public void setAppChargeTypeId(short appChargeTypeId) {
		AppChargeTypeId = appChargeTypeId;
	}

	public short getAppPlatformId() {
		return AppPlatformId;
	}

	public void setAppPlatformId(short appPlatformId) {
		AppPlatformId = appPlatformId;
	}

	
    public String getAppVersion() {
		return AppVersion;
	}

	public void setAppVersion(String appVersion) {
		AppVersion = appVersion;
	}
	
	public short getBusinessPartnerId() {
		return BusinessPartnerId;
	}

	public void setBusinessPartnerId(short businessPartnerId) {
		BusinessPartnerId = businessPartnerId;
	}
	
	
	public int getCustomerId() {
		return CustomerId;
	}
	public void setCustomerId(int customerId) {
		CustomerId = customerId;
	}

	
	public int getFunctionId() {
		return FunctionId;
	}
	public void setFunctionId(int functionId) {
		FunctionId = functionId;
	}
	
	public int getBusinessApplicationPlatformId() {
		return BusinessApplicationPlatformId;
	}

	public void setBusinessApplicationPlatformId(int businessApplicationPlatformId) {
		BusinessApplicationPlatformId = businessApplicationPlatformId;
	}

	/**
	 * Builds {objectKey: {MethodName, ParamsList, ...ids}} and returns it as text, or an empty
	 * string after printing the stack trace if org.json raises JSONException.
	 */
	public String buildJsonRequest(String objectKey)
	{
		
		String 	retVal = "";
		
		try
		{
			JSONStringer paramsObject =   new JSONStringer();
			// The shape of ParamsList depends on the count: two or more params become an array,
			// exactly one becomes a single object, and none leaves the stringer empty. For
			// example, params named a and b give an array of two {pname, pvalue} objects, while a
			// lone a gives just its own {pname, pvalue} object with no brackets.
			boolean manyParams = ParamsList.size() > 1;
			if (manyParams)
				paramsObject.array();
			
			for (int i=0; i < ParamsList.size(); i++)
			{
				paramsObject.object()
				    				.key(CommonObjectConfig.Tag_Params_Name).value(ParamsList.get(i).getName()) 
									.key(CommonObjectConfig.Tag_Params_Value).value(ParamsList.get(i).getPvalue() ) 
				    			.endObject();
			}
			if (manyParams)
				paramsObject.endArray();
			
			String paramsObjectStr = paramsObject.toString();
			// With no params paramsJson is null and ParamsList comes out as JSON null; otherwise
			// parsing the text back means value() writes a nested structure rather than one
			// escaped string.
			Object paramsJson = (paramsObjectStr != null)
					? (manyParams ? new JSONArray(paramsObjectStr) : new JSONObject(paramsObjectStr)) : null;
			
			// The short and int ids are written as JSON numbers, and the order of keys here sets
			// their order in the output text.
			JSONStringer postObject =   new JSONStringer().object()
			 												.key(objectKey)
					 										.object()
															.key(CommonObjectConfig.Tag_JsonRequest_MethodName).value(this.getMethodName())
															.key(CommonObjectConfig.Tag_JsonRequest_ParamsList).value(paramsJson)
															.key(CommonObjectConfig.Tag_JsonRequest_ApplicationId).value(this.getApplicationId())
															.key(CommonObjectConfig.Tag_JsonRequest_PlatformId).value(this.getPlatformId())
															.key(CommonObjectConfig.Tag_JsonRequest_Identifier).value(this.getIdentifier())
															.key(CommonObjectConfig.Tag_JsonRequest_RequestTime).value(this.getRequestTime())
															.key(CommonObjectConfig.Tag_JsonRequest_AppKey).value(this.getAppKey())
					    									.key(CommonObjectConfig.Tag_JsonRequest_AppChargeTypeId).value(this.getAppChargeTypeId())
					    									.key(CommonObjectConfig.Tag_JsonRequest_AppPlatformId).value(this.getAppPlatformId())
					    									.key(CommonObjectConfig.Tag_JsonRequest_AppVersion).value(this.getAppVersion())
					    									.key(CommonObjectConfig.Tag_JsonRequest_BusinessPartnerId).value(this.getBusinessPartnerId())
					    									.key(CommonObjectConfig.Tag_JsonRequest_BusinessApplicationPlatformId).value(this.getBusinessApplicationPlatformId())
					    									.key(CommonObjectConfig.Tag_JsonRequest_CustomerId).value(this.getCustomerId())
    														.key(CommonObjectConfig.Tag_JsonRequest_FunctionId).value(this.getFunctionId())
															.endObject()
														  .endObject();
															
			// The params object is embedded as raw JSON
			retVal = postObject.toString();
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		
		return retVal;
				
	}
	
	/**
	 * Like buildJsonRequest but with no wrapping key, and ParamsList is always an array once there
	 * is at least one parameter, so a single param yields a one-element array. With no params it
	 * is JSON null; on JSONException it returns an empty string.
	 */
	public String buildJsonRequestBare()
	{
		String 	retVal = "";
		
		try
		{
			JSONStringer paramsObject =   new JSONStringer();
			
			for (int i=0; i < ParamsList.size(); i++)
			{
				// Opening the array on the first pass means an empty list writes nothing, which
				// matches the size check that closes it below.
				if (i == 0)
					paramsObject.array();
				paramsObject.object()
									.key(CommonObjectConfig.Tag_Params_Name).value(ParamsList.get(i).getName())
									.key(CommonObjectConfig.Tag_Params_Value).value(ParamsList.get(i).getPvalue())
									.endObject();
			}
			if (ParamsList.size() > 0)
				paramsObject.endArray();
			String  paramsObjectstr="";
			 paramsObjectstr= paramsObject.toString();
			
			JSONArray	newJArray;
			// The stringer yields null when nothing was written
			if(paramsObjectstr!= null) {
			     newJArray = new  JSONArray(paramsObjectstr);
				}else {
					newJArray = null;
				}
			
			JSONStringer postObject =   new JSONStringer().object()
														.key(CommonObjectConfig.Tag_JsonRequest_MethodName).value(this.getMethodName()) 
														.key(CommonObjectConfig.Tag_JsonRequest_ParamsList).value(newJArray)
														.key(CommonObjectConfig.Tag_JsonRequest_ApplicationId).value(this.getApplicationId())
														.key(CommonObjectConfig.Tag_JsonRequest_PlatformId).value(this.getPlatformId())
														.key(CommonObjectConfig.Tag_JsonRequest_Identifier).value(this.getIdentifier())
														.key(CommonObjectConfig.Tag_JsonRequest_RequestTime).value(this.getRequestTime())
														.key(CommonObjectConfig.Tag_JsonRequest_AppKey).value(this.getAppKey())
														.key(CommonObjectConfig.Tag_JsonRequest_AppChargeTypeId).value(this.getAppChargeTypeId())
														.key(CommonObjectConfig.Tag_JsonRequest_AppPlatformId).value(this.getAppPlatformId())
														.key(CommonObjectConfig.Tag_JsonRequest_AppVersion).value(this.getAppVersion())
														.key(CommonObjectConfig.Tag_JsonRequest_BusinessPartnerId).value(this.getBusinessPartnerId()) 
														.key(CommonObjectConfig.Tag_JsonRequest_BusinessApplicationPlatformId).value(this.getBusinessApplicationPlatformId())
														.key(CommonObjectConfig.Tag_JsonRequest_CustomerId).value(this.getCustomerId())
														.key(CommonObjectConfig.Tag_JsonRequest_FunctionId).value(this.getFunctionId())
														.endObject();
				 
			retVal = postObject.toString();
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		
		return retVal;
		
	}

    public int getSessionId() {
        return SessionId;
    }

    public void setSessionId(int sessionId) {
        SessionId = sessionId;
    }
}
