/*
 * Holds the outcome of one reference-data request covering several lotteries: a list of
 * ViewThamkhaoMNContents, a list of CauXoso, and the charging message and status. thamKhaoXSMN
 * builds the service URL and request the same way as the single-lottery class. It then walks the
 * reply's result array through parseThamKhaoMN and its CauXoso array through
 * ViewThamkhaoMBContentsImp.parseCauXoso, and copies the charging fields. The results go into a
 * new instance, not the one the method is called on.
 */
package com.torberel.liblotteries.vipservices.objects.imp;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.liblotteries.config.ThamKhaoServiceConfig;
import com.torberel.liblotteries.object.base.CauXoso;
import com.torberel.liblotteries.vipservices.objects.base.ViewThamkhaoMNContents;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewThamkhaoMNContentsImp {

    public String getResultmsg() {
        return resultmsg;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Set by thamKhaoXSMN to a non-null list, possibly empty.
     */
    private List<ViewThamkhaoMNContents> viewThamkhaoMNContentsList;
    private String resultmsg;
    private String status;

    public List<ViewThamkhaoMNContents> getViewThamkhaoMNContentsList() {
        return viewThamkhaoMNContentsList;
    }

    public void setViewThamkhaoMNContentsList(List<ViewThamkhaoMNContents> viewThamkhaoMNContentsList) {
        this.viewThamkhaoMNContentsList = viewThamkhaoMNContentsList;
    }

    /**
     * Leaves this instance's fields untouched and returns a new object. Both lists are assigned
     * after the try block, so on the returned object they are never null, even when the call
     * fails.
     */
    public ViewThamkhaoMNContentsImp thamKhaoXSMN(String hostDomain, String LotteryId, String ReqDate, JsonRequest mJsonRequest) {
        ViewThamkhaoMNContentsImp mViewThamkhaoMNContentsImp = new ViewThamkhaoMNContentsImp();

        List<ViewThamkhaoMNContents> list = new ArrayList<ViewThamkhaoMNContents>();
        List<CauXoso> cauXosoList = new ArrayList<CauXoso>();

        if (StringUtility.isBlank(hostDomain))
            hostDomain = ThamKhaoServiceConfig.defaultHostDomain;
        hostDomain += ThamKhaoServiceConfig.thamkhaoServiceName;
        String baseUrl = hostDomain;
        if (!baseUrl.startsWith("http://") && !baseUrl.startsWith("https://"))
            baseUrl = "http://" + baseUrl;
        // The LotteryId argument fills the template's {LotteryGroupId} placeholder; ReqDate fills
        // {ReqDate}.
        String url = baseUrl + ThamKhaoServiceConfig.thamKhaoXSMNUriTemplate.replace("{LotteryGroupId}", LotteryId)
                .replace("{ReqDate}", ReqDate);

        String requestBody = null;

        JsonRequest jsonRequest = ThamKhaoServiceConfig.getJsonRequest(mJsonRequest);

        try {
            jsonRequest.setFunctionId(30);
            jsonRequest.setMethodName(ThamKhaoServiceConfig.Tag_thamKhaoXSMN_Method_Name);

            requestBody = jsonRequest.buildJsonRequestBare();

            // An exception at any later step, including reading an absent array or charging block,
            // ends processing. Items already added to list or cauXosoList are still returned.
            JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, requestBody);

            if (json != null) {
                JSONArray jsonArr = null;

                jsonArr = json.optJSONArray(ThamKhaoServiceConfig.Tag_thamKhaoXSMN_Result);
                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject jsonThread = jsonArr.optJSONObject(i);
                    ViewThamkhaoMNContents viewThamkhaoMNContents = new ViewThamkhaoMNContents();
                    // parseThamKhaoMN returns a fresh object, replacing the one constructed just
                    // above.
                    viewThamkhaoMNContents = parseThamKhaoMN(jsonThread);
                    list.add(viewThamkhaoMNContents);
                }

                jsonArr = json.optJSONArray(ThamKhaoServiceConfig.Tag_listJsonCauXoso);
                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject jsonThread = jsonArr.optJSONObject(i);
                    CauXoso cauXoso = new CauXoso();
                    // parseCauXoso returns an empty CauXoso when optJSONObject gives null for a
                    // non-object element.
                    cauXoso = ViewThamkhaoMBContentsImp.parseCauXoso(jsonThread);
                    cauXosoList.add(cauXoso);
                }

                // Read only after both arrays have been walked, so an exception in either loop
                // leaves the message and status unset.
                JSONObject jsonObj = json.optJSONObject(ThamKhaoServiceConfig.Tag_ChargingResult);
                String value = jsonObj.optString(ThamKhaoServiceConfig.Tag_resultmsg);
                if (value != null)
                    mViewThamkhaoMNContentsImp.setResultmsg(value);

                value = jsonObj.optString(ThamKhaoServiceConfig.Tag_status);
                if (value != null)
                    mViewThamkhaoMNContentsImp.setStatus(value);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        mViewThamkhaoMNContentsImp.setViewThamkhaoMNContentsList(list);
        mViewThamkhaoMNContentsImp.setListJsonCauXoso(cauXosoList);
        return mViewThamkhaoMNContentsImp;
    }

    /**
     * Reads one flat result element without its own exception handling. A null element or any
     * failure propagates to the catch in thamKhaoXSMN.
     */
    private static ViewThamkhaoMNContents parseThamKhaoMN(final JSONObject jsObj) {
        ViewThamkhaoMNContents viewThamkhaoContents = new ViewThamkhaoMNContents();

        // Missing text keys become empty strings and missing numeric keys become 0, as with the
        // single-lottery parser.
        String valueString = jsObj.optString(ThamKhaoServiceConfig.Tag_TKMB_CrDateTime);
        if (valueString != null)
            viewThamkhaoContents.setCrDateTime(valueString);

        valueString = jsObj.optString(ThamKhaoServiceConfig.Tag_TKMB_CurrentDate);
        if (valueString != null)
            viewThamkhaoContents.setCurrentDate(valueString);

        int valueInt = jsObj.optInt(ThamKhaoServiceConfig.Tag_TKMB_CrUserId);
        viewThamkhaoContents.setCrUserId(valueInt);

        // Only DateId is narrowed to a short; LotteryGroupId and LotteryId below are stored as
        // full ints.
        viewThamkhaoContents.setDateId((short) jsObj.optInt(ThamKhaoServiceConfig.Tag_TKMB_DateId));

        valueString = jsObj.optString(ThamKhaoServiceConfig.Tag_TKMB_LotoSpecial);
        if (valueString != null)
            viewThamkhaoContents.setLotoSpecial(valueString);

        valueString = jsObj.optString(ThamKhaoServiceConfig.Tag_TKMB_Lotos);
        if (valueString != null)
            viewThamkhaoContents.setLotos(valueString);

        valueInt = jsObj.optInt(ThamKhaoServiceConfig.Tag_TKMB_LotteryGroupId);
        viewThamkhaoContents.setLotteryGroupId(valueInt);

        valueString = jsObj.optString(ThamKhaoServiceConfig.Tag_TKMB_LotteryName);
        if (valueString != null)
            viewThamkhaoContents.setLotteryName(valueString);

        valueString = jsObj.optString(ThamKhaoServiceConfig.Tag_TKMN_LotoBestChoice);
        if (valueString != null)
            viewThamkhaoContents.setLotoBestChoice(valueString);

        valueString = jsObj.optString(ThamKhaoServiceConfig.Tag_TKMN_HeadLotoPrize8);
        if (valueString != null)
            viewThamkhaoContents.setHeadLotoPrize8(valueString);

        valueString = jsObj.optString(ThamKhaoServiceConfig.Tag_TKMN_HeadTail);
        if (valueString != null)
            viewThamkhaoContents.setHeadTail(valueString);

        valueString = jsObj.optString(ThamKhaoServiceConfig.Tag_TKMN_TailLotoSpecial);
        if (valueString != null)
            viewThamkhaoContents.setTailLotoSpecial(valueString);

        valueInt = jsObj.optInt(ThamKhaoServiceConfig.Tag_TKMN_ThamKhaoMNContentId);
        viewThamkhaoContents.setThamkhaoMNContentIdl(valueInt);

        valueInt = jsObj.optInt(ThamKhaoServiceConfig.Tag_TKMN_LotteryId);
        viewThamkhaoContents.setLotteryId(valueInt);
        return viewThamkhaoContents;
    }

    /**
     * Filled by thamKhaoXSMN with every CauXoso parsed from the reply; empty when the call fails
     * early.
     */
    private List<CauXoso> listJsonCauXoso;

    public List<CauXoso> getListJsonCauXoso() {
        return listJsonCauXoso;
    }

    public void setListJsonCauXoso(List<CauXoso> listJsonCauXoso) {
        this.listJsonCauXoso = listJsonCauXoso;
    }

}
