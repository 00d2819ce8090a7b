/*
 * Loads grouped entries for one lottery from the VIP lottery service into a two-level structure.
 * LoadFromService signs and posts the caller's JsonRequest with function id 32. It then reads
 * DuLieuChoNgay, TenLoaiCau, LotteryId, the status block and the ItemsResponse array. Each item
 * becomes a LotoNhieuCau holding its SoLuong, plus one LotoCoCau for each entry of its DanhSachCau
 * array. Groups are appended across calls. An exception clears the list and resets DuLieuChoNgay
 * and TenLoaiCau.
 */
package com.torberel.liblotteries.vipservices.objects.imp;

import android.content.Context;
import android.util.Log;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.commonobjects.JsonResponse;
import com.torberel.liblotteries.config.VipServiceConfig;
import com.torberel.liblotteries.vipservices.objects.base.LotoCoCau;
import com.torberel.liblotteries.vipservices.objects.base.LotoNhieuCau;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LotoNhieuCauImp {
    public String              DuLieuChoNgay   = "";

    /**
     * Null until a successful load, and set back to null when loading fails.
     */
    public String              TenLoaiCau;
    /**
     * Taken from the response's LotteryId rather than from the lotId argument. The catch leaves it
     * unchanged.
     */
    public int                 LotteryId;

    public ArrayList<LotoNhieuCau> arrayLotoNhieuCau = new ArrayList<LotoNhieuCau>();

  
    public JsonResponse     mMsgResponse  = new JsonResponse();

  
    public void LoadFromService(Context context, String hostDomain, JsonRequest mJsonRequest, int lotId, int xemLai) {

        // A blank host is replaced by the configured default.
        if (StringUtility.isBlank(hostDomain)) {
            hostDomain = VipServiceConfig.defaultHostDomain;
        }

        String UrlService = hostDomain + VipServiceConfig.serviceName;

        if (!UrlService.startsWith("http")) {
            UrlService = "http://" + UrlService;
        }

        // Request signature: MD5 of service credentials, request time and customer id
        String strRequestSign = VipServiceConfig.serviceUserName + VipServiceConfig.servicePassword + mJsonRequest.getRequestTime()
                                + mJsonRequest.getCustomerId();

        String AppKey = StringUtility.MD5Hash(strRequestSign);
        // Both placeholders are filled in turn; for example, lotId 1 and xemLai 0 put "1" in place
        // of {Lottery} and "0" in place of {IsXemLai}.
        String url = UrlService + VipServiceConfig.tkCauXoSoNhieuCauUriTemplate.replace("{Lottery}", "" + lotId).replace("{IsXemLai}", "" + xemLai);

        if (VipServiceConfig.logServiceUrl) {
            Log.i("tkCauXoSoNhieuCau_Url", url);
        }

        try {

            // Set before buildJsonRequestBare so the logged and sent bodies carry this id and key.
            mJsonRequest.setFunctionId(32);
            mJsonRequest.setAppKey(AppKey);

            if (VipServiceConfig.logServiceUrl) {
                Log.i("tkCauXoSoNhieuCau_Body", mJsonRequest.buildJsonRequestBare());
            }

            JSONObject jsonObj = ServiceCallUtility.getJsonObjectFromService(url, mJsonRequest.buildJsonRequestBare());

            JSONObject jsonObjThread;
            JSONObject jsonDanhSachCauThread;

            if (jsonObj != null) {
                DuLieuChoNgay = jsonObj.getString("DuLieuChoNgay");
                TenLoaiCau = jsonObj.getString("TenLoaiCau");
                LotteryId = jsonObj.getInt("LotteryId");

                JSONObject jsonMsgResponse = jsonObj.getJSONObject("JsonResponse");

                if (jsonMsgResponse != null) {
                    this.mMsgResponse.setResultmsg(jsonMsgResponse.getString("resultmsg"));
                    this.mMsgResponse.setStatus(jsonMsgResponse.getInt("status") + "");
                }

                JSONArray jsonArrItems = jsonObj.getJSONArray("ItemsResponse");

                // Each element is converted to a string and parsed again. A group missing SoLuong
                // or DanhSachCau throws and stops the load.
                for (int i = 0; i < jsonArrItems.length(); i++) {
                    jsonObjThread = new JSONObject(jsonArrItems.getString(i));

                    LotoNhieuCau lotoNhieuCau = new LotoNhieuCau();
                    lotoNhieuCau.setSoLuong(jsonObjThread.getInt("SoLuong"));
                    JSONArray jsonDanhSachCau = jsonObjThread.getJSONArray("DanhSachCau");

                    // Entries are added to the group in array order through addLogo. An empty
                    // DanhSachCau yields a group with SoLuong set and no entries.
                    for (int j = 0; j < jsonDanhSachCau.length(); j++) {
                        jsonDanhSachCauThread = new JSONObject(jsonDanhSachCau.getString(j));
                        LotoCoCau mLotoCoCau = new LotoCoCau();
                        mLotoCoCau.setLoto(jsonDanhSachCauThread.getString("Loto"));
                        mLotoCoCau.setTongSoDaVe(jsonDanhSachCauThread.getInt("TongSoDaVe"));
                        mLotoCoCau.setVeGiaiDacBiet(jsonDanhSachCauThread.getInt("VeGiaiDacBiet"));
                        lotoNhieuCau.addLogo(mLotoCoCau);

                    }
                    // A group is added only after all its entries parse, so a failure inside
                    // DanhSachCau never adds a partial group. Earlier groups stay until the catch
                    // clears the list.
                    arrayLotoNhieuCau.add(lotoNhieuCau);

                }
            }

        } catch (Exception ex) {
            // Clearing here discards groups added before the error; mMsgResponse keeps any status
            // already set.
            Log.i("Get Json from server", "ERROR " + ex.getMessage());
            DuLieuChoNgay = "";
            TenLoaiCau = null;
            arrayLotoNhieuCau.clear();
        }
    }
}
