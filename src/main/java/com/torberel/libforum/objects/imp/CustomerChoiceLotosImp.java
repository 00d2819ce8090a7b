/*
 * Fetches a page of the top chosen numbers for a play date and returns them either as plain
 * CustomerChoiceLotos objects or as CustomerLotoReport entries tagged with icon ids. Both entry
 * points build the URL from the host, ForumServiceConfig.serviceName and the URI template. Each
 * then puts an MD5 app key on the caller's JsonRequest, posts its bare body through
 * ServiceCallUtility and reads the array under "listCustomerChoiceLotos". GetTopLotoWithRank
 * assigns tier icons in the order the array arrives, then appends the lowest-count group that
 * getLotoMin builds from the same array. Errors inside the request are printed, and the caller
 * gets whatever list was built up to that point.
 */
package com.torberel.libforum.objects.imp;

import android.content.Context;
import android.util.Log;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.libforum.config.ForumServiceConfig;
import com.torberel.libforum.objects.base.CustomerChoiceLotos;
import com.torberel.libforum.objects.base.CustomerLotoReport;
import com.torberel.libutility.DateTimeUtility;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerChoiceLotosImp {

		public static ArrayList<CustomerChoiceLotos> GetTopLoto(
				Context context, 
				String hostDomain, 
				JsonRequest mJsonRequest, 
				String playDate, 
				int pageIndex, 
				int rowsAmount
				){

			ArrayList<CustomerChoiceLotos> result = new ArrayList<CustomerChoiceLotos>();
			
			if(StringUtility.isBlank(hostDomain)){
				hostDomain = ForumServiceConfig.defaultHostDomain;
			}
			hostDomain = hostDomain + ForumServiceConfig.serviceName;
			String baseUrl = hostDomain;
			
			if(!baseUrl.startsWith("http")){
				baseUrl = "http://" + hostDomain;
			}
			
			// mJsonRequest and playDate are used here, outside the try, so a null for either
			// propagates to the caller. The key hashes the configured user name, the password and
			// the request's own time, so it is tied to that request time.
			String appkey = StringUtility.MD5Hash(ForumServiceConfig.serviceUserName + ForumServiceConfig.servicePassword + mJsonRequest.getRequestTime());
			// Dashes are removed from playDate, and the row count and page index are substituted
			// as decimal text into the template placeholders.
			String url = baseUrl + ForumServiceConfig.customerChoiceLotosGetTopLotoUriTemplate.replace("{PlayDate}", playDate.replace("-", "")).replace("{rowAmount}", "" + rowsAmount).replace("{pageIndex}", "" + pageIndex);
			
			if(ForumServiceConfig.logServiceUrl){
				Log.i("customerChoiceLotosGetTopLoto_Url", url);
			}
			
			try{	
				// The key is stored on the request before its body is built for both the log and
				// the post.
				mJsonRequest.setAppKey(appkey);
				
				if(ForumServiceConfig.logServiceUrl){
					Log.i("customerChoiceLotosGetTopLoto_Body", mJsonRequest.buildJsonRequestBare());
				}
				
				JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, mJsonRequest.buildJsonRequestBare());
				if(json != null){
					JSONArray jsonArr = json.optJSONArray("listCustomerChoiceLotos");
					for(int i=0; i<jsonArr.length(); i++){
						// optJSONObject gives null for a non-object element;
						// parseCustomerChoiceLotos catches the resulting exception, so that entry
						// is still added with default fields.
						JSONObject jsonThread = jsonArr.optJSONObject(i);
						CustomerChoiceLotos obj = new CustomerChoiceLotos();
						obj.parseCustomerChoiceLotos(jsonThread);
						result.add(obj);
					}
				}
				
			}
			catch(Exception ex){
				ex.printStackTrace();
			}
			
			
			return result;
		}
		//Co xep hang
		public static ArrayList<CustomerLotoReport> GetTopLotoWithRank(
				Context context, 
				String hostDomain, 
				JsonRequest mJsonRequest, 
				String playDate, 
				int pageIndex, 
				int rowsAmount,
				int icon_sao_do,
				int icon_sao_cam,
				int icon_sao_vang,
				int icon_sao_xam	
				){

			// The four trailing int parameters are icon resource ids passed straight to
			// setRankIconResouce. The URL and key steps below match GetTopLoto.
			ArrayList<CustomerLotoReport> result = new ArrayList<CustomerLotoReport>();
			
			if(StringUtility.isBlank(hostDomain)){
				hostDomain = ForumServiceConfig.defaultHostDomain;
			}
			hostDomain = hostDomain + ForumServiceConfig.serviceName;
			String baseUrl = hostDomain;
			
			if(!baseUrl.startsWith("http")){
				baseUrl = "http://" + hostDomain;
			}
			DateTimeUtility.getCurrentDateTimeString("yyyyMMddHH");
			String appkey = StringUtility.MD5Hash(ForumServiceConfig.serviceUserName + ForumServiceConfig.servicePassword + mJsonRequest.getRequestTime());
			String url = baseUrl + ForumServiceConfig.customerChoiceLotosGetTopLotoUriTemplate.replace("{PlayDate}", playDate.replace("-", "")).replace("{rowAmount}", rowsAmount+"").replace("{pageIndex}", pageIndex+"");
			
			if(ForumServiceConfig.logServiceUrl){
				Log.i("customerChoiceLotosGetTopLoto_Url", url);
			}
			
			try{	
				mJsonRequest.setAppKey(appkey);
				
				if(ForumServiceConfig.logServiceUrl){
					Log.i("customerChoiceLotosGetTopLoto_Body", mJsonRequest.buildJsonRequestBare());
				}
				
				JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, mJsonRequest.buildJsonRequestBare());
				if(json != null){
					
					JSONArray jsonArr = json.optJSONArray("listCustomerChoiceLotos");
					
					int redCounter = 0;
					int oranrgeCounter = 0;
					int yalowCounter = 0;
					int grayCounter = 0;
					// Number of slots each tier fills before only an equal or higher count may
					// still join it.
					int rankCountMin= 5;
					int redMin = 0;
					int orangeMin = 0;
					int yalowMin = 0;
					int grayMin = 0;
					for(int i=0; i<jsonArr.length(); i++){	
						// Each element is parsed again from its string form. Integer.valueOf below
						// throws on a non-numeric number string; that exception ends the loop in
						// the outer catch, and the method returns the entries added so far without
						// the gray group.
						JSONObject jsonThread = new JSONObject(jsonArr.optString(i));
							
							CustomerLotoReport obj = new CustomerLotoReport();
							obj.setCustomerLotoReportId(jsonThread.optInt(ForumServiceConfig.Tag_CustomerChoiceLotos_CustomerChoiceLotoId));
							obj.setLoto(Integer.valueOf(jsonThread.optString(ForumServiceConfig.Tag_CustomerChoiceLotos_LotoNumber)));
							obj.setSelectionCounter(jsonThread.optInt(ForumServiceConfig.Tag_CustomerChoiceLotos_WinTotal));
							obj.setIsSpecialPrize((short)jsonThread.optInt(ForumServiceConfig.Tag_CustomerChoiceLotos_isSpecialPrize));
							obj.setIsMatched((short)jsonThread.optInt(ForumServiceConfig.Tag_CustomerChoiceLotos_isMatched));
							// With counts 9,8,8,7,7,7,6 in array order, the first five take
							// icon_sao_do and leave redMin at 7. The sixth also takes it because
							// 7>=7, and 6 opens the icon_sao_cam tier. The same two-step test
							// repeats for icon_sao_cam and icon_sao_vang.
							if(redCounter<rankCountMin)
							{
								obj.setRankIconResouce(icon_sao_do);
								redMin = obj.getSelectionCounter();
								redCounter++;
							}
							else
								// a tie with the current minimum keeps the same rank
								if(obj.getSelectionCounter()>=redMin)
								{
									obj.setRankIconResouce(icon_sao_do);
									redMin = obj.getSelectionCounter();
									redCounter++;
								}
								else
									if (oranrgeCounter< rankCountMin)
									{
										obj.setRankIconResouce(icon_sao_cam);
										orangeMin = obj.getSelectionCounter();
								  		oranrgeCounter ++;
								   
									}
									else
										if(obj.getSelectionCounter()>=orangeMin)
										{
											obj.setRankIconResouce(icon_sao_cam);
											orangeMin = obj.getSelectionCounter();
											oranrgeCounter ++;
								   
										}	
							   
									else
								
										if(yalowCounter< rankCountMin)
										{
											obj.setRankIconResouce(icon_sao_vang);
											yalowMin = obj.getSelectionCounter();
											yalowCounter++;
										
										}
										else
											if(obj.getSelectionCounter()>=yalowMin)
											{
												obj.setRankIconResouce(icon_sao_vang);
												yalowMin = obj.getSelectionCounter();
												yalowCounter++;
											
											}
											
											// Every entry is added, including one that passed none
											// of the tests above; such an entry keeps
											// RankIconResouce at 0.
											result.add(obj);
						
					}
		// grayCounter and grayMin are still 0 here, so getLotoMin starts with all rankCountMin
		// slots free.
		result.addAll(getLotoMin(jsonArr,icon_sao_xam,grayCounter,rankCountMin,grayMin));
				
				}
				
			}
			catch(JSONException e){
				e.printStackTrace();
			}
			catch(Exception ex){
				ex.printStackTrace();
			}
			
			return result;
		}
		/**
		 * Java passes grayCounter and grayMin by value, so the caller's variables are unchanged,
		 * and a grayCounter above 0 leaves fewer free slots. getJSONObject throws if an element is
		 * not an object, and that exception goes to the caller.
		 */
		public static List<CustomerLotoReport> getLotoMin(JSONArray jarray,int icon_sao_xam,int grayCounter,
				int rankCountMin,int grayMin) throws JSONException
		{
			List<JSONObject> jsonList = new ArrayList<JSONObject>();
			List<CustomerLotoReport> lst = new ArrayList<CustomerLotoReport>();
			for(int i=0; i<jarray.length(); i++){
				jsonList.add(jarray.getJSONObject(i));
			}
			// ascending by win total
			Collections.sort( jsonList, new Comparator<JSONObject>()
					{
			

			@Override
			public int compare(JSONObject o1, JSONObject o2) {
				int result = 0;
				try {
					// getInt throws when the tag is missing or not numeric; the catch leaves
					// result at 0, so such a pair counts as equal. Collections.sort is stable, so
					// equal counts keep their array order.
					if (o1.getInt(ForumServiceConfig.Tag_CustomerChoiceLotos_WinTotal) > o2.getInt(ForumServiceConfig.Tag_CustomerChoiceLotos_WinTotal) )
					    result = 1;
					else if (o1.getInt(ForumServiceConfig.Tag_CustomerChoiceLotos_WinTotal) < o2.getInt(ForumServiceConfig.Tag_CustomerChoiceLotos_WinTotal) )
						result = -1;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			    
				return result;
			}
		});

		// Logged on every call, whatever ForumServiceConfig.logServiceUrl says.
		Log.i( "list sorted again", ""+jsonList);

		for(int i=0; i<jsonList.size(); i++){
			CustomerLotoReport obj = new CustomerLotoReport();
			obj.setCustomerLotoReportId(jsonList.get(i).optInt(ForumServiceConfig.Tag_CustomerChoiceLotos_CustomerChoiceLotoId));
			obj.setLoto(Integer.valueOf(jsonList.get(i).optString(ForumServiceConfig.Tag_CustomerChoiceLotos_LotoNumber)));
			obj.setSelectionCounter(jsonList.get(i).optInt(ForumServiceConfig.Tag_CustomerChoiceLotos_WinTotal));
			obj.setIsSpecialPrize((short)jsonList.get(i).optInt(ForumServiceConfig.Tag_CustomerChoiceLotos_isSpecialPrize));
			obj.setIsMatched((short)jsonList.get(i).optInt(ForumServiceConfig.Tag_CustomerChoiceLotos_isMatched));
		
			// With counts 1,1,2,2,3,3,4 and no slots used, the first five take icon_sao_xam and
			// set grayMin to 3. The next 3 joins because it equals grayMin, and the 4 stops the
			// loop, so six entries come back.
			if(grayCounter< rankCountMin)
			{
				obj.setRankIconResouce(icon_sao_xam);
					grayMin = obj.getSelectionCounter();
					grayCounter++;
					Log.i("Biến grayMin","graycounter" + grayCounter+ " grayMin"+ grayMin);
				
				}
			else
			// a tie with the current minimum keeps the same rank
			if(obj.getSelectionCounter()==grayMin)
			{
				// An equal count leaves grayMin unchanged. Because the list is ascending, the
				// first differing count is larger, and the else branch ends the loop there.
				obj.setRankIconResouce(icon_sao_xam);
				grayMin = obj.getSelectionCounter();
				grayCounter++;
				Log.i("Biến grayMin","graycounter" + grayCounter+ " grayMin"+ grayMin);
			}
			else
				break;
			lst.add(obj);
		}
		return lst;
		}
}
