/*
 * Requests loto frequency reports and guess or xien postings from the remote service and turns
 * each reply into a list of LotosItem records holding a counter, a loto value and a percent. All
 * five public methods follow one sequence: resolve the host and service path, fill their URI
 * template, stamp the JsonRequest with their own method name, post it through ServiceCallUtility,
 * then pass the reply to the shared parseLotosItemList. They differ only in template, placeholders
 * and method name, so every reply is read from the same Tag_listLotosItem array. Nothing is kept
 * between calls.
 */
package com.torberel.liblotteries.statistic.objects.imp;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.liblotteries.config.LotteryServiceConfig;
import com.torberel.liblotteries.config.ThamKhaoServiceConfig;
import com.torberel.liblotteries.statistic.objects.base.LotosItem;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LotosItemListImp {


    /**
     * numRoll is taken as text and placed into {numRoll} as given; the result is empty if the
     * reply is null or anything inside the try throws.
     */
    public static List<LotosItem> dailyLotos_Report0099( String hostDomain,String LotteryId, String numRoll, String LotoType, JsonRequest mJsonRequest){

        List<LotosItem> lotObj = new ArrayList<LotosItem>();

        if(StringUtility.isBlank(hostDomain)){
            hostDomain = ThamKhaoServiceConfig.defaultHostDomain;
        }
        hostDomain = hostDomain + ThamKhaoServiceConfig.thamkhaoServiceName;

        if (!hostDomain.startsWith("http"))
            hostDomain = "http://" + hostDomain;

        mJsonRequest = LotteryServiceConfig.getJsonRequestforTime(mJsonRequest);

        // The placeholders are filled outside the try, so a null LotteryId, numRoll or LotoType
        // makes String.replace throw NullPointerException to the caller.
        String url = hostDomain + ThamKhaoServiceConfig.dailyLotos_Report0099UriTemplate.replace("{LotteryId}", LotteryId).replace("{numRoll}", numRoll).replace("{LotoType}", LotoType);

        try {
            mJsonRequest.setMethodName(ThamKhaoServiceConfig.Tag_DailyLotos_Report0099_MethodName);

            String str = mJsonRequest.buildJsonRequestBare();
            JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, str);
            if (json != null) {
                lotObj = parseLotosItemList(json);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        return lotObj;
    }

    /**
     * TopRows goes into the template as given; the list is not trimmed here, so its length follows
     * whatever the reply holds.
     */
    public static List<LotosItem> guessLotos_Report( String hostDomain,String LotteryId, String TopRows, String LotoType, JsonRequest mJsonRequest){

        List<LotosItem> lotObj = new ArrayList<LotosItem>();

        if(StringUtility.isBlank(hostDomain)){
            hostDomain = ThamKhaoServiceConfig.defaultHostDomain;
        }
        hostDomain = hostDomain + ThamKhaoServiceConfig.thamkhaoServiceName;

        if (!hostDomain.startsWith("http"))
            hostDomain = "http://" + hostDomain;

        mJsonRequest = LotteryServiceConfig.getJsonRequestforTime(mJsonRequest);

        String url = hostDomain + ThamKhaoServiceConfig.guessLotos_ReportUriTemplate.replace("{LotteryId}", LotteryId).replace("{TopRows}", TopRows).replace("{LotoType}", LotoType);

        try {
            mJsonRequest.setMethodName(ThamKhaoServiceConfig.Tag_GuessLotos_Report_MethodName);

            String str = mJsonRequest.buildJsonRequestBare();
            JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, str);
            if (json != null) {
                lotObj = parseLotosItemList(json);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        return lotObj;
    }

    /**
     * Posts LotoNum through its own template and method name but parses the reply the same way, so
     * it also yields LotosItem entries, empty if the reply lacks the Tag_listLotosItem array.
     */
    public static List<LotosItem> guessLotos_Post( String hostDomain,String LotteryId, String LotoNum, String LotoType, JsonRequest mJsonRequest){

        List<LotosItem> lotObj = new ArrayList<LotosItem>();

        if(StringUtility.isBlank(hostDomain)){
            hostDomain = ThamKhaoServiceConfig.defaultHostDomain;
        }
        hostDomain = hostDomain + ThamKhaoServiceConfig.thamkhaoServiceName;

        if (!hostDomain.startsWith("http"))
            hostDomain = "http://" + hostDomain;

        mJsonRequest = LotteryServiceConfig.getJsonRequestforTime(mJsonRequest);

        String url = hostDomain + ThamKhaoServiceConfig.guessLotos_Post_ReportUriTemplate.replace("{LotteryId}", LotteryId).replace("{LotoNum}", LotoNum).replace("{LotoType}", LotoType);

        try {
            mJsonRequest.setMethodName(ThamKhaoServiceConfig.Tag_GuessLotos_Post_MethodName);

            String str = mJsonRequest.buildJsonRequestBare();
            JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, str);
            if (json != null) {
                lotObj = parseLotosItemList(json);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        return lotObj;
    }

    /**
     * Same steps as guessLotos_Report, using the xien report template and method name; TopRows is
     * again passed through unchanged.
     */
    public static List<LotosItem> xienLotos_Report( String hostDomain,String LotteryId, String TopRows, String LotoType, JsonRequest mJsonRequest){

        List<LotosItem> lotObj = new ArrayList<LotosItem>();

        if(StringUtility.isBlank(hostDomain)){
            hostDomain = ThamKhaoServiceConfig.defaultHostDomain;
        }
        hostDomain = hostDomain + ThamKhaoServiceConfig.thamkhaoServiceName;

        if (!hostDomain.startsWith("http"))
            hostDomain = "http://" + hostDomain;

        mJsonRequest = LotteryServiceConfig.getJsonRequestforTime(mJsonRequest);

        String url = hostDomain + ThamKhaoServiceConfig.xienLotos_Report_ReportUriTemplate.replace("{LotteryId}", LotteryId).replace("{TopRows}", TopRows).replace("{LotoType}", LotoType);

        try {
            mJsonRequest.setMethodName(ThamKhaoServiceConfig.Tag_XienLotos_Report_MethodName);

            String str = mJsonRequest.buildJsonRequestBare();
            JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, str);
            if (json != null) {
                lotObj = parseLotosItemList(json);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        return lotObj;
    }

    /**
     * LotoRange replaces {LotoRange} verbatim; its format is not checked before the request is
     * sent.
     */
    public static  List<LotosItem> xienLotos_Post( String hostDomain,String LotteryId, String LotoRange, String LotoType, JsonRequest mJsonRequest){

        List<LotosItem> lotObj = new ArrayList<LotosItem>();

        if(StringUtility.isBlank(hostDomain)){
            hostDomain = ThamKhaoServiceConfig.defaultHostDomain;
        }
        hostDomain = hostDomain + ThamKhaoServiceConfig.thamkhaoServiceName;

        if (!hostDomain.startsWith("http"))
            hostDomain = "http://" + hostDomain;

        mJsonRequest = LotteryServiceConfig.getJsonRequestforTime(mJsonRequest);

        String url = hostDomain + ThamKhaoServiceConfig.xienLotos_Post_Report_ReportUriTemplate.replace("{LotteryId}", LotteryId).replace("{LotoRange}", LotoRange).replace("{LotoType}", LotoType);

        try {
            mJsonRequest.setMethodName(ThamKhaoServiceConfig.Tag_XienLotos_Post_MethodName);

            String str = mJsonRequest.buildJsonRequestBare();
            JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, str);
            if (json != null) {
                lotObj = parseLotosItemList(json);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        return lotObj;
    }

    /**
     * A missing array gives an empty list; elements that are not JSON objects are printed and
     * skipped while the rest keep their reply order.
     */
    private static List<LotosItem> parseLotosItemList(JSONObject jsObj){
        List<LotosItem> lotosItemList = new ArrayList<LotosItem>();


        JSONArray valueArr = jsObj.optJSONArray(ThamKhaoServiceConfig.Tag_listLotosItem);

        if(valueArr!=null){
            for(int i=0; i< valueArr.length(); i++)
            {

                try {
                    JSONObject jsonThread = valueArr.getJSONObject(i);
                    lotosItemList.add(parseLotosItem(jsonThread));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return lotosItemList;
    }

    /**
     * Counter, loto and percent stay strings with no numeric conversion, so callers must parse
     * Percent themselves; a missing key gives an empty string.
     */
    private static LotosItem parseLotosItem(JSONObject jsObj){
        LotosItem loto = new LotosItem();

        String value = jsObj.optString(ThamKhaoServiceConfig.Tag_Counter);
        if(value!=null){
            loto.setCounter(value);
        }

        value = jsObj.optString(ThamKhaoServiceConfig.Tag_Loto);
        if(value!=null){
            loto.setLoto(value);
        }

        value = jsObj.optString(ThamKhaoServiceConfig.Tag_Percent);
        if(value!=null){
            loto.setPercent(value);
        }

        return loto;
    }

}
