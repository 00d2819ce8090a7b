/*
 * Fetches reference lottery data for one lottery and date from a remote service and maps the JSON
 * reply into a ViewThamkhaoContents. thamKhaoXSMB builds the URL from the host, the configured
 * service name and a URI template, then sends a body built from a JsonRequest. It hands the reply
 * to parseThamKhaoMB, which fills scalar fields from a nested result object, builds Loto and
 * CauXoso lists through parseLotoHT and parseCauXoso, and copies the charging message and status.
 * Each stage catches its own exceptions, so callers always get an object back, which may be empty
 * or partly filled.
 */
package com.torberel.liblotteries.vipservices.objects.imp;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.liblotteries.config.ThamKhaoServiceConfig;
import com.torberel.liblotteries.object.base.CauXoso;
import com.torberel.liblotteries.object.base.Loto;
import com.torberel.liblotteries.vipservices.objects.base.ViewThamkhaoContents;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewThamkhaoMBContentsImp {
    /**
     * Never returns null. If the reply is null, or the call or request building throws, the
     * freshly constructed empty ViewThamkhaoContents is returned. The given mJsonRequest goes
     * through ThamKhaoServiceConfig.getJsonRequest instead of being used directly.
     */
    public static ViewThamkhaoContents thamKhaoXSMB(String hostDomain, String LotteryId, String ReqDate, JsonRequest mJsonRequest) {
        ViewThamkhaoContents lotObj = new ViewThamkhaoContents();

        if (StringUtility.isBlank(hostDomain))
            hostDomain = ThamKhaoServiceConfig.defaultHostDomain;
        // The service name is appended before the scheme check, so a blank host falls back to the
        // default domain and still gets the service path.
        hostDomain += ThamKhaoServiceConfig.thamkhaoServiceName;

        String baseUrl = hostDomain;

        if (!baseUrl.startsWith("http"))
            baseUrl = "http://" + baseUrl;

        // Both placeholders are replaced textually with the arguments as given. For example,
        // LotteryId "1" puts "1" where {LotteryId} stood, and ReqDate fills {ReqDate}.
        String url = baseUrl +
                ThamKhaoServiceConfig.thamKhaoXSMBUriTemplate.replace("{LotteryId}", LotteryId)
                        .replace("{ReqDate}", ReqDate);

        String requestBody = null;

        JsonRequest jsonRequest = ThamKhaoServiceConfig.getJsonRequest(mJsonRequest);

        try {
            // Function id 30 and the configured method name identify this call inside the request
            // body produced next.
            jsonRequest.setFunctionId(30);
            jsonRequest.setMethodName(ThamKhaoServiceConfig.Tag_thamKhaoXSMB_Method_Name);

            requestBody = jsonRequest.buildJsonRequestBare();

            JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, requestBody);

            if (json != null) {
                // parseThamKhaoMB never returns null, so a non-null reply always replaces the
                // empty default object.
                lotObj = parseThamKhaoMB(json);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return lotObj;
    }

    /**
     * Scalar fields come from the nested result object, but the LotoHLs and CauXoso arrays are
     * read from the top-level reply beside it. Those arrays are only read when the result object
     * exists. The charging block is read either way.
     */
    private static ViewThamkhaoContents parseThamKhaoMB(final JSONObject jsObj) {
        ViewThamkhaoContents viewThamkhaoContents = new ViewThamkhaoContents();

        if (jsObj != null) {
            try {
                JSONObject jsonThread = jsObj.optJSONObject(ThamKhaoServiceConfig.Tag_TKMB_Result);

                if (jsonThread != null) {
                    // In org.json, optString yields an empty string for a missing key, so absent
                    // text fields end up stored as empty strings.
                    String valueString = jsonThread.optString(ThamKhaoServiceConfig.Tag_TKMB_CrDateTime);
                    if (valueString != null)
                        viewThamkhaoContents.setCrDateTime(valueString);

                    valueString = jsonThread.optString(ThamKhaoServiceConfig.Tag_TKMB_CurrentDate);
                    if (valueString != null)
                        viewThamkhaoContents.setCurrentDate(valueString);

                    // optInt yields 0 for a missing or non-numeric value.
                    int valueInt = jsonThread.optInt(ThamKhaoServiceConfig.Tag_TKMB_CrUserId);
                    viewThamkhaoContents.setCrUserId(valueInt);

                    // The narrowing cast keeps only the low 16 bits, so a value of 40000 is stored
                    // as -25536; the same applies to the group and lottery ids below.
                    viewThamkhaoContents.setDateId((short) jsonThread.optInt(ThamKhaoServiceConfig.Tag_TKMB_DateId));

                    valueString = jsonThread.optString(ThamKhaoServiceConfig.Tag_TKMB_Head);
                    if (valueString != null)
                        viewThamkhaoContents.setHead(valueString);

                    JSONArray valueArr = jsObj.optJSONArray(ThamKhaoServiceConfig.Tag_TKMB_LotoHLs);
                    if (valueArr != null) {
                        List<Loto> lotoList = new ArrayList<Loto>();
                        // A JSONException on one element, such as a non-object entry, is printed
                        // and that element is skipped. The resulting list can therefore be shorter
                        // than the array.
                        for (int i = 0; i < valueArr.length(); i++) {
                            try {
                                lotoList.add(parseLotoHT(valueArr.getJSONObject(i)));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        viewThamkhaoContents.setLotoHLs(lotoList);
                    }

                    JSONArray cauXosoArr = jsObj.optJSONArray(ThamKhaoServiceConfig.Tag_listJsonCauXoso);
                    if (cauXosoArr != null) {
                        List<CauXoso> cauXosoList = new ArrayList<CauXoso>();
                        // Same per-element skipping as the Loto loop; each element goes through
                        // the shared parseCauXoso.
                        for (int i = 0; i < cauXosoArr.length(); i++) {
                            try {
                                cauXosoList.add(parseCauXoso(cauXosoArr.getJSONObject(i)));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        viewThamkhaoContents.setListJsonCauXoso(cauXosoList);
                    }

                    valueString = jsonThread.optString(ThamKhaoServiceConfig.Tag_TKMB_LotoOnly);
                    if (valueString != null)
                        viewThamkhaoContents.setLotoOnly(valueString);

                    valueString = jsonThread.optString(ThamKhaoServiceConfig.Tag_TKMB_LotoPair);
                    if (valueString != null)
                        viewThamkhaoContents.setLotoPair(valueString);

                    valueString = jsonThread.optString(ThamKhaoServiceConfig.Tag_TKMB_LotoSpecial);
                    if (valueString != null)
                        viewThamkhaoContents.setLotoSpecial(valueString);

                    valueString = jsonThread.optString(ThamKhaoServiceConfig.Tag_TKMB_Lotos);
                    if (valueString != null)
                        viewThamkhaoContents.setLotos(valueString);

                    viewThamkhaoContents.setLotteryGroupId((short) jsonThread.optInt(ThamKhaoServiceConfig.Tag_TKMB_LotteryGroupId));

                    viewThamkhaoContents.setLotteryId((short) jsonThread.optInt(ThamKhaoServiceConfig.Tag_TKMB_LotteryId));

                    valueInt = jsonThread.optInt(ThamKhaoServiceConfig.Tag_TKMB_ThamKhaoContentId);
                    viewThamkhaoContents.setThamKhaoContentId(valueInt);

                    valueString = jsonThread.optString(ThamKhaoServiceConfig.Tag_TKMB_SumHT);
                    if (valueString != null)
                        viewThamkhaoContents.setSumHT(valueString);

                    valueString = jsonThread.optString(ThamKhaoServiceConfig.Tag_TKMB_Tail);
                    if (valueString != null)
                        viewThamkhaoContents.setTail(valueString);
                }

                // Read independently of the result object, so the charging message and status are
                // filled even when the result block is missing.
                JSONObject jsonObj = jsObj.optJSONObject(ThamKhaoServiceConfig.Tag_ChargingResult);
                if (jsonObj != null) {
                    String values = jsonObj.optString(ThamKhaoServiceConfig.Tag_resultmsg);
                    if (values != null)
                        viewThamkhaoContents.setResultmsg(values);

                    values = jsonObj.optString(ThamKhaoServiceConfig.Tag_status);
                    if (values != null)
                        viewThamkhaoContents.setStatus(values);
                }

            } catch (Exception e) {
                // An unexpected exception stops parsing at that point; fields already set stay in
                // the returned object.
                e.printStackTrace();
            }
        }

        return viewThamkhaoContents;
    }

    /**
     * Expects a non-null element; parseThamKhaoMB only passes objects fetched with getJSONObject,
     * which throws instead of returning null.
     */
    private static Loto parseLotoHT(final JSONObject jsObj) {
        Loto loto = new Loto();
        String value = jsObj.optString(ThamKhaoServiceConfig.Tag_LotMsgJson_LHead);
        if (value != null)
            loto.setHead(value);

        value = jsObj.optString(ThamKhaoServiceConfig.Tag_LotMsgJson_LTail);
        if (value != null)
            loto.setTail(value);

        return loto;
    }

    /**
     * Public so ViewThamkhaoMNContentsImp can reuse it for its CauXoso array. A null input yields
     * an empty CauXoso, and missing numeric keys become 0 through optInt.
     */
    public static CauXoso parseCauXoso(final JSONObject jsObj) {
        CauXoso cauXoso = new CauXoso();

        if (jsObj != null) {
            try {
                String value = jsObj.optString(ThamKhaoServiceConfig.Tag_CauXoSo_Loto);
                if (value != null)
                    cauXoso.setLoto(value);

                int valueInt = jsObj.optInt(ThamKhaoServiceConfig.Tag_CauXoSo_LotteryGroupId);
                cauXoso.setLotteryGroupId(valueInt);

                valueInt = jsObj.optInt(ThamKhaoServiceConfig.Tag_CauXoSo_LotteryGroupId);
                cauXoso.setLotteryGroupId(valueInt);

                valueInt = jsObj.optInt(ThamKhaoServiceConfig.Tag_CauXoSo_LotteryId);
                cauXoso.setLotteryId(valueInt);

                valueInt = jsObj.optInt(ThamKhaoServiceConfig.Tag_CauXoSo_VeGiaiDacBiet);
                cauXoso.setVeGiaiDacBiet(valueInt);

                valueInt = jsObj.optInt(ThamKhaoServiceConfig.Tag_CauXoSo_TongSoDaVe);
                cauXoso.setTongSoDaVe(valueInt);

                valueInt = jsObj.optInt(ThamKhaoServiceConfig.Tag_CauXoSo_ViTri1);
                cauXoso.setViTri1(valueInt);

                valueInt = jsObj.optInt(ThamKhaoServiceConfig.Tag_CauXoSo_ViTri2);
                cauXoso.setViTri2(valueInt);

                valueInt = jsObj.optInt(ThamKhaoServiceConfig.Tag_CauXoSo_LifeTimeId);
                cauXoso.setLifeTimeId(valueInt);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return cauXoso;
    }
}
