/*
 * Calls three statistics endpoints of the remote service and maps their JSON replies onto result
 * objects: per-type loto statistics, special prize views with a status message, and couple-loto
 * rows grouped by a date text. Each public method resolves the host, fills a URI template, stamps
 * the JsonRequest with a method name, posts it through ServiceCallUtility and passes the reply to
 * a private list parser. Each list parser walks one named JSON array and calls a per-element
 * parser for every entry. The class keeps no state; each call builds its own result and returns
 * empty or unset values when the call or a parse fails.
 */
package com.torberel.liblotteries.statistic.objects.imp;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.commonobjects.JsonResponse;
import com.torberel.liblotteries.config.LotteryServiceConfig;
import com.torberel.liblotteries.config.ThamKhaoServiceConfig;
import com.torberel.liblotteries.object.base.CoupleLoto;
import com.torberel.liblotteries.object.base.CoupleLotoItem;
import com.torberel.liblotteries.object.base.LotteryPrizeView;
import com.torberel.liblotteries.statistic.objects.base.LotoStatistics;
import com.torberel.liblotteries.vipservices.objects.imp.SpecialPrizeItem;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LotoStatisticsImp {

    /**
     * The list stays empty when the service returns null or any step inside the try throws, so a
     * failed call looks the same to the caller as a reply with no rows.
     */
    public static List<LotoStatistics> reportLotoByType( String hostDomain,String LotteryId, String LotteryGroupId, String StatisticsType, String frDate, String toDate, JsonRequest mJsonRequest){
        List<LotoStatistics> lotObj = new ArrayList<LotoStatistics>();

        if(StringUtility.isBlank(hostDomain)){
            hostDomain = ThamKhaoServiceConfig.defaultHostDomain;
        }
        hostDomain = hostDomain + ThamKhaoServiceConfig.thamkhaoServiceName;

        if (!hostDomain.startsWith("http"))
            hostDomain = "http://" + hostDomain;

        // The JsonRequest returned here, not the one passed in, is the one stamped with the method
        // name and serialized below.
        mJsonRequest = LotteryServiceConfig.getJsonRequestforTime(mJsonRequest);

        // All five placeholders are filled before the try, so a null argument makes String.replace
        // throw NullPointerException straight to the caller.
        String url = hostDomain + ThamKhaoServiceConfig.reportLotoByTyperUriTemplate.replace("{LotteryId}", LotteryId).replace("{LotteryGroupId}", LotteryGroupId).replace("{StatisticsType}", StatisticsType).replace("{frDate}", frDate).replace("{toDate}", toDate);

        try {
            mJsonRequest.setMethodName(ThamKhaoServiceConfig.Tag_ReportLotoByType_MethodName);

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
     * The returned SpecialPrizeItem is a new object in every case; its list and response are set
     * only when the service answers with a non-null object and both parses complete.
     */
    public static SpecialPrizeItem statisticSpecialPrize(String hostDomain, String LotteryId, String LotteryGroupId, String frDate, String toDate, JsonRequest mJsonRequest){

        SpecialPrizeItem mSpecialPrizeItem = new SpecialPrizeItem();

        if(StringUtility.isBlank(hostDomain)){
            hostDomain = ThamKhaoServiceConfig.defaultHostDomain;
        }
        hostDomain = hostDomain + ThamKhaoServiceConfig.thamkhaoServiceName;

        if (!hostDomain.startsWith("http"))
            hostDomain = "http://" + hostDomain;

        mJsonRequest = LotteryServiceConfig.getJsonRequestforTime(mJsonRequest);

        String url = hostDomain + ThamKhaoServiceConfig.statisticSpecialPrize.replace("{LotteryId}", LotteryId).replace("{LotteryGroupId}", LotteryGroupId).replace("{frDate}", frDate).replace("{toDate}", toDate);

        try {
            // Sends the same method name constant as reportLotoByType; apart from the URL
            // template, the added function id of 74 is what sets this request body apart.
            mJsonRequest.setMethodName(ThamKhaoServiceConfig.Tag_ReportLotoByType_MethodName);
            mJsonRequest.setFunctionId(74);

            String str = mJsonRequest.buildJsonRequestBare();
            JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, str);

            if (json != null) {
                mSpecialPrizeItem.setListResult(parseLotteryPrizeViewList(json));
                // The status message is read from the top-level reply object, the same object that
                // holds the prize view array.
                mSpecialPrizeItem.setmMsgResponse(parseJsonResponse(json));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mSpecialPrizeItem;
    }

    /**
     * rollNumber is turned into its decimal text for the template, so 30 fills {rollNumber} as
     * "30"; the other arguments are Strings and a null one throws before the try.
     */
    public static List<CoupleLotoItem> lotoDaily_ReportLotoCouple(String hostDomain,String LotteryId, String LotteryGroupId, int rollNumber, JsonRequest mJsonRequest){
        // LotoDaily_ReportLotoCouple

        List<CoupleLotoItem> lotObj = new ArrayList<CoupleLotoItem>();

        if(StringUtility.isBlank(hostDomain)){
            hostDomain = ThamKhaoServiceConfig.defaultHostDomain;
        }
        hostDomain = hostDomain + ThamKhaoServiceConfig.thamkhaoServiceName;

        if (!hostDomain.startsWith("http"))
            hostDomain = "http://" + hostDomain;

        mJsonRequest = LotteryServiceConfig.getJsonRequestforTime(mJsonRequest);

        String url = hostDomain + ThamKhaoServiceConfig.LotoDaily_ReportLotoCouple.replace("{LotteryId}", LotteryId).replace("{LotteryGroupId}", LotteryGroupId).replace("{rollNumber}", ""+rollNumber);

        try {
            mJsonRequest.setMethodName(ThamKhaoServiceConfig.Tag_ReportLotoByType_MethodName);

            String str = mJsonRequest.buildJsonRequestBare();
            JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, str);

            if (json != null) {
                lotObj = parserLotoCoupleList(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lotObj;
    }

    /**
     * Each element of the dated rows array becomes one CoupleLotoItem holding its own nested loto
     * list, kept in reply order; a missing array gives an empty list.
     */
    private static List<CoupleLotoItem> parserLotoCoupleList(JSONObject jsObj){
        List<CoupleLotoItem> lotoStatisticsList = new ArrayList<CoupleLotoItem>();

        JSONArray valueArr = jsObj.optJSONArray(ThamKhaoServiceConfig.Tag_LotoCoupleDatesList);
        if(valueArr!=null){
            for(int i=0; i< valueArr.length(); i++)
            {
                try {
                    JSONObject jsonThread = valueArr.getJSONObject(i);
                    lotoStatisticsList.add(parserLotoCoupleItem(jsonThread));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        return lotoStatisticsList;
    }

    /**
     * Builds one dated row: nested entries under Tag_LotoList are parsed first, with any element
     * that is not an object printed and skipped, and then the "cDate" text is reshaped.
     */
    private static CoupleLotoItem parserLotoCoupleItem(JSONObject jsObj) {
        CoupleLotoItem item = new CoupleLotoItem();
        List<CoupleLoto> lotoStatisticsList = new ArrayList<CoupleLoto>();

        JSONArray valueArr = jsObj.optJSONArray(ThamKhaoServiceConfig.Tag_LotoList);
        if (valueArr != null) {
            for (int i = 0; i < valueArr.length(); i++) {
                try {
                    JSONObject jsonThread = valueArr.getJSONObject(i);
                    lotoStatisticsList.add(parseLotoCouple(jsonThread));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
        String value = jsObj.optString("cDate");
        if (value != null) {

            // keep only the first two pairs of digits, split over two lines
            if (value.length() >= 8) {
                value = value.substring(0, 2) + " \n" + value.substring(2, 4);
            }
        }

        item.setLotoList(lotoStatisticsList);
        item.setCrDate(value);

        return item;
    }

    /**
     * Copies the five string fields C, Loto, N, T and X exactly as sent; a missing key gives an
     * empty string rather than leaving the field unset.
     */
    private static CoupleLoto parseLotoCouple(JSONObject jsObj){
        CoupleLoto loto = new CoupleLoto();

        String value = jsObj.optString("C");
        if(value!=null){
            loto.setC(value);
        }

        value = jsObj.optString("Loto");
        if(value!=null){
            loto.setLoto(value);
        }

        value = jsObj.optString("N");
        if(value!=null){
            loto.setN(value);
        }

        value = jsObj.optString("T");
        if(value!=null){
            loto.setT(value);
        }

        value = jsObj.optString("X");
        if(value!=null){
            loto.setX(value);
        }

        return loto;
    }

    /**
     * A missing or non-array Tag_LotoStatisticsList yields an empty list; elements that fail to
     * parse are printed and skipped.
     */
    private static List<LotoStatistics> parseLotosItemList(JSONObject jsObj){
        List<LotoStatistics> lotoStatisticsList = new ArrayList<LotoStatistics>();


        JSONArray valueArr = jsObj.optJSONArray(ThamKhaoServiceConfig.Tag_LotoStatisticsList);

        if(valueArr!=null){
            for(int i=0; i< valueArr.length(); i++)
            {
                try {
                    JSONObject jsonThread = valueArr.getJSONObject(i);
                    lotoStatisticsList.add(parseLotoStatistics(jsonThread));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return lotoStatisticsList;
    }

    private static List<LotteryPrizeView> parseLotteryPrizeViewList(JSONObject jsObj){
        List<LotteryPrizeView> lotoStatisticsList = new ArrayList<LotteryPrizeView>();

        JSONArray valueArr = jsObj.optJSONArray(ThamKhaoServiceConfig.Tag_myLotteryPrizeViewList);
        if(valueArr!=null){
            for(int i=0; i< valueArr.length(); i++)
            {
                try {
                    JSONObject jsonThread = valueArr.getJSONObject(i);
                    lotoStatisticsList.add(parseLotteryPrizeView(jsonThread));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return lotoStatisticsList;
    }

    private static LotoStatistics parseLotoStatistics(JSONObject jsObj){
        LotoStatistics loto = new LotoStatistics();

        String value = jsObj.optString(ThamKhaoServiceConfig.Tag_LotoStatistics_DateTimeName);
        if(value!=null){
            loto.setDateTimeName(value);
        }

        value = jsObj.optString(ThamKhaoServiceConfig.Tag_LotoStatistics_LotoType);
        if(value!=null){
            loto.setLotoType(value);
        }

        // optInt returns 0 when the key is missing or not numeric, so the group and lottery ids
        // default to 0.
        int valueInt = jsObj.optInt(ThamKhaoServiceConfig.Tag_LotoStatistics_LotteryGroupId);
        if(value!=null){
            loto.setLotteryGroupId(valueInt);
        }

        valueInt = jsObj.optInt(ThamKhaoServiceConfig.Tag_LotoStatistics_LotteryId);
        if(value!=null){
            loto.setLotteryId(valueInt);
        }

        // The ten columns No0 through No9 are copied as strings, one key each, with empty text for
        // any missing key.
        value = jsObj.optString(ThamKhaoServiceConfig.Tag_LotoStatistics_No0);
        if(value!=null){
            loto.setNo0(value);
        }

        value = jsObj.optString(ThamKhaoServiceConfig.Tag_LotoStatistics_No1);
        if(value!=null){
            loto.setNo1(value);
        }

        value = jsObj.optString(ThamKhaoServiceConfig.Tag_LotoStatistics_No2);
        if(value!=null){
            loto.setNo2(value);
        }

        value = jsObj.optString(ThamKhaoServiceConfig.Tag_LotoStatistics_No3);
        if(value!=null){
            loto.setNo3(value);
        }

        value = jsObj.optString(ThamKhaoServiceConfig.Tag_LotoStatistics_No4);
        if(value!=null){
            loto.setNo4(value);
        }

        value = jsObj.optString(ThamKhaoServiceConfig.Tag_LotoStatistics_No5);
        if(value!=null){
            loto.setNo5(value);
        }

        value = jsObj.optString(ThamKhaoServiceConfig.Tag_LotoStatistics_No6);
        if(value!=null){
            loto.setNo6(value);
        }

        value = jsObj.optString(ThamKhaoServiceConfig.Tag_LotoStatistics_No7);
        if(value!=null){
            loto.setNo7(value);
        }

        value = jsObj.optString(ThamKhaoServiceConfig.Tag_LotoStatistics_No8);
        if(value!=null){
            loto.setNo8(value);
        }

        value = jsObj.optString(ThamKhaoServiceConfig.Tag_LotoStatistics_No9);
        if(value!=null){
            loto.setNo9(value);
        }

        return loto;
    }

    private static LotteryPrizeView parseLotteryPrizeView(JSONObject jsObj){
        LotteryPrizeView prizeView = new LotteryPrizeView();

        // The int is narrowed to short, so values outside -32768 to 32767 wrap around: 70000
        // becomes 4464. A missing key gives 0.
        short valueInt = (short) jsObj.optInt(ThamKhaoServiceConfig.Tag_TKMB_LotteryGroupId);
        prizeView.setLotteryGroupId(valueInt);

        String value = jsObj.optString(ThamKhaoServiceConfig.Tag_OpenDateTime);
        if(value!=null){
            prizeView.setOpenDateTime(value);
        }

        valueInt = (short) jsObj.optInt(ThamKhaoServiceConfig.Tag_TKMB_LotteryId);
        prizeView.setLotteryId(valueInt);

        value = jsObj.optString(ThamKhaoServiceConfig.Tag_PrizeValue);
        if(value!=null){
            prizeView.setPrizeValue(value);
        }

        return prizeView;
    }


    /**
     * Only resultmsg and status are read from the top-level reply; missing keys leave them as
     * empty strings.
     */
    private static JsonResponse parseJsonResponse(JSONObject jsObj){
        JsonResponse response = new JsonResponse();

        String value = jsObj.optString("resultmsg");
        if (value != null) {
            response.setResultmsg(value);
        }

        value = jsObj.optString("status");
        if (value != null) {
            response.setStatus(value);
        }

        return response;
    }
}
