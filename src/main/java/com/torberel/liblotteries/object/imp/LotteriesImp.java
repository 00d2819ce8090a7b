/*
 * Fetches lists of lotteries from a remote JSON service and turns each entry into a ViewLotteries.
 * Each public method follows the same path. It picks a host (the given one, or the configured
 * default when blank), appends the service name, ensures an http scheme, and refreshes the
 * JsonRequest through LotteryServiceConfig. It then fills a URI template's placeholders, calls
 * ServiceCallUtility, and hands every element of the returned array to parseLotteriesJson. The
 * methods differ only in the template, the first placeholder and, for GetLotteryByGroup, where the
 * array sits; exceptions during the call or parsing are printed and the list built so far is
 * returned.
 */
package com.torberel.liblotteries.object.imp;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.liblotteries.config.LotteryServiceConfig;
import com.torberel.liblotteries.object.base.ViewLotteries;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LotteriesImp {

    /**
     * Lists lotteries for _LotteryGroupId using getLotteryListNearestUriTemplate and reads the
     * array from the top-level mViewLotteriesList key.
     */
    public static List<ViewLotteries> GetLotteryListLatest(String _host, String _LotteryGroupId, JsonRequest _JsonRequest) {
        String hostDomain = "";
        String uriTemplate = "";
        String uriToCall = "";
        List<ViewLotteries> listLotteriesJson = new ArrayList<>();

        // A host that StringUtility.isBlank reports as blank falls back to the configured default
        // domain.
        if (StringUtility.isBlank(_host)) {
            hostDomain = LotteryServiceConfig.defaultHostDomain;
        } else {
            hostDomain = _host;
        }
        hostDomain = hostDomain + LotteryServiceConfig.lotteriesServiceName;
        if (!hostDomain.startsWith("http"))
            hostDomain = "http://" + hostDomain;
        // The request returned here, not the one passed in, supplies every value substituted
        // below.
        _JsonRequest = LotteryServiceConfig.getJsonRequestforTime(_JsonRequest);
        uriTemplate = LotteryServiceConfig.getLotteryListNearestUriTemplate;
        // String.replace swaps every literal occurrence of each placeholder. Because this runs
        // outside the try, a null replacement such as a null _LotteryGroupId or app key throws
        // NullPointerException to the caller instead of producing an empty list.
        uriToCall =hostDomain + uriTemplate.replace("{LotteryGroupId}", _LotteryGroupId).replace("{BusinessPartnerId}", String.valueOf(_JsonRequest.getBusinessPartnerId())).replace("{ApplicationPlatformId}", String.valueOf(_JsonRequest.getAppPlatformId())).replace("{ApplicationId}", String.valueOf(_JsonRequest.getApplicationId()))
                .replace("{PlatformId}", String.valueOf(_JsonRequest.getPlatformId()))
                .replace("{AppKey}", _JsonRequest.getAppKey()).replace("{AppVersion}", _JsonRequest.getAppVersion());
        try {
            JSONObject obj = ServiceCallUtility.getJsonObjectFromService(uriToCall, false);
            // A null response skips parsing, and the empty list is returned.
            if (obj != null) {
                ViewLotteries lottery;
                // If the key is missing, optJSONArray returns null and the length call throws; the
                // catch below then returns the list as filled so far, here still empty.
                JSONArray jsonArr = obj.optJSONArray("mViewLotteriesList");
                for (int i = 0; i < jsonArr.length(); i++) {
                    // optJSONObject yields null for an element that is not an object, and
                    // parseLotteriesJson then throws on it, ending the loop with only the entries
                    // added before it.
                    JSONObject jsonThread = jsonArr.optJSONObject(i);
                    lottery = parseLotteriesJson(jsonThread);
                    listLotteriesJson.add(lottery);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listLotteriesJson;
    }

    /**
     * Same flow as GetLotteryListLatest but with getLotteryByGroupUriTemplate, and the array is
     * nested under a GetLotteryByGroupResult object.
     */
    public static List<ViewLotteries> GetLotteryByGroup(String _host, String _LotteryGroupId, JsonRequest _JsonRequest) {
        String hostDomain = "";
        String uriTemplate = "";
        String uriToCall = "";
        List<ViewLotteries> listLotteriesJson = new ArrayList<>();

        if (StringUtility.isBlank(_host)) {
            hostDomain = LotteryServiceConfig.defaultHostDomain;
        } else {
            hostDomain = _host;
        }
        hostDomain = hostDomain + LotteryServiceConfig.lotteriesServiceName;
        if (!hostDomain.startsWith("http"))
            hostDomain = "http://" + hostDomain;
        _JsonRequest = LotteryServiceConfig.getJsonRequestforTime(_JsonRequest);
        uriTemplate = LotteryServiceConfig.getLotteryByGroupUriTemplate;
        uriToCall =hostDomain + uriTemplate.replace("{LotteryGroupId}", _LotteryGroupId).replace("{BusinessPartnerId}", String.valueOf(_JsonRequest.getBusinessPartnerId())).replace("{ApplicationPlatformId}", String.valueOf(_JsonRequest.getAppPlatformId())).replace("{ApplicationId}", String.valueOf(_JsonRequest.getApplicationId()))
                .replace("{PlatformId}", String.valueOf(_JsonRequest.getPlatformId()))
                .replace("{AppKey}", _JsonRequest.getAppKey()).replace("{AppVersion}", _JsonRequest.getAppVersion());
        try {
            JSONObject obj = ServiceCallUtility.getJsonObjectFromService(uriToCall, false);
            if (obj != null) {
                ViewLotteries lottery;
                // If GetLotteryByGroupResult is absent, optJSONObject returns null and the chained
                // call throws; the catch leaves the result empty.
                JSONArray jsonArr = obj.optJSONObject("GetLotteryByGroupResult").optJSONArray("mViewLotteriesList");
                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject jsonThread = jsonArr.optJSONObject(i);
                    lottery = parseLotteriesJson(jsonThread);
                    listLotteriesJson.add(lottery);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listLotteriesJson;
    }

    /**
     * Lists lotteries for one date string that replaces the {ddmmyyyy} placeholder unchanged. No
     * format check is made, so the caller must supply the form the service expects.
     */
    public static List<ViewLotteries> GetLotteryByDate(String _host, String _DDMMYYYY, JsonRequest _JsonRequest) {
        String hostDomain = "";
        String uriTemplate = "";
        String uriToCall = "";
        List<ViewLotteries> listLotteriesJson = new ArrayList<>();

        if (StringUtility.isBlank(_host)) {
            hostDomain = LotteryServiceConfig.defaultHostDomain;
        } else {
            hostDomain = _host;
        }
        hostDomain = hostDomain + LotteryServiceConfig.lotteriesServiceName;
        if (!hostDomain.startsWith("http"))
            hostDomain = "http://" + hostDomain;
        _JsonRequest = LotteryServiceConfig.getJsonRequestforTime(_JsonRequest);
        uriTemplate = LotteryServiceConfig.getLotteryByDatetUriTemplate;
        uriToCall =hostDomain + uriTemplate.replace("{ddmmyyyy}", _DDMMYYYY).replace("{BusinessPartnerId}", String.valueOf(_JsonRequest.getBusinessPartnerId())).replace("{ApplicationPlatformId}", String.valueOf(_JsonRequest.getAppPlatformId())).replace("{ApplicationId}", String.valueOf(_JsonRequest.getApplicationId()))
                .replace("{PlatformId}", String.valueOf(_JsonRequest.getPlatformId()))
                .replace("{AppKey}", _JsonRequest.getAppKey()).replace("{AppVersion}", _JsonRequest.getAppVersion());
        try {
            JSONObject obj = ServiceCallUtility.getJsonObjectFromService(uriToCall, false);
            if (obj != null) {
                ViewLotteries lottery;
                JSONArray jsonArr = obj.optJSONArray("mViewLotteriesList");
                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject jsonThread = jsonArr.optJSONObject(i);
                    lottery = parseLotteriesJson(jsonThread);
                    listLotteriesJson.add(lottery);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listLotteriesJson;
    }
    /**
     * Lists lotteries with no group or date filter, so its template gets only the partner,
     * platform, application, key and version placeholders.
     */
    public static List<ViewLotteries> GetLotteryList(String _host, JsonRequest _JsonRequest) {
        String hostDomain = "";
        String uriTemplate = "";
        String uriToCall = "";
        List<ViewLotteries> listLotteriesJson = new ArrayList<>();

        if (StringUtility.isBlank(_host)) {
            hostDomain = LotteryServiceConfig.defaultHostDomain;
        } else {
            hostDomain = _host;
        }
        hostDomain = hostDomain + LotteryServiceConfig.lotteriesServiceName;
        if (!hostDomain.startsWith("http"))
            hostDomain = "http://" + hostDomain;
        _JsonRequest = LotteryServiceConfig.getJsonRequestforTime(_JsonRequest);
        uriTemplate = LotteryServiceConfig.getLotteryListUriTemplate;
        uriToCall =hostDomain + uriTemplate.replace("{BusinessPartnerId}", String.valueOf(_JsonRequest.getBusinessPartnerId())).replace("{ApplicationPlatformId}", String.valueOf(_JsonRequest.getAppPlatformId())).replace("{ApplicationId}", String.valueOf(_JsonRequest.getApplicationId()))
                .replace("{PlatformId}", String.valueOf(_JsonRequest.getPlatformId()))
                .replace("{AppKey}", _JsonRequest.getAppKey()).replace("{AppVersion}", _JsonRequest.getAppVersion());
        try {
            JSONObject obj = ServiceCallUtility.getJsonObjectFromService(uriToCall, false);
            if (obj != null) {
                ViewLotteries lottery;
                JSONArray jsonArr = obj.optJSONArray("mViewLotteriesList");
                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject jsonThread = jsonArr.optJSONObject(i);
                    lottery = parseLotteriesJson(jsonThread);
                    listLotteriesJson.add(lottery);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listLotteriesJson;
    }
    /**
     * Builds one ViewLotteries from a service element using the tag names in LotteryServiceConfig;
     * an id that is absent or non-numeric ends up as 0.
     */
    private static ViewLotteries parseLotteriesJson(JSONObject _JO) {
        ViewLotteries lottery = new ViewLotteries();
        short valueShort;
        int valueInt;
        String value;
        // optInt gives 0 for a missing or non-numeric value, and the short cast keeps only the low
        // 16 bits; for example, 70000 becomes 4464.
        valueShort = (short) _JO.optInt(LotteryServiceConfig.Tag_LotteriesJson_LotteryId);
        lottery.setLotteryId(valueShort);
        valueInt = _JO.optInt(LotteryServiceConfig.Tag_LotteriesJson_LotteryGroupId);
        lottery.setLotteryGroupId(valueInt);

        // optString returns an empty string rather than null for a missing key, so each setter
        // receives a non-null value.
        value = _JO.optString(LotteryServiceConfig.Tag_LotteriesJson_DateLatest);
        if(value!=null)
            lottery.setDateLatest(value);
        value = _JO.optString(LotteryServiceConfig.Tag_LotteriesJson_LotteryCode);
        if(value!=null)
            lottery.setLotteryCode(value);

        value = _JO.optString(LotteryServiceConfig.Tag_LotteriesJson_LotteryDesc);
        if(value!=null)
            lottery.setLotteryDesc(value);

        value = _JO.optString(LotteryServiceConfig.Tag_LotteriesJson_LotteryName);
        if(value!=null)
            lottery.setLotteryName(value);

        value = _JO.optString(LotteryServiceConfig.Tag_LotteriesJson_OpenPrizeTime);
        if(value!=null)
            lottery.setOpenPrizeTime(value);

        return lottery;
    }

}
