/*
 * Fetches lookup results for given loto numbers of one lottery over a date range from a remote
 * service and turns the reply into a list of LookupLoto objects. The public method builds the URL
 * and JSON body, posts them through ServiceCallUtility, and hands the returned object to
 * parseLookupLotoList, which calls parseLookupLoto once per array element. Failures inside the
 * call or the parse end in an empty or shorter list instead of an exception.
 */
package com.torberel.liblotteries.statistic.objects.imp;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.liblotteries.config.LotteryServiceConfig;
import com.torberel.liblotteries.config.ThamKhaoServiceConfig;
import com.torberel.liblotteries.statistic.objects.base.LookupLoto;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LookupLotoListImp {
    public static List<LookupLoto> lotteries_LookupLoto( String hostDomain,String LotteryId, String txtLotos, String FrDateTime, String ToDateTime, JsonRequest mJsonRequest){

        List<LookupLoto> lotObj = new ArrayList<LookupLoto>();

        if(StringUtility.isBlank(hostDomain)){
            hostDomain = ThamKhaoServiceConfig.defaultHostDomain;
        }
        hostDomain = hostDomain + ThamKhaoServiceConfig.thamkhaoServiceName;

        if (!hostDomain.startsWith("http"))
            hostDomain = "http://" + hostDomain;

        mJsonRequest = LotteryServiceConfig.getJsonRequestforTime(mJsonRequest);

        // String.replace throws NullPointerException for a null argument, and this line is outside
        // the try, so a null id, loto text or date reaches the caller instead of giving an empty
        // list.
        String url = hostDomain + ThamKhaoServiceConfig.lotteries_LookupLotoUriTemplate.replace("{LotteryId}", LotteryId).replace("{txtLotos}", txtLotos).replace("{FrDateTime}", FrDateTime).replace("{ToDateTime}", ToDateTime);

        // Any exception from building, sending or parsing is only printed; lotObj is replaced only
        // after a full parse, so the caller then gets the empty list made above.
        try {
            mJsonRequest.setMethodName(ThamKhaoServiceConfig.Tag_Lotteries_LookupLotot_MethodName);

            String str = mJsonRequest.buildJsonRequestBare();
            JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, str);
            if (json != null) {
                lotObj = parseLookupLotoList(json);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        return lotObj;
    }

    private static List<LookupLoto> parseLookupLotoList(JSONObject jsObj){
        List<LookupLoto> lotosItemList = new ArrayList<LookupLoto>();


        JSONArray valueArr = jsObj.optJSONArray(ThamKhaoServiceConfig.Tag_listLookupLoto);

        if(valueArr!=null){
            for(int i=0; i< valueArr.length(); i++)
            {

                try {
                    // getJSONObject throws when an element is not a JSON object; that element is
                    // skipped and the loop goes on, so the result can be shorter than the array.
                    JSONObject jsonThread = valueArr.getJSONObject(i);
                    lotosItemList.add(parseLookupLoto(jsonThread));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return lotosItemList;
    }

    private static LookupLoto parseLookupLoto(JSONObject jsObj){
        LookupLoto loto = new LookupLoto();

        // optString gives an empty string for a missing key, so each field ends up as empty text
        // rather than unset.
        String value = jsObj.optString(ThamKhaoServiceConfig.Tag_LotteryNumber);
        if(value!=null){
            loto.setLotteryNumber(value);
        }

        value = jsObj.optString(ThamKhaoServiceConfig.Tag_OpenPrizeDate);
        if(value!=null){
            loto.setOpenPrizeDate(value);
        }

        value = jsObj.optString(ThamKhaoServiceConfig.Tag_PrizeTypeDesc);
        if(value!=null){
            loto.setPrizeTypeDescl(value);
        }

        return loto;
    }
}
