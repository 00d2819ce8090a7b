/*
 * Fetches a loto frequency report from the reference service and turns the JSON reply into a
 * ReportLotoFrequency. dailyLotos_ReportLotoFrequency builds the URL from the host domain, the
 * service name and the template with LotteryId and numRoll filled in. It then names the method on
 * the timed request and sends the bare JSON body. A non-null reply goes to
 * parseTReportLotoFrequency, which turns four arrays into LotosItem lists, one element at a time,
 * through parseLotosItem. A null reply or any exception inside the try leaves the caller with the
 * empty default report.
 */
package com.torberel.liblotteries.statistic.objects.imp;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.liblotteries.config.LotteryServiceConfig;
import com.torberel.liblotteries.config.ThamKhaoServiceConfig;
import com.torberel.liblotteries.statistic.objects.base.LotosItem;
import com.torberel.liblotteries.statistic.objects.base.ReportLotoFrequency;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportLotoFrequencyImp {
	public static ReportLotoFrequency dailyLotos_ReportLotoFrequency(
			String hostDomain, String LotteryId, String numRoll,
			JsonRequest mJsonRequest) {
		// Default result, returned unchanged when the service gives null or the try block throws.
		ReportLotoFrequency lotObj = new ReportLotoFrequency();

		// build the servicename
		if (StringUtility.isBlank(hostDomain)) {
			hostDomain = ThamKhaoServiceConfig.defaultHostDomain;
		}
		hostDomain += ThamKhaoServiceConfig.thamkhaoServiceName;
		String baseUrl;
		if (!hostDomain.startsWith("http")) {
			baseUrl = "http://" + hostDomain;
		} else {
			baseUrl = hostDomain;
		}
		JsonRequest jsonRequestforTime;
		jsonRequestforTime = LotteryServiceConfig
				.getJsonRequestforTime(mJsonRequest);
		// Build the url
		String url = baseUrl
				+ ThamKhaoServiceConfig.dailyLotos_ReportLotoFrequencyUriTemplate
						.replace("{LotteryId}", LotteryId)
						.replace("{numRoll}", numRoll);

		// The URL is built before this try, so a null LotteryId or numRoll makes String.replace
		// throw to the caller instead of being caught here.
		try {
			jsonRequestforTime
					.setMethodName(ThamKhaoServiceConfig.Tag_ReportLotoFrequency_MethodName);
			// builded jsonrequest
			final String requestBody = jsonRequestforTime
					.buildJsonRequestBare();

			// Get the json object from the service
			JSONObject json = ServiceCallUtility.getJsonObjectFromService(url,
					requestBody);
			if (json != null) {
				lotObj = parseTReportLotoFrequency(json);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return lotObj;
	}

	private static ReportLotoFrequency parseTReportLotoFrequency(
			JSONObject jsObj) {
		ReportLotoFrequency reportLotoFrequency = new ReportLotoFrequency();
		// optJSONArray yields null when the key is missing or not an array; that setter is then
		// skipped and the report keeps its default for that field. The same rule holds for the
		// other three keys.
		JSONArray valueArr = jsObj
				.optJSONArray(ThamKhaoServiceConfig.Tag_listDBHead);
		if (valueArr != null) {
			List<LotosItem> lotoList = new ArrayList<LotosItem>();
			for (int i = 0; i < valueArr.length(); i++) {
				try {
					// An element that is not a JSON object makes getJSONObject throw; it is logged
					// and skipped, so the list can be shorter than the array.
					lotoList.add(parseLotosItem(valueArr.getJSONObject(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			reportLotoFrequency.setListDBHead(lotoList);
		}

		valueArr = jsObj.optJSONArray(ThamKhaoServiceConfig.Tag_listDBTail);
		if (valueArr != null) {
			List<LotosItem> lotoList = new ArrayList<LotosItem>();
			for (int i = 0; i < valueArr.length(); i++) {
				try {
					lotoList.add(parseLotosItem(valueArr.getJSONObject(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			reportLotoFrequency.setListDBTail(lotoList);
		}

		valueArr = jsObj.optJSONArray(ThamKhaoServiceConfig.Tag_listLotoHead);
		if (valueArr != null) {
			List<LotosItem> lotoList = new ArrayList<LotosItem>();
			for (int i = 0; i < valueArr.length(); i++) {
				try {
					lotoList.add(parseLotosItem(valueArr.getJSONObject(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			reportLotoFrequency.setListLotoHead(lotoList);
		}

		valueArr = jsObj.optJSONArray(ThamKhaoServiceConfig.Tag_listLotoTail);
		if (valueArr != null) {
			List<LotosItem> lotoList = new ArrayList<LotosItem>();
			for (int i = 0; i < valueArr.length(); i++) {
				try {
					lotoList.add(parseLotosItem(valueArr.getJSONObject(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			reportLotoFrequency.setListLotoTail(lotoList);
		}

		return reportLotoFrequency;
	}

	private static LotosItem parseLotosItem(JSONObject jsObj) {
		LotosItem loto = new LotosItem();
		String value;

		// optString gives an empty string for a missing key, so each field is set, possibly to an
		// empty string.
		value = jsObj.optString(ThamKhaoServiceConfig.Tag_Counter);
		if (value != null) {
			loto.setCounter(value);
		}

		value = jsObj.optString(ThamKhaoServiceConfig.Tag_Loto);
		if (value != null) {
			loto.setLoto(value);
		}

		value = jsObj.optString(ThamKhaoServiceConfig.Tag_Percent);
		if (value != null) {
			loto.setPercent(value);
		}

		return loto;
	}
}
