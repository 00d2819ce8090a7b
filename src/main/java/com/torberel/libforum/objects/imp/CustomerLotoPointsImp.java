/*
 * Fetches customer loto point records from the forum web service and turns the JSON reply into
 * CustomerLotoPoints objects. Each of the three methods builds a URL from the host, the configured
 * service name and its own URI template. It signs the caller's JsonRequest with an MD5 app key,
 * posts the request's bare JSON body and parses the reply's list. Besides the returned list, every
 * call resets the static mCustomerLotoPoints and may overwrite the static PrizeDesc, so callers
 * read those fields after a call returns, and all callers share them.
 */
package com.torberel.libforum.objects.imp;

import android.content.Context;
import android.util.Log;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.libforum.config.ForumServiceConfig;
import com.torberel.libforum.objects.base.CustomerLotoPoints;
import com.torberel.libutility.DateTimeUtility;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerLotoPointsImp {
    /**
     * Summary record from the latest reply's mCustomerLotoPoint object. Every call replaces it
     * with a fresh empty instance, and it is filled only when the reply carries that object.
     */
    public static CustomerLotoPoints mCustomerLotoPoints;
    /**
     * Prize description from the latest reply that was not null. It keeps its old value when the
     * service returns null, and blank text is stored as the empty string.
     */
    public static String PrizeDesc = "";

    /**
     * Returns one page of records between bdate and edate. The list is never null: it is empty
     * when the call fails or the reply has no list.
     */
    public static ArrayList<CustomerLotoPoints> GetPaging(
            Context context,
            String hostDomain,
            JsonRequest mJsonRequest,
            String bdate, String edate,
            int pageIndex,
            int rowsAmount) {
        ArrayList<CustomerLotoPoints> result = new ArrayList<CustomerLotoPoints>();
        mCustomerLotoPoints = new CustomerLotoPoints();
        if(StringUtility.isBlank(hostDomain))
            hostDomain = ForumServiceConfig.defaultHostDomain;
        hostDomain = hostDomain + ForumServiceConfig.serviceName;
        hostDomain = !hostDomain.startsWith("http") ? "http://" + hostDomain : hostDomain;

        // Blank dates widen the range: the start becomes a fixed early date and the end becomes
        // today in dd-MM-yyyy form. That is the same dashed format the URL step strips below.
        bdate = StringUtility.isBlank(bdate) ? "01-01-1990" : bdate;
        edate = StringUtility.isBlank(edate) ? DateTimeUtility.getCurrentDateTimeString("dd-MM-yyyy") : edate;

        // The key hashes the configured user name and password with the request's own time. It
        // must therefore come from the same JsonRequest that is sent.
        String appkey = StringUtility.MD5Hash(ForumServiceConfig.serviceUserName + ForumServiceConfig.servicePassword + mJsonRequest.getRequestTime());
        // Placeholders are filled by plain text replacement. Dates lose their dashes, so
        // dd-MM-yyyy becomes ddMMyyyy, and with rowsAmount 20 and pageIndex 3 the template
        // receives 20 and 3. A placeholder absent from the template is simply skipped.
        String url = hostDomain + ForumServiceConfig.customerLotoPointsGetPagingUriTemplate
                .replace("{bdate}", "" + bdate.replace("-", ""))
                .replace("{edate}", "" + edate.replace("-", ""))
                .replace("{rowAmount}", rowsAmount + "")
                .replace("{pageIndex}", pageIndex + "");
        if (ForumServiceConfig.logServiceUrl)
            Log.i("customerLotoPointsGetPaging_Url", url);
        try {
            // The key is stored on the request before the body is built, so both the logged body
            // and the sent body include it.
            mJsonRequest.setAppKey(appkey);
            if (ForumServiceConfig.logServiceUrl)
                Log.i("customerLotoPointsGetPaging_Body", mJsonRequest.buildJsonRequestBare());
            JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, mJsonRequest.buildJsonRequestBare());
            if (json != null) {
                PrizeDesc = json.optString(ForumServiceConfig.Tag_CustomerLotoPoints_PrizeDesc);
                // optString gives an empty string for a missing key, and any text StringUtility
                // reports as blank is also stored as the empty string.
                PrizeDesc = StringUtility.isBlank(PrizeDesc)  ? "": PrizeDesc;
                JSONObject jsonObject = json.optJSONObject("mCustomerLotoPoint");
                if (jsonObject != null) {
                    mCustomerLotoPoints.parseCustomerLotoPoints(jsonObject);
                }
                JSONArray jsonArr = json.optJSONArray("listCustomerLotoPoints");
                // optJSONArray returns null when listCustomerLotoPoints is absent or not an array.
                // The loop then throws, the catch prints it, and the still-empty list is returned.
                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject jsonThread = jsonArr.optJSONObject(i);
                    CustomerLotoPoints obj = new CustomerLotoPoints();
                    // Each array element is parsed into its own new object. optJSONObject yields
                    // null for an element that is not an object, and that value is passed on as
                    // is.
                    obj.parseCustomerLotoPoints(jsonThread);
                    result.add(obj);
                }
            }
        } catch (Exception ex) {
            // Any failure, whether from the network or from parsing, is only printed. Entries
            // added before the failure stay in the returned list.
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Follows the same steps as GetPaging, with the customer nick also substituted into its own
     * URI template. The log tags reuse the GetPaging names.
     */
    public static ArrayList<CustomerLotoPoints> CustomerLotoPoints_GetByNick(
            Context context,
            String hostDomain,
            JsonRequest mJsonRequest,
            String bdate, String edate,
            String CustomerNick,
            int pageIndex,
            int rowsAmount) {
        ArrayList<CustomerLotoPoints> result = new ArrayList<CustomerLotoPoints>();
        mCustomerLotoPoints = new CustomerLotoPoints();
        if (StringUtility.isBlank(hostDomain))
            hostDomain = ForumServiceConfig.defaultHostDomain;
        hostDomain = hostDomain + ForumServiceConfig.serviceName;
        hostDomain = !hostDomain.startsWith("http") ? "http://" + hostDomain : hostDomain;
        bdate = StringUtility.isBlank(bdate) ? "01-01-1990" : bdate;
        edate = StringUtility.isBlank(edate) ? DateTimeUtility.getCurrentDateTimeString("dd-MM-yyyy") : edate;
        String appkey = StringUtility.MD5Hash(ForumServiceConfig.serviceUserName + ForumServiceConfig.servicePassword + mJsonRequest.getRequestTime());
        // CustomerNick fills {CustomerNick} exactly as given. Unlike the dates, it has no dashes
        // removed.
        String url = hostDomain + ForumServiceConfig.CustomerLotoPoints_GetByNickUriTemplate
                .replace("{bdate}", "" + bdate.replace("-", ""))
                .replace("{edate}", "" + edate.replace("-", ""))
                .replace("{CustomerNick}", CustomerNick)
                .replace("{rowAmount}", rowsAmount + "")
                .replace("{pageIndex}", pageIndex + "");
        if (ForumServiceConfig.logServiceUrl)
            Log.i("customerLotoPointsGetPaging_Url", url);
        try {
            mJsonRequest.setAppKey(appkey);
            if (ForumServiceConfig.logServiceUrl)
                Log.i("customerLotoPointsGetPaging_Body", mJsonRequest.buildJsonRequestBare());
            JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, mJsonRequest.buildJsonRequestBare());
            if (json != null) {
                PrizeDesc = json.optString(ForumServiceConfig.Tag_CustomerLotoPoints_PrizeDesc);
                PrizeDesc = StringUtility.isBlank(PrizeDesc)  ? "": PrizeDesc;
                JSONObject jsonObject = json.optJSONObject("mCustomerLotoPoint");
                if (jsonObject != null) {
                    mCustomerLotoPoints.parseCustomerLotoPoints(jsonObject);
                }
                JSONArray jsonArr = json.optJSONArray("listCustomerLotoPoints");
                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject jsonThread = jsonArr.optJSONObject(i);
                    CustomerLotoPoints obj = new CustomerLotoPoints();
                    obj.parseCustomerLotoPoints(jsonThread);
                    result.add(obj);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Uses the same request and parsing steps as GetPaging, but against the list-paging template.
     * Here the key is computed before the date defaults, which does not change it, since the key
     * does not use the dates.
     */
    public static ArrayList<CustomerLotoPoints> GetListPaging(
            Context context,
            String hostDomain,
            JsonRequest mJsonRequest,
            String bdate, String edate,
            int pageIndex,
            int rowsAmount) {
        ArrayList<CustomerLotoPoints> result = new ArrayList<CustomerLotoPoints>();
        mCustomerLotoPoints = new CustomerLotoPoints();
        if(StringUtility.isBlank(hostDomain))
            hostDomain = ForumServiceConfig.defaultHostDomain;
        hostDomain = hostDomain + ForumServiceConfig.serviceName;
        hostDomain = !hostDomain.startsWith("http") ? "http://" + hostDomain : hostDomain;
        String appkey = StringUtility.MD5Hash(ForumServiceConfig.serviceUserName + ForumServiceConfig.servicePassword + mJsonRequest.getRequestTime());
        bdate = StringUtility.isBlank(bdate) ? "01-01-1990" : bdate;
        edate = StringUtility.isBlank(edate) ? DateTimeUtility.getCurrentDateTimeString("dd-MM-yyyy") : edate;
        String url = hostDomain + ForumServiceConfig.customerLotoPointsGetListPagingUriTemplate
                .replace("{bdate}", "" + bdate.replace("-", ""))
                .replace("{edate}", "" + edate.replace("-", ""))
                .replace("{rowAmount}", rowsAmount + "")
                .replace("{pageIndex}", pageIndex + "");
        if (ForumServiceConfig.logServiceUrl)
            Log.i("customerLotoPointsGetListPaging_Url", url);
        try {
            mJsonRequest.setAppKey(appkey);
            if (ForumServiceConfig.logServiceUrl)
                Log.i("customerLotoPointsGetListPaging_Body", mJsonRequest.buildJsonRequestBare());
            JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, mJsonRequest.buildJsonRequestBare());
            if (json != null) {
                PrizeDesc = json.optString(ForumServiceConfig.Tag_CustomerLotoPoints_PrizeDesc);
                PrizeDesc = StringUtility.isBlank(PrizeDesc) ? "": PrizeDesc;
                JSONObject jsonObject = json.optJSONObject("mCustomerLotoPoint");
                if (jsonObject != null) {
                    mCustomerLotoPoints.parseCustomerLotoPoints(jsonObject);
                }
                JSONArray jsonArr = json.optJSONArray("listCustomerLotoPoints");
                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject jsonThread = jsonArr.optJSONObject(i);
                    CustomerLotoPoints obj = new CustomerLotoPoints();
                    obj.parseCustomerLotoPoints(jsonThread);
                    result.add(obj);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }
}
