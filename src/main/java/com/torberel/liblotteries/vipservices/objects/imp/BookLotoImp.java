package com.torberel.liblotteries.vipservices.objects.imp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.commonobjects.JsonResponse;
import com.torberel.liblotteries.config.VipServiceConfig;
import com.torberel.liblotteries.statistic.objects.base.LotoBookTypesList;
import com.torberel.liblotteries.statistic.objects.base.LotoBooksJson;
import com.torberel.liblotteries.statistic.objects.base.LotoTypesList;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookLotoImp {

	
	
	/**
	 * Returns one LotoTypesList for each element of the response's mLotoTypesList array, copied
	 * field by field. A null response yields an empty list, and an exception partway through keeps
	 * the items already added.
	 */
	public static ArrayList<LotoTypesList> LoadServiceAllType(Context context,String serviceDomain, JsonRequest mJsonRequest) {
		
		if(StringUtility.isBlank(serviceDomain)){
			serviceDomain = VipServiceConfig.defaultMainXoSo;
		}
		serviceDomain = serviceDomain+VipServiceConfig.serviceNameUtility;
		if (!serviceDomain.startsWith("http")) {
			serviceDomain = "http://" + serviceDomain;
		}

		// The key is the MD5 of username, password and request time joined as strings, so it has
		// to be recomputed whenever the request time changes.
		String mAppkey = StringUtility.MD5Hash(VipServiceConfig.serviceUserName + VipServiceConfig.servicePassword +  mJsonRequest.getRequestTime());
		String url = "";
		

		url = serviceDomain + VipServiceConfig.tkLotoTypeList;
		
		if(VipServiceConfig.logServiceUrl){
			Log.i("tkLotoTypeList_url", url);
		}
		ArrayList<LotoTypesList> arrayTypeLoto=new ArrayList<LotoTypesList>();
		try {
						
			// Both the function id and the app key are written into the caller's request object,
			// and they stay set on it after this method returns.
			mJsonRequest.setFunctionId(31);
			mJsonRequest.setAppKey(mAppkey);
			//Day la cai test body 
			if(VipServiceConfig.logServiceUrl){
				Log.i("tkLotoTypeList_body", mJsonRequest.buildJsonRequestBare());
			}
			Log.i("data url",ServiceCallUtility.getJsonObjectFromService(url, mJsonRequest.buildJsonRequestBare())+"");
			JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, mJsonRequest.buildJsonRequestBare());
			if (json != null) {
				
				JSONArray jsonMsgResponse = json.optJSONArray("mLotoTypesList");
				for (int i = 0; i < jsonMsgResponse.length(); i++) {
					LotoTypesList ltoTypeList=new LotoTypesList();
					
					ltoTypeList.setLotoTypeId(jsonMsgResponse.getJSONObject(i).optInt("LotoTypeId"));
					ltoTypeList.setLotoTypeName(jsonMsgResponse.getJSONObject(i).optString("LotoTypeName"));
					ltoTypeList.setLotoTypeDesc(jsonMsgResponse.getJSONObject(i).optString("LotoTypeDesc"));
					// optInt gives 0 for a missing or non-numeric price key, so an absent price
					// reads as 0 instead of raising an error.
					ltoTypeList.setBetLotoPrice(jsonMsgResponse.getJSONObject(i).optInt("BetLotoPrice"));
					ltoTypeList.setWinPrice(jsonMsgResponse.getJSONObject(i).optInt("WinPrice"));
					
						
					arrayTypeLoto.add(ltoTypeList);
		
					
				}
				
				
			}
			
			

			
				
		} catch (Exception ex) {
			Log.i("Get Json from server all type", "ERROR " + ex.getMessage());

		}
		return arrayTypeLoto;
	}
	/**
	 * Unlike the static loaders, this one always starts from a blank domain and therefore always
	 * uses the default. The caller supplies the request time and app key, which replace the
	 * {RequestTime} and {AppKey} placeholders in the endpoint template. The body sent is the
	 * booking's own JSON.
	 */
	public JsonResponse LotoBookPost(Context context,String requesttime,String appkey, LotoBooksJson mltobook ){
		String serviceDomain= "";
		if(StringUtility.isBlank(serviceDomain)){
			serviceDomain = VipServiceConfig.defaultMainXoSo;
		}
		serviceDomain = serviceDomain+VipServiceConfig.serviceNameUtility;
		if (!serviceDomain.startsWith("http")) {
			serviceDomain = "http://" + serviceDomain;
		}
		String url= serviceDomain+ VipServiceConfig.tkLotoBookPost.replace("{RequestTime}","" +requesttime).replace("{AppKey}", "" +appkey);
		if(VipServiceConfig.logServiceUrl){
			Log.i("tkLotoTypeList_url", url);
		}
		
		// This object is returned even when nothing arrives. With no JSON or an exception, the
		// caller gets a freshly constructed JsonResponse that holds only its default values.
		JsonResponse msgResponse = new JsonResponse();
		try{
			JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, mltobook.buildJsonRequestBare());
			if(json!=null){
				msgResponse.parseJsonResponse(json);
			}
			
		}catch (Exception ex) {
			ex.printStackTrace();
		}
		return msgResponse;
	}
	/**
	 * Loads the customer's booked entries from mLotoTypesJsonList using the same domain, key and
	 * function-id scheme as LoadServiceAllType. The customer is identified only by what
	 * mJsonRequest already carries.
	 */
	public static ArrayList<LotoBookTypesList> LotoBookTypes_GetListByCustomerId(Context context,JsonRequest mJsonRequest) {
		
		String serviceDomain= "";
		if(StringUtility.isBlank(serviceDomain)){
			serviceDomain = VipServiceConfig.defaultMainXoSo;
		}
		
		serviceDomain = serviceDomain+VipServiceConfig.serviceNameUtility;
		if (!serviceDomain.startsWith("http")) {
			serviceDomain = "http://" + serviceDomain;
		}

		String mAppkey = StringUtility.MD5Hash(VipServiceConfig.serviceUserName + VipServiceConfig.servicePassword +  mJsonRequest.getRequestTime());
		String url = "";
		

		url = serviceDomain + VipServiceConfig.tkLotoBookTypes_GetListByCustomerId;
		
		if(VipServiceConfig.logServiceUrl){
			Log.i("tkLotoTypeList_url", url);
		}
		ArrayList<LotoBookTypesList> arrayTypeLoto=new ArrayList<LotoBookTypesList>();
		try {
						
			mJsonRequest.setFunctionId(31);
			mJsonRequest.setAppKey(mAppkey);
			//Day la cai test body 
			if(VipServiceConfig.logServiceUrl){
				Log.i("tkLotoTypeList_body", mJsonRequest.buildJsonRequestBare());
			}
			Log.i("data url",ServiceCallUtility.getJsonObjectFromService(url, mJsonRequest.buildJsonRequestBare())+"");
			JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, mJsonRequest.buildJsonRequestBare());
			if (json != null) {
				
				JSONArray jsonMsgResponse = json.optJSONArray("mLotoTypesJsonList");
				for (int i = 0; i < jsonMsgResponse.length(); i++) {
					LotoBookTypesList LtBookTypesList=new LotoBookTypesList();
					
					LtBookTypesList.setBetLotoType(jsonMsgResponse.getJSONObject(i).optInt("BetLotoType"));
					LtBookTypesList.setCreatedDate(jsonMsgResponse.getJSONObject(i).optString("CreatedDate"));
					LtBookTypesList.setCustomerId(jsonMsgResponse.getJSONObject(i).optInt("CustomerId"));
					LtBookTypesList.setDayWinMoney(jsonMsgResponse.getJSONObject(i).optString("DayWinMoney"));
					LtBookTypesList.setLotoBookId(jsonMsgResponse.getJSONObject(i).optInt("LotoBookId"));
					LtBookTypesList.setLotoBookTypeId(jsonMsgResponse.getJSONObject(i).optInt("LotoBookTypeId"));
					LtBookTypesList.setLotoNumberList(jsonMsgResponse.getJSONObject(i).optString("LotoNumberList"));
					LtBookTypesList.setLotoTypeName(jsonMsgResponse.getJSONObject(i).optString("LotoTypeName"));
					LtBookTypesList.setLotteryName(jsonMsgResponse.getJSONObject(i).optString("LotteryName"));
					// StatusId is read as an int and narrowed to short, so a value outside the
					// short range wraps around.
					LtBookTypesList.setStatusId((short)jsonMsgResponse.getJSONObject(i).optInt("StatusId"));
					LtBookTypesList.setIsMatchedCounter(jsonMsgResponse.getJSONObject(i).optInt("isMatchedCounter"));
					
						
					arrayTypeLoto.add(LtBookTypesList);
		
					
				}
				// Sap xep theo ngay 
				softbydate(arrayTypeLoto);
				
			}
			
			
		
			
				
		} catch (Exception ex) {
			Log.i("Get Json from server all type", "ERROR " + ex.getMessage());

		}
		return arrayTypeLoto;
	}
	/**
	 * Sorts the list in place by CreatedDate in dd-MM-yyyy form, latest day first, because each
	 * comparison puts o2's date against o1's. A later day therefore sorts ahead of an earlier one.
	 * When either date fails to parse, the pair compares as equal and keeps its relative order
	 * under the stable sort.
	 */
	public static void softbydate(ArrayList<LotoBookTypesList> lotobooktypelist){
		
		Collections.sort(lotobooktypelist, new Comparator<LotoBookTypesList>() {
		        @Override
		        @SuppressLint("SimpleDateFormat") 
				public int compare(LotoBookTypesList o1, LotoBookTypesList o2) {
		            // newest created date first
		        	SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
		        	
		        	int result=0;
		            try {
		            	if(dateFormat.parse(o1.getCreatedDate()) != null && dateFormat.parse(o2.getCreatedDate()) != null){
		            		result=dateFormat.parse((o2.getCreatedDate())).compareTo(dateFormat.parse((o1.getCreatedDate())));
		            	}
		            	
		                
		            } catch (ParseException e) {
		                e.printStackTrace();
		            }
		            return result;
		        }
		    });
		
	}
	
	
}
