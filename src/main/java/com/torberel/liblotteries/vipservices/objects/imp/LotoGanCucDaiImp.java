/*
 * Requests a list of per-number rows from the VIP lottery service for a given draw count and
 * parses each row into arrayLotoGanCucDai. LoadFromService signs the request with an MD5 key,
 * writes function id 33 and the key onto the caller's JsonRequest, and posts the bare body. It
 * copies the status block into mMsgResponse and the date text into DuLieuChoNgay. Rows are
 * appended, so repeated calls on one instance accumulate. An exception during the call or parsing
 * clears the list but leaves DuLieuChoNgay and mMsgResponse as last set.
 */
package com.torberel.liblotteries.vipservices.objects.imp;

import android.content.Context;
import android.util.Log;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.commonobjects.JsonResponse;
import com.torberel.liblotteries.config.VipServiceConfig;
import com.torberel.liblotteries.vipservices.objects.base.LotoGanCucDai;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LotoGanCucDaiImp {
    public String                  DuLieuChoNgay      = "";

    public ArrayList<LotoGanCucDai> arrayLotoGanCucDai = new ArrayList<LotoGanCucDai>();

   
    public JsonResponse     mMsgResponse  = new JsonResponse();
  
    public void LoadFromService(Context context, String hostDomain, JsonRequest mJsonRequest, int soLanQuay) {
        // A blank host falls back to the configured default before the service name is appended.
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

        // {SoLanQuay} becomes the decimal text of soLanQuay; for example, 30 puts "30" into the
        // path.
        String url = UrlService + VipServiceConfig.tkLTMBLotoGanCucDaiUriTemplate.replace("{SoLanQuay}", "" + soLanQuay);

        if (VipServiceConfig.logServiceUrl) {
            Log.i("tkLTMBLotoGanCucDai_Url", url);
        }

        try {

            // Both values are written before the body is built, so the logged and sent JSON
            // include them.
            mJsonRequest.setFunctionId(33);
            mJsonRequest.setAppKey(AppKey);

            if (VipServiceConfig.logServiceUrl) {
                Log.i("tkLTMBLotoGanCucDai_Body", mJsonRequest.buildJsonRequestBare());
            }

            JSONObject jsonObj = ServiceCallUtility.getJsonObjectFromService(url, mJsonRequest.buildJsonRequestBare());

            JSONObject jsonObjThread;

            if (jsonObj != null) {
                DuLieuChoNgay = jsonObj.getString("DuLieuChoNgay");

                JSONObject jsonMsgResponse = jsonObj.getJSONObject("JsonResponse");

                if (jsonMsgResponse != null) {
                    this.mMsgResponse.setResultmsg(jsonMsgResponse.getString("resultmsg"));
                    this.mMsgResponse.setStatus(jsonMsgResponse.getInt("status") + "");
                }

                // Here ResultResponse is an array of row objects. Each element is turned into a
                // string and parsed again, and a row missing any of its six keys throws and aborts
                // the rest of the load.
                JSONArray jsonArrItems = jsonObj.getJSONArray("ResultResponse");

                for (int i = 0; i < jsonArrItems.length(); i++) {

                    jsonObjThread = new JSONObject(jsonArrItems.getString(i));

                    LotoGanCucDai lotoGanCucDai = new LotoGanCucDai();

                    lotoGanCucDai.setLoto(jsonObjThread.getString("Loto"));
                    lotoGanCucDai.setNgayBatDau(jsonObjThread.getString("NgayBatDau"));
                    lotoGanCucDai.setNgayKetThuc(jsonObjThread.getString("NgayKetThuc"));
                    lotoGanCucDai.setNgayVeGanNhat(jsonObjThread.getString("NgayVeGanNhat"));
                    lotoGanCucDai.setSoNgayChuaVe(jsonObjThread.getInt("SoNgayChuaVe"));
                    lotoGanCucDai.setSoNgayGanCucDai(jsonObjThread.getInt("SoNgayGanCucDai"));

                    this.arrayLotoGanCucDai.add(lotoGanCucDai);
                }
            }

        } catch (Exception ex) {
            Log.i("Get Json from server", "ERROR " + ex.getMessage());
            // Only the list is cleared, which removes rows added before the failure.
            this.arrayLotoGanCucDai.clear();
        }
    }
}
