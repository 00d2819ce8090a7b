/*
 * Fetches from the VIP lottery service a list of dated entries, each with DateDesc, DateFull,
 * DateId and GiaiDacBiet, and appends them to arrayNgayNayNamXua. LoadFromService signs the
 * request with an MD5 key, writes function id 34 and the key onto the caller's JsonRequest, posts
 * the bare body, and copies the status block into mMsgResponse. Unlike the other loaders, it fills
 * no placeholder and no DuLieuChoNgay. Parsed rows reach the public list only when the whole array
 * has parsed.
 */
package com.torberel.liblotteries.vipservices.objects.imp;

import android.content.Context;
import android.util.Log;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.commonobjects.JsonResponse;
import com.torberel.liblotteries.config.VipServiceConfig;
import com.torberel.liblotteries.vipservices.objects.base.NgayNayNamXua;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NgayNayNamXuaImp {
    public ArrayList<NgayNayNamXua> arrayNgayNayNamXua = new ArrayList<NgayNayNamXua>();

    public JsonResponse       mMsgResponse    = new JsonResponse();


    public void LoadFromService(Context context, String hostDomain, JsonRequest mJsonRequest) {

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

        // The template is appended as is, so what is requested depends on the JsonRequest body
        // alone.
        String url = UrlService + VipServiceConfig.tkLTMBNgayNayNamXuaUriTemplate;

        if (VipServiceConfig.logServiceUrl) {
            Log.i("tkLTMBNgayNayNamXua_Url", url);
        }

        try {

            // Set before buildJsonRequestBare so that the id and key appear in the logged and
            // posted body.
            mJsonRequest.setFunctionId(34);
            mJsonRequest.setAppKey(AppKey);

            if (VipServiceConfig.logServiceUrl) {
                Log.i("tkLTMBNgayNayNamXua_Body", mJsonRequest.buildJsonRequestBare());
            }

            JSONObject jsonObj = ServiceCallUtility.getJsonObjectFromService(url, mJsonRequest.buildJsonRequestBare());

            JSONObject jsonObjThread;

            if (jsonObj != null) {

                JSONObject jsonMsgResponse = jsonObj.getJSONObject("JsonResponse");

                if (jsonMsgResponse != null) {
                    this.mMsgResponse.setResultmsg(jsonMsgResponse.getString("resultmsg"));
                    this.mMsgResponse.setStatus(jsonMsgResponse.getInt("status") + "");
                }

                JSONArray jsonArrItems = jsonObj.getJSONArray("ResultResponse");
                // Rows are gathered here first. If any element fails to parse, arrayNgayNayNamXua
                // is left exactly as it was before the call.
                ArrayList<NgayNayNamXua> loadedItems = new ArrayList<NgayNayNamXua>();

                for (int i = 0; i < jsonArrItems.length(); i++) {
                    jsonObjThread = new JSONObject(jsonArrItems.getString(i));

                    NgayNayNamXua mNgayNayNamXua = new NgayNayNamXua();

                    mNgayNayNamXua.setDateDesc(jsonObjThread.getString("DateDesc"));
                    mNgayNayNamXua.setDateFull(jsonObjThread.getString("DateFull"));
                    mNgayNayNamXua.setDateId(jsonObjThread.getInt("DateId"));
                    mNgayNayNamXua.setGiaiDacBiet(jsonObjThread.getString("GiaiDacBiet"));

                    loadedItems.add(mNgayNayNamXua);
                }

                // Adds to rows from earlier calls rather than replacing them.
                this.arrayNgayNayNamXua.addAll(loadedItems);
            }

        } catch (Exception ex) {
            // Only logged. The list keeps its earlier contents, and mMsgResponse keeps any status
            // set before the error.
            Log.i("Get Json from server", "ERROR " + ex.getMessage());
        }

    }
}
