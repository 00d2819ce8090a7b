/*
 * Loads CauLoto items for one lottery from the VIP service into this object's public fields, and
 * through a static method lists the available item types as BridgeName rows. LoadFromService
 * follows the same steps as CauLotoCanChiImp but uses defaultHostDomain as its fallback host and
 * tkCauXoSoUriTemplate as its endpoint. Both methods sign mJsonRequest with an MD5 of the
 * credentials, request time and customer id, and write function id 31 and that key into it. The
 * status and message go into the static mMsgResponse.
 */
package com.torberel.liblotteries.vipservices.objects.imp;

import android.content.Context;
import android.util.Log;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.commonobjects.JsonResponse;
import com.torberel.liblotteries.config.VipServiceConfig;
import com.torberel.liblotteries.statistic.objects.base.BridgeName;
import com.torberel.liblotteries.vipservices.objects.base.CauLoto;
import com.torberel.liblotteries.vipservices.objects.base.LotoCoCau;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CauLotoImp {

	/**
	 * This static field is replaced by every constructor call. LoadServiceAllType writes into it
	 * as well, so if no instance has been constructed it is null, and that method ends in its
	 * catch block returning an empty list.
	 */
	public static JsonResponse mMsgResponse;
	public String DuLieuChoNgay;
	public int LoaiCau;
	public int LotteryId;
	public int Ngayxem;
	public String TenLoaiCau;
	public ArrayList<CauLoto> arrayCauLoto;
	
	public CauLotoImp() {
		mMsgResponse=new JsonResponse();
		DuLieuChoNgay = "";
		TenLoaiCau = "";
		arrayCauLoto = new ArrayList<CauLoto>();
	}
	public void LoadFromService(Context context, String serviceDomain, JsonRequest mJsonRequest, int Lottery, int loaiCau,  int IsXemlai) {
		
		if(StringUtility.isBlank(serviceDomain)){
			// The fallback host here is defaultHostDomain, whereas LoadServiceAllType falls back
			// to defaultMainXoSo.
			serviceDomain = VipServiceConfig.defaultHostDomain;
		}
		
		serviceDomain = serviceDomain+VipServiceConfig.serviceName;
		if (!serviceDomain.startsWith("http")) {
			serviceDomain = "http://" + serviceDomain;
		}

		String mAppkey = StringUtility.MD5Hash(VipServiceConfig.serviceUserName + VipServiceConfig.servicePassword + mJsonRequest.getRequestTime()+mJsonRequest.getCustomerId());
		// These two values are logged at error level on every call, unlike the URL and body logs
		// below, which depend on logServiceUrl.
		Log.e("mJsonRequest.getCustomerId()",""+mJsonRequest.getCustomerId());
		Log.e("mJsonRequest.getRequestTime()",""+mJsonRequest.getRequestTime());
		String url = "";
		

		url = VipServiceConfig.tkCauXoSoUriTemplate;
		// The placeholders are replaced in order, so, for example, Lottery 5, loaiCau 2 and
		// IsXemlai 1 give a path containing 5, 2 and 1, and the domain is put in front afterwards.
		url = url.replace("{Lottery}", ""+Lottery).replace("{LoaiCau}",""+loaiCau).replace("{IsXemLai}",""+IsXemlai);
		url = serviceDomain + url;
		
		if(VipServiceConfig.logServiceUrl){
			Log.i("tkCauXoSo_Url", url);
		}
		try {
						
			mJsonRequest.setFunctionId(31);
			mJsonRequest.setAppKey(mAppkey);
			//Day la cai test body 
			if(VipServiceConfig.logServiceUrl){
				Log.i("tkCauXoSo_Body", mJsonRequest.buildJsonRequestBare());
			}
			
			JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, mJsonRequest.buildJsonRequestBare());
			if (json != null) {
				DuLieuChoNgay = json.getString("DuLieuChoNgay");
				LoaiCau = json.getInt("LoaiCau");
				LotteryId = json.getInt("LotteryId");
				TenLoaiCau = json.getString("TenLoaiCau");
				
				JSONObject jsonMsgResponse = json.getJSONObject("JsonResponse");
				if (jsonMsgResponse != null) {
					String resultmsg = jsonMsgResponse.getString("resultmsg");
					mMsgResponse.setResultmsg(resultmsg);
					// The numeric status is turned into its string form, so a status that is not
					// an int throws and ends the load.
					String status =  "" + jsonMsgResponse.getInt("status");
					mMsgResponse.setStatus(status);
				}
				
				JSONArray jsonItemsResponse = json.getJSONArray("ItemsResponse");
				
				for (int i = 0; i < jsonItemsResponse.length(); i++) {
					JSONObject  jsonThread = new JSONObject(jsonItemsResponse.getString(i));
					CauLoto obj = new CauLoto();
					int DoDaiCau = jsonThread.getInt("DoDaiCau");
					obj.setDoDaiCau( DoDaiCau);
					JSONArray jsonDanhSachCau = jsonThread.getJSONArray("DanhSachCau");
					
					for(int j=0;j<jsonDanhSachCau.length();j++)
					{
						JSONObject objDanhSachCau = new JSONObject(jsonDanhSachCau.getString(j));
						LotoCoCau objLotoCoCau = new LotoCoCau();
						objLotoCoCau.setLoto(objDanhSachCau.getString("Loto"));
						objLotoCoCau.setViTri1(objDanhSachCau.getInt("ViTri1"));
						objLotoCoCau.setViTri2(objDanhSachCau.getInt("ViTri2"));
						objLotoCoCau.setTongSoDaVe(objDanhSachCau.getInt("TongSoDaVe"));
						objLotoCoCau.setVeGiaiDacBiet(objDanhSachCau.getInt("VeGiaiDacBiet"));
						obj.addLotoCoCau(objLotoCoCau);
					}
					arrayCauLoto.add(obj);
				}
			}
			else
			{
				Log.i("Không có dữ liệu từ server", "ERROR ");
			}
		} catch (Exception ex) {
			Log.i("Get Json from server", "ERROR " + ex.getMessage());
			// On any exception the list is emptied, so a failed load leaves arrayCauLoto empty
			// even if some items were parsed.
			arrayCauLoto.clear();

		}
	}
	/**
	 * Returns the type list for the day value ngayxem, which replaces {NgayXem} in the endpoint
	 * path. Each element becomes a BridgeName whose name is CoupleLifeTypeDesc and whose bridge
	 * type id is CoupleLifeTypeId.
	 */
	public static ArrayList<BridgeName> LoadServiceAllType(Context context,String serviceDomain, JsonRequest mJsonRequest,int ngayxem) {
		
		if(StringUtility.isBlank(serviceDomain)){
			serviceDomain = VipServiceConfig.defaultMainXoSo;
		}
		
		serviceDomain = serviceDomain+VipServiceConfig.serviceName;
		if (!serviceDomain.startsWith("http")) {
			serviceDomain = "http://" + serviceDomain;
		}

		String mAppkey = StringUtility.MD5Hash(VipServiceConfig.serviceUserName + VipServiceConfig.servicePassword +  mJsonRequest.getRequestTime() + mJsonRequest.getCustomerId());
		
		String url = "";
		

		url = VipServiceConfig.tkCauGetCoupleLifeTypes.replace("{NgayXem}", ""+ngayxem);
		url = serviceDomain + url;
		
		if(VipServiceConfig.logServiceUrl){
			Log.i("tkCaugetCoupleLifeTypes_Url", url);
		}
		ArrayList<BridgeName> arrayLoaiCau=new ArrayList<BridgeName>();
		try {
						
			mJsonRequest.setFunctionId(31);
			mJsonRequest.setAppKey(mAppkey);
			//Day la cai test body 
			if(VipServiceConfig.logServiceUrl){
				Log.i("tkCaugetCoupleLifeTypes_Body", mJsonRequest.buildJsonRequestBare());
			}
			Log.i("data url",ServiceCallUtility.getJsonObjectFromService(url, mJsonRequest.buildJsonRequestBare())+"");
			JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, mJsonRequest.buildJsonRequestBare());
			if (json != null) {
				JSONObject jsonMsgResponse = json.getJSONObject("JsonResponse");
				if (jsonMsgResponse != null) {
					
					String resultmsg = jsonMsgResponse.getString("resultmsg");
					mMsgResponse.setResultmsg(jsonMsgResponse.getString("resultmsg"));
					// Here the status is taken with getString, not through getInt as in
					// LoadFromService.
					String status = jsonMsgResponse.getString("status");
					
					mMsgResponse.setStatus(status);
				}
				JSONArray jsonItemsResponse = json.getJSONArray("ItemsResponse");
				
				for (int i = 0; i < jsonItemsResponse.length(); i++) {
					JSONObject  jsonThread = new JSONObject(jsonItemsResponse.getString(i));
					BridgeName obj = new BridgeName();
					// Every row is marked as a non-header item and given lottery id 0. Only the
					// name and type id come from the response.
					obj.setHead(false);
					obj.setLotteryName(jsonThread.getString("CoupleLifeTypeDesc"));
					obj.setLotteryId(0);
					obj.setBridgeTypeId(jsonThread.getInt("CoupleLifeTypeId"));

					arrayLoaiCau.add(obj);
				}
			
				
			}

			
				
		} catch (Exception ex) {
			// Errors are only logged, so the returned list holds the items parsed before the
			// failure.
			Log.i("Get Json from server all type", "ERROR " + ex.getMessage());

		}
		return arrayLoaiCau;
	}
}
