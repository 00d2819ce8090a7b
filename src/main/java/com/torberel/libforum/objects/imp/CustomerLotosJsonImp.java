/*
 * Loads pages of customer loto entries from the forum web service and parses each into a
 * CustomerLotosJson. The three methods differ only in their URI template and the values they
 * substitute: paging alone, a begin and end date, or one play date. Each one normalises the host
 * and signs the caller's JsonRequest with an MD5 app key built from the configured credentials and
 * the request time. It then posts the bare request body and reads the listCustomerLotosJson array.
 * No state is kept between calls; each call builds and returns a new list.
 */
package com.torberel.libforum.objects.imp;

import android.content.Context;
import android.util.Log;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.libforum.config.ForumServiceConfig;
import com.torberel.libforum.objects.base.CustomerLotosJson;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerLotosJsonImp {
    /**
     * The URL carries only the paging values. Everything else the service receives comes from the
     * JsonRequest body.
     */
    public static ArrayList<CustomerLotosJson> GetByCustomerPaging(
            Context context,
            String hostDomain,
            JsonRequest mJsonRequest,
            int pageIndex,
            int rowsAmount) {
        ArrayList<CustomerLotosJson> result = new ArrayList<CustomerLotosJson>();
        if(StringUtility.isBlank(hostDomain))
            hostDomain = ForumServiceConfig.defaultHostDomain;
        hostDomain = hostDomain + ForumServiceConfig.serviceName;
        hostDomain = !hostDomain.startsWith("http") ? "http://" + hostDomain : hostDomain;
        // The key depends on the request time held by mJsonRequest. It is therefore set on that
        // same request below, before the body is built.
        String appkey = StringUtility.MD5Hash(ForumServiceConfig.serviceUserName + ForumServiceConfig.servicePassword + mJsonRequest.getRequestTime());
        String url = hostDomain + ForumServiceConfig.customerLotosGetByCustomerPagingUriTemplate
                .replace("{rowAmount}", rowsAmount + "")
                .replace("{pageIndex}", pageIndex + "");
        if (ForumServiceConfig.logServiceUrl)
            Log.i("customerLotosGetByCustomerPaging_Url", url);
        try {
            mJsonRequest.setAppKey(appkey);
            if (ForumServiceConfig.logServiceUrl)
                Log.i("customerLotosGetByCustomerPaging_Body", mJsonRequest.buildJsonRequestBare());
            JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, mJsonRequest.buildJsonRequestBare());
            if (json != null) {
                // A missing or non-array value makes jsonArr null. The loop then throws into the
                // catch, and the empty list is returned.
                JSONArray jsonArr = json.optJSONArray("listCustomerLotosJson");
                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject jsonThread = jsonArr.optJSONObject(i);
                    CustomerLotosJson obj = new CustomerLotosJson();
                    obj.parseCustomerLotosJson(jsonThread);
                    result.add(obj);
                }
            }
        } catch (Exception ex) {
            // Errors are only printed. Items parsed before a failure remain in the result.
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Unlike the loto-points methods, bdate and edate get no defaults here and must be non-null.
     * Their dashes are removed, so a dashed date is sent as digits only.
     */
    public static ArrayList<CustomerLotosJson> GetListByTimePaging(
            Context context,
            String hostDomain,
            JsonRequest mJsonRequest,
            String bdate, String edate,
            int pageIndex,
            int rowsAmount) {
        ArrayList<CustomerLotosJson> result = new ArrayList<CustomerLotosJson>();
        if(StringUtility.isBlank(hostDomain))
            hostDomain = ForumServiceConfig.defaultHostDomain;
        hostDomain = hostDomain + ForumServiceConfig.serviceName;
        hostDomain = !hostDomain.startsWith("http") ? "http://" + hostDomain : hostDomain;
        String appkey = StringUtility.MD5Hash(ForumServiceConfig.serviceUserName + ForumServiceConfig.servicePassword + mJsonRequest.getRequestTime());
        String url = hostDomain + ForumServiceConfig.customerLotosGetListByTimePagingUriTemplate
                .replace("{bdate}", bdate.replace("-", ""))
                .replace("{edate}", edate.replace("-", ""))
                .replace("{rowAmount}", rowsAmount + "")
                .replace("{pageIndex}", pageIndex + "");
        if (ForumServiceConfig.logServiceUrl)
            Log.i("customerLotosGetListByTimePaging_Url", url);
        try {
            mJsonRequest.setAppKey(appkey);
            if (ForumServiceConfig.logServiceUrl)
                Log.i("customerLotosGetListByTimePaging_Body", mJsonRequest.buildJsonRequestBare());
            JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, mJsonRequest.buildJsonRequestBare());
            if (json != null) {
                JSONArray jsonArr = json.optJSONArray("listCustomerLotosJson");
                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject jsonThread = jsonArr.optJSONObject(i);
                    CustomerLotosJson obj = new CustomerLotosJson();
                    obj.parseCustomerLotosJson(jsonThread);
                    result.add(obj);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Fetches entries for one play date. playDate must be non-null, and only its dashes are
     * removed before it fills {PlayDate}.
     */
    public static ArrayList<CustomerLotosJson> GetListByPlayDate(Context context,
            String hostDomain,
            JsonRequest mJsonRequest,
            String playDate, int pageIndex,
            int rowsAmount) {
        ArrayList<CustomerLotosJson> result = new ArrayList<CustomerLotosJson>();
        if(StringUtility.isBlank(hostDomain))
            hostDomain = ForumServiceConfig.defaultHostDomain;
        hostDomain = hostDomain + ForumServiceConfig.serviceName;
        hostDomain = !hostDomain.startsWith("http") ? "http://" + hostDomain : hostDomain;
        String appkey = StringUtility.MD5Hash(ForumServiceConfig.serviceUserName + ForumServiceConfig.servicePassword + mJsonRequest.getRequestTime());
        String url = hostDomain + ForumServiceConfig.customerLotosGetListByPlayDateUriTemplate
                .replace("{PlayDate}", playDate.replace("-", ""))
                .replace("{rowAmount}", rowsAmount + "")
                .replace("{pageIndex}", pageIndex + "");
        if (ForumServiceConfig.logServiceUrl)
            Log.i("customerLotosGetListByPlayDate_Url", url);
        try {
            mJsonRequest.setAppKey(appkey);
            if (ForumServiceConfig.logServiceUrl)
                Log.i("customerLotosGetListByPlayDate_Body", mJsonRequest.buildJsonRequestBare());
            JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, mJsonRequest.buildJsonRequestBare());
            if (json != null) {
                JSONArray jsonArr = json.optJSONArray("listCustomerLotosJson");
                // The list key and parsing are the same as in the other two methods. Each element
                // becomes a new CustomerLotosJson, appended in array order.
                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject jsonThread = jsonArr.optJSONObject(i);
                    CustomerLotosJson obj = new CustomerLotosJson();
                    obj.parseCustomerLotosJson(jsonThread);
                    result.add(obj);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }
}
