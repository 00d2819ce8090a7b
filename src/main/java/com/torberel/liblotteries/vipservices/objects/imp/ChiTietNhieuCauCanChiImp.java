/*
 * Loads, for one lottery and loto value, entries grouped by length from a remote JSON service,
 * then detail HTML for the first entry, storing the results on public fields. LoadFromService
 * signs the caller's JsonRequest with an MD5 app key and parses the reply into ChiTietLotoNhieuCau
 * groups of LotoCoCau items. It then hands the first item and the typeid to
 * LoadHtmlChiTietCauWithXemLai, which fills in a {LoaiCau} placeholder in the detail URI. A blank
 * host falls back to defaultMainXoSo in both of these methods, but to defaultHostDomain in
 * LoadHtmlChiTietCau__. Exceptions inside each try block are logged and swallowed.
 */
package com.torberel.liblotteries.vipservices.objects.imp;

import android.content.Context;
import android.util.Log;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.commonobjects.JsonResponse;
import com.torberel.liblotteries.config.VipServiceConfig;
import com.torberel.liblotteries.vipservices.objects.base.ChiTietLotoNhieuCau;
import com.torberel.liblotteries.vipservices.objects.base.LotoCoCau;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChiTietNhieuCauCanChiImp {

	public String DuLieuChoNgay;
	public int LoaiCau;
	public int LotteryId;
	public String TenLoaiCau;
	public String htmlChiTiet;
	/**
	 * Appended to on each LoadFromService; nothing clears it first, so repeated loads on one
	 * instance accumulate groups.
	 */
	public ArrayList<ChiTietLotoNhieuCau> arrayChiTietLotoNhieuCau;

	/**
	 * Holds resultmsg/status from the list reply, overwritten by Msg/ReVal when the detail page
	 * comes back empty.
	 */
	public JsonResponse mMsgResponse;
	
	/**
	 * Every reference field is non-null from the start, so callers can read them even when loading
	 * fails.
	 */
	public ChiTietNhieuCauCanChiImp(){
		DuLieuChoNgay="";
		TenLoaiCau="";
		htmlChiTiet="";
		arrayChiTietLotoNhieuCau = new ArrayList<ChiTietLotoNhieuCau>();
		mMsgResponse = new JsonResponse();
	}
	
	/**
	 * typeid is not used in the list request; it is only passed on to the detail call.
	 */
	public void LoadFromService(Context context, String hostdomain, JsonRequest mJsonRequest, int lotteryId, String loto, int isXemLai, int typeid){

		String url = hostdomain;
		if(StringUtility.isBlank(url))
			url =  VipServiceConfig.defaultMainXoSo;
		url += VipServiceConfig.serviceName;
		if(!url.startsWith("http"))
			url = "http://" + url;
		// MD5 of user name, password, request time and customer id concatenated with no separator.
		String appkey = StringUtility.MD5Hash(VipServiceConfig.serviceUserName+VipServiceConfig.servicePassword+mJsonRequest.getRequestTime() + mJsonRequest.getCustomerId());

		// The list URI is built from the same template and placeholders as in
		// ChiTietLotoNhieuCauImp; only the fallback host differs.
		String uri = VipServiceConfig.tkCauXoSoByLotoUriTemplate.replace("{Lottery}", lotteryId+"")
				.replace("{Loto}", loto+"").replace("{IsXemLai}", ""+isXemLai);
		String serviceUrl=url+uri;
		if(VipServiceConfig.logServiceUrl)
			Log.i("tkCauXoSoByLoto_Url", serviceUrl);
		try{
			// Setting these on the shared request object means they persist for the detail call
			// made below with the same request.
			mJsonRequest.setFunctionId(32);
			mJsonRequest.setAppKey(appkey);
			if(VipServiceConfig.logServiceUrl)
				Log.i("tkCauXoSoByLoto_Body", mJsonRequest.buildJsonRequestBare());
			
			JSONObject json = ServiceCallUtility.getJsonObjectFromService(serviceUrl, mJsonRequest.buildJsonRequestBare());
			if(json != null){
				this.DuLieuChoNgay = json.getString("DuLieuChoNgay"); 
				this.LoaiCau = json.getInt("LoaiCau"); 
				this.LotteryId = json.getInt("LotteryId"); 
				this.TenLoaiCau = json.getString("TenLoaiCau"); 
				
				// getJSONObject throws when JsonResponse is absent, so the grouped items below are
				// then never parsed.
				JSONObject jsonMsgResponse = json.getJSONObject("JsonResponse");
				if(jsonMsgResponse!=null){
					mMsgResponse.setResultmsg(jsonMsgResponse.getString("resultmsg"));
					mMsgResponse.setStatus(jsonMsgResponse.getInt("status") + "");
				}
				// parse the list of cau grouped by length
				JSONArray jsonItemsResponse = json.getJSONArray("ItemsResponse");
				for (int i = 0; i < jsonItemsResponse.length(); i++) {
					// Elements are read as text and re-parsed, so each must be a JSON object.
					JSONObject jsonThread = new JSONObject(jsonItemsResponse.getString(i));

					ChiTietLotoNhieuCau obj = new ChiTietLotoNhieuCau();
					obj.setDoDaiCau(jsonThread.getInt("DoDaiCau"));
					
					JSONArray jsonDanhSachCau = jsonThread.getJSONArray("DanhSachCau");
						for(int j=0; j<jsonDanhSachCau.length(); j++){
							JSONObject objDanhSachCau = new JSONObject(jsonDanhSachCau.getString(j));
							LotoCoCau objLotoCoCau = new LotoCoCau();
							objLotoCoCau.setLoto(objDanhSachCau.getString("Loto"));
							objLotoCoCau.setViTri1(objDanhSachCau.getInt("ViTri1"));
							objLotoCoCau.setViTri2(objDanhSachCau.getInt("ViTri2"));
							obj.addLotoCoCau(objLotoCoCau);
						}
					
					arrayChiTietLotoNhieuCau.add(obj);
				}
				if(arrayChiTietLotoNhieuCau.size()>0){
					// The first group must hold at least one item; otherwise get(0) throws, the
					// catch logs it, and htmlChiTiet stays as it was.
					LotoCoCau tmpLotoCoCau = arrayChiTietLotoNhieuCau.get(0).getArrayLotoCoCau().get(0);
					// timeLife is the first group's DoDaiCau. typeid is passed through unchanged
					// and becomes {LoaiCau} in the detail URI.
					LoadHtmlChiTietCauWithXemLai(context, hostdomain, mJsonRequest, lotteryId, tmpLotoCoCau.getLoto(), tmpLotoCoCau.getViTri1(), tmpLotoCoCau.getViTri2(), arrayChiTietLotoNhieuCau.get(0).getDoDaiCau(), isXemLai, typeid);
				}
			}
		}catch (Exception e) {
			// Fields and groups assigned before the failure keep their values.
			Log.i("Get Json from server", "ERROR " + e.getMessage());
		}
	}	
	/**
	 * The app key here omits the customer id, and the function id is left as the request already
	 * had it. The reply is unwrapped from TKCauXoSoChiTietResult before StrHTML and MsgResponse
	 * are read.
	 */
	public void LoadHtmlChiTietCau__(Context context, String hostdomain, JsonRequest mJsonRequest, int lotteryId, String loto, int pos1, int pos2, int timeLife){

		String url = hostdomain;
		if(StringUtility.isBlank(url))
			url =  VipServiceConfig.defaultHostDomain;
		url += VipServiceConfig.serviceName;
		if(!url.startsWith("http"))
			url = "http://" + url;
		String appkey = StringUtility.MD5Hash(VipServiceConfig.serviceUserName+VipServiceConfig.servicePassword+mJsonRequest.getRequestTime());

		// Uses tkCauXoSoUriChiTiet, the template also used by the XemLai method in this class.
		String uri = VipServiceConfig.tkCauXoSoUriChiTiet
				.replace("{Lottery}", lotteryId+"")
				.replace("{Loto}", loto+"")
				.replace("{Pos1}", pos1+"")
				.replace("{Pos2}", pos2+"")
				.replace("{TimeLife}", timeLife+"");
		String serviceUrl=url+uri;
		if(VipServiceConfig.logServiceUrl)
			Log.i("tkCauXoSoChiTiet_Url", serviceUrl);
		try{
			mJsonRequest.setAppKey(appkey);
			if(VipServiceConfig.logServiceUrl)
				Log.i("tkCauXoSoChiTiet_Body", mJsonRequest.buildJsonRequestBare());
			
			JSONObject json = ServiceCallUtility.getJsonObjectFromService(serviceUrl, mJsonRequest.buildJsonRequestBare());
			if(json != null){
				JSONObject rootObject = json.getJSONObject("TKCauXoSoChiTietResult");
				this.htmlChiTiet = rootObject.getString("StrHTML");
				
				// Only an empty page copies MsgResponse; a non-empty page leaves earlier message
				// values in place.
				if(htmlChiTiet==null || htmlChiTiet.length()<=0){
					JSONObject jsonMsgResponse = rootObject.getJSONObject("MsgResponse");
					if(jsonMsgResponse!=null){
						this.mMsgResponse.setResultmsg(jsonMsgResponse.getString("Msg"));
						this.mMsgResponse.setStatus(jsonMsgResponse.getInt("ReVal") + "");
					}
				}
			}
		}catch (Exception e) {
			Log.i("Get Json from server", "ERROR " + e.getMessage());
		}
	}
	/**
	 * Fills htmlChiTiet for one item from loto, its two positions, timeLife, the isXemLai flag and
	 * typeid. StrHTML and MsgResponse are read at the top level of the reply.
	 */
	public void LoadHtmlChiTietCauWithXemLai(Context context, String hostdomain, JsonRequest mJsonRequest, int lotteryId, String loto, int pos1, int pos2, int timeLife, int isXemLai, int typeid){

		String url = hostdomain;
		if(StringUtility.isBlank(url))
			url =  VipServiceConfig.defaultMainXoSo;
		url += VipServiceConfig.serviceName;
		if(!url.startsWith("http"))
			url = "http://" + url;
		String appkey = StringUtility.MD5Hash(VipServiceConfig.serviceUserName+VipServiceConfig.servicePassword+mJsonRequest.getRequestTime() + mJsonRequest.getCustomerId());

		// Any placeholder missing from the template is left alone by replace. For example, typeid
		// 3 turns every {LoaiCau} into "3".
		String uri = VipServiceConfig.tkCauXoSoUriChiTiet
				.replace("{Lottery}", lotteryId+"")
				.replace("{Loto}", loto+"")
				.replace("{Pos1}", pos1+"")
				.replace("{Pos2}", pos2+"")
				.replace("{TimeLife}", timeLife+"")
				.replace("{IsXemLai}", ""+isXemLai)
				.replace("{LoaiCau}", ""+typeid);
		String serviceUrl=url+uri;
		if(VipServiceConfig.logServiceUrl)
			Log.i("tkCauXoSoChiTiet_Url", serviceUrl);
		try{
			mJsonRequest.setFunctionId(32);
			mJsonRequest.setAppKey(appkey);
			if(VipServiceConfig.logServiceUrl)
				Log.i("tkCauXoSoChiTiet_Body", mJsonRequest.buildJsonRequestBare());
			
			JSONObject json = ServiceCallUtility.getJsonObjectFromService(serviceUrl, mJsonRequest.buildJsonRequestBare());
			if(json != null){
				this.htmlChiTiet = json.getString("StrHTML"); 
				
				// When StrHTML is empty, the server's Msg and ReVal explain why and replace the
				// earlier status.
				if(htmlChiTiet==null || htmlChiTiet.length()<=0){
					JSONObject jsonMsgResponse = json.getJSONObject("MsgResponse");
					if(jsonMsgResponse!=null){
						this.mMsgResponse.setResultmsg(jsonMsgResponse.getString("Msg"));
						this.mMsgResponse.setStatus(jsonMsgResponse.getInt("ReVal") + "");
					}
				}
			}
		}catch (Exception e) {
			Log.i("Get Json from server", "ERROR " + e.getMessage());
		}
	}
	
	
	
	
}
