/*
 * Fetches a report from the VIP lottery service for a draw count and a view flag, and parses it
 * into two lists. LoadFromService signs the request with an MD5 key, writes function id 37 and the
 * key onto the caller's JsonRequest, and posts the bare body. It then fills DuLieuChoNgay and
 * mMsgResponse, the ten-row arrayLotos grid keyed Dau0 to Dau9, and arrayLotoSoVoiCucDai from
 * ItemsResponse. Both lists are appended to on each call. An exception clears them and sets
 * hasResult to false.
 */
package com.torberel.liblotteries.vipservices.objects.imp;

import android.content.Context;
import android.util.Log;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.commonobjects.JsonResponse;
import com.torberel.liblotteries.config.VipServiceConfig;
import com.torberel.liblotteries.object.base.Loto;
import com.torberel.liblotteries.vipservices.objects.base.LotoSoVoiCucDai;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LotoSoVoiCucDaiImp {
    public String                  DuLieuChoNgay         = "";

    public ArrayList<LotoSoVoiCucDai> arrayLotoSoVoiCucDai  = new ArrayList<LotoSoVoiCucDai>();

    public ArrayList<Loto>       arrayLotos            = new ArrayList<Loto>();

    public JsonResponse               mMsgResponse          = new JsonResponse();

    /**
     * Starts as Java's default false and is not reset at the start of LoadFromService. After a
     * successful load it is true if an earlier call set it or if any tail in this load is
     * non-blank; the catch sets it back to false.
     */
    public boolean               hasResult;

    public void LoadFromService(Context context, String hostDomain, JsonRequest mJsonRequest, int SoLanQuay, int IsXemLai) {

        // A blank host falls back to the configured default.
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
        // Placeholders are filled in order; for example, SoLanQuay 50 and IsXemLai 1 put "50" and
        // "1" into the path.
        String url = UrlService + VipServiceConfig.tkLTMBCoTheVeSoVoiChuKyCucDaiUriTemplate.replace("{SoLanQuay}", "" + SoLanQuay)
                .replace("{IsXemLai}", "" + IsXemLai);

        if (VipServiceConfig.logServiceUrl) {
            Log.i("tkLTMBCoTheVeSoVoiChuKyCucDai_Url", url);
        }

        try {

            // Written before the body is built, so both the logged and the posted JSON include the
            // id and AppKey.
            mJsonRequest.setFunctionId(37);
            mJsonRequest.setAppKey(AppKey);

            if (VipServiceConfig.logServiceUrl) {
                Log.i("tkLTMBCoTheVeSoVoiChuKyCucDai_Body", mJsonRequest.buildJsonRequestBare());
            }

            JSONObject jsonObj = ServiceCallUtility.getJsonObjectFromService(url, mJsonRequest.buildJsonRequestBare());

            JSONObject jsonObjThread;

            if (jsonObj != null) {
                String head, tail;
                Loto mLotos;

                DuLieuChoNgay = jsonObj.getString("DuLieuChoNgay");

                JSONObject jsonMsgResponse = jsonObj.getJSONObject("JsonResponse");

                if (jsonMsgResponse != null) {
                    this.mMsgResponse.setResultmsg(jsonMsgResponse.getString("resultmsg"));
                    this.mMsgResponse.setStatus(jsonMsgResponse.getInt("status") + "");
                }

                JSONObject jsonObjItems = jsonObj.getJSONObject("ResultResponse");

                if (jsonObjItems != null) {

                    // Each digit i from 0 to 9 adds one Loto with head "i" and the string under
                    // key "Dau" + i as tail. A complete grid therefore adds exactly ten rows in
                    // order, and a missing key throws into the catch.
                    for (int i = 0; i < 10; i++) {
                        head = i + "";
                        tail = jsonObjItems.getString("Dau" + i);

                        mLotos = new Loto();

                        mLotos.setHead(head);
                        mLotos.setTail(tail);

                        this.arrayLotos.add(mLotos);

                        // Example: tails " ", "", "12" leave hasResult unchanged for i = 0 and 1,
                        // then set it at i = 2.
                        if (tail.trim().length() > 0) {
                            if (!hasResult) {
                                hasResult = true;
                            }
                        }
                    }
                }

                JSONArray jsonArrItems = jsonObj.getJSONArray("ItemsResponse");

                for (int i = 0; i < jsonArrItems.length(); i++) {

                    // Each element is turned into a string and parsed again. A row missing any of
                    // its eight keys throws and stops parsing, including the rows after it.
                    jsonObjThread = new JSONObject(jsonArrItems.getString(i));

                    LotoSoVoiCucDai lotoSoVoiCucDai = new LotoSoVoiCucDai();

                    lotoSoVoiCucDai.setGanCucDaiDenNgay(jsonObjThread.getString("GanCucDaiDenNgay"));
                    lotoSoVoiCucDai.setGanCucDaiTuNgay(jsonObjThread.getString("GanCucDaiTuNgay"));
                    lotoSoVoiCucDai.setLoto(jsonObjThread.getString("Loto"));
                    lotoSoVoiCucDai.setNgayVeGanNhat(jsonObjThread.getString("NgayVeGanNhat"));
                    lotoSoVoiCucDai.setNguongCucDai(jsonObjThread.getInt("NguongCucDai"));
                    lotoSoVoiCucDai.setSoNgayChuaVe(jsonObjThread.getInt("SoNgayChuaVe"));
                    lotoSoVoiCucDai.setTongSoDaVe(jsonObjThread.getInt("TongSoDaVe"));
                    lotoSoVoiCucDai.setVeGiaiDacBiet(jsonObjThread.getInt("VeGiaiDacBiet"));

                    this.arrayLotoSoVoiCucDai.add(lotoSoVoiCucDai);
                }
            }

        } catch (Exception ex) {
            // Both lists are cleared, so rows added before the error are dropped. DuLieuChoNgay
            // and mMsgResponse keep any values set earlier in the call.
            Log.i("Get Json from server", "ERROR " + ex.getMessage());
            this.arrayLotos.clear();
            this.arrayLotoSoVoiCucDai.clear();
            hasResult = false;
        }
    }
}
