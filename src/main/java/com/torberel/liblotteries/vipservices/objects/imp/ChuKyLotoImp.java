/*
 * Loads one page of cycle records for a single loto value from the remote JSON service into
 * arrayChuKyLoto, along with the DuLieuChoNgay text and the server status in mMsgResponse. The URL
 * comes from a host, the service name and a template filled with loto, page size and page number.
 * The caller's JsonRequest is signed with an MD5 app key and posted. A failure inside the try
 * block is logged and empties the list, discarding rows parsed before it.
 */
package com.torberel.liblotteries.vipservices.objects.imp;

import android.content.Context;
import android.util.Log;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.commonobjects.JsonResponse;
import com.torberel.liblotteries.config.VipServiceConfig;
import com.torberel.liblotteries.vipservices.objects.base.ChuKyLoto;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChuKyLotoImp {

	public String DuLieuChoNgay;
	/**
	 * Successful loads append here and nothing clears it first, so loading a second page on the
	 * same instance adds to the first page's rows.
	 */
	public ArrayList<ChuKyLoto> arrayChuKyLoto;

	public JsonResponse mMsgResponse;
	
	public ChuKyLotoImp(){
		DuLieuChoNgay="";
		arrayChuKyLoto = new ArrayList<ChuKyLoto>();
		mMsgResponse = new JsonResponse();
	}
	
	public void LoadFromService(Context context, String hostdomain, JsonRequest mJsonRequest, String loto, int pageIndex, int rowsAmount){

		String url = hostdomain;
		if(StringUtility.isBlank(url))
			url =  VipServiceConfig.defaultHostDomain;
		url += VipServiceConfig.serviceName;
		if(!url.startsWith("http"))
			url = "http://" + url;
		String appkey = StringUtility.MD5Hash(VipServiceConfig.serviceUserName+VipServiceConfig.servicePassword+mJsonRequest.getRequestTime() + mJsonRequest.getCustomerId());

		// pageIndex fills {PageNumber} and rowsAmount fills {PageSize}; for example, 2 and 20 put
		// "2" and "20" into the URI.
		String uri = VipServiceConfig.tkLTMBTheoChuKyUriTemplate
				.replace("{Loto}", loto+"")
				.replace("{PageSize}", rowsAmount+"")
				.replace("{PageNumber}", pageIndex+"");
		String serviceUrl=url+uri;
		if(VipServiceConfig.logServiceUrl)
			Log.i("tkLTMBTheoChuKy_Url", serviceUrl);
		try{
			// Sets the function id and app key on the caller's request object, so they remain on
			// it after the call.
			mJsonRequest.setFunctionId(36);
			mJsonRequest.setAppKey(appkey);
			if(VipServiceConfig.logServiceUrl)
				Log.i("tkLTMBTheoChuKy_Body", mJsonRequest.buildJsonRequestBare());
			
			JSONObject json = ServiceCallUtility.getJsonObjectFromService(serviceUrl, mJsonRequest.buildJsonRequestBare());
			if(json != null){
				this.DuLieuChoNgay = json.getString("DuLieuChoNgay"); 
				
				JSONObject jsonMsgResponse = json.getJSONObject("JsonResponse");
				if(jsonMsgResponse!=null){
					mMsgResponse.setResultmsg(jsonMsgResponse.getString("resultmsg"));
					mMsgResponse.setStatus(jsonMsgResponse.getInt("status") + "");
				}
				// parse the loto cycle entries
				JSONArray jsonItemsResponse = json.getJSONArray("ResultResponse");
				// Each record is parsed from the element's text. ChuKy, DateId and SoLanVe must be
				// ints and Loto and NgayVe strings, or the loop stops at that record.
				for (int i = 0; i < jsonItemsResponse.length(); i++) {
					JSONObject jsonThread = new JSONObject(jsonItemsResponse.getString(i));

					ChuKyLoto obj = new ChuKyLoto();
					obj.setChuKy(jsonThread.getInt("ChuKy"));
					obj.setDateId(jsonThread.getInt("DateId"));
					obj.setLoto(jsonThread.getString("Loto"));
					obj.setNgayVe(jsonThread.getString("NgayVe"));
					obj.setSoLanVe(jsonThread.getInt("SoLanVe"));
					
					arrayChuKyLoto.add(obj);
				}
			}
		}catch (Exception e) {
			Log.i("Get Json from server", "ERROR " + e.getMessage());
			// Removes both the rows of this failed call and any kept from earlier calls, so after
			// an exception here the list is empty.
			arrayChuKyLoto.clear();
		}
	}	
}
