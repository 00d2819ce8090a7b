/*
 * Calls the reference service for two loto reports and maps the JSON replies into model objects.
 * dailyLotos_ReportLotoDisappear fills the LotteryId placeholder, sets a method name and parses
 * two arrays into a ReportLotoGan. lotoGanByDateAndMarkWin fills the LotteryId, LotteryGroupId and
 * DateRequest placeholders and parses one array into a plain list. Both build the URL the same
 * way, send the bare JSON body through ServiceCallUtility and read each element with
 * parseLotosItem. On a null reply or an exception inside the try, both return their empty default.
 */
package com.torberel.liblotteries.statistic.objects.imp;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.liblotteries.config.LotteryServiceConfig;
import com.torberel.liblotteries.config.ThamKhaoServiceConfig;
import com.torberel.liblotteries.statistic.objects.base.LotosItem;
import com.torberel.liblotteries.statistic.objects.base.ReportLotoGan;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportLotoGanImp {

	public static ReportLotoGan dailyLotos_ReportLotoDisappear(String hostDomain, String LotteryId, JsonRequest mJsonRequest) {
		// Default result, kept when the reply is null or the try block throws.
		ReportLotoGan lotObj = new ReportLotoGan();

		// build the servicename
		if (StringUtility.isBlank(hostDomain)) {
			hostDomain = ThamKhaoServiceConfig.defaultHostDomain;
		}
		// The service name is appended after the blank check, so the default domain gets the same
		// suffix as a caller-supplied one.
		hostDomain += ThamKhaoServiceConfig.thamkhaoServiceName;
		String baseUrl;
		if (!hostDomain.startsWith("http")) {
			// add the scheme unless the hostDomain already has one
			baseUrl = "http://" + hostDomain;
		} else {
			baseUrl = hostDomain;
		}
		JsonRequest jsonRequestforTime;
		jsonRequestforTime = LotteryServiceConfig.getJsonRequestforTime(mJsonRequest);
		// Build the url
		String url = baseUrl
				+ ThamKhaoServiceConfig.dailyLotos_ReportLotoDisappearUriTemplate.replace("{LotteryId}", LotteryId);

		try {
			// Set before buildJsonRequestBare is called, so the body is built from the request
			// with this name in place.
			jsonRequestforTime.setMethodName(ThamKhaoServiceConfig.Tag_DailyLotos_ReportLotoDisappear_MethodName);
			// builded jsonrequest
			final String requestBody = jsonRequestforTime.buildJsonRequestBare();

			// Get the json object from the service
			JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, requestBody);
			// Only a non-null reply replaces the empty default.
			if (json != null) {
				lotObj = parseLotosItemList(json);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return lotObj;
	}

	public static List<LotosItem> lotoGanByDateAndMarkWin(String hostDomain, String LotteryId, String LotteryGroupId, String DateRequest, JsonRequest mJsonRequest) {
		List<LotosItem> lotObj = new ArrayList<LotosItem>();

		// build the servicename
		if (StringUtility.isBlank(hostDomain)) {
			hostDomain = ThamKhaoServiceConfig.defaultHostDomain;
		}
		hostDomain += ThamKhaoServiceConfig.thamkhaoServiceName;
		String baseUrl;
		if (!hostDomain.startsWith("http")) {
			// add the scheme unless the hostDomain already has one
			baseUrl = "http://" + hostDomain;
		} else {
			baseUrl = hostDomain;
		}
		JsonRequest jsonRequestforTime;
		// This path sets no method name, so the body is built from the request just as
		// getJsonRequestforTime returned it.
		jsonRequestforTime = LotteryServiceConfig.getJsonRequestforTime(mJsonRequest);
		// Build the url
		String url = baseUrl + ThamKhaoServiceConfig.lotoGanByDateAndMarkWin.replace("{LotteryId}", LotteryId)
				.replace("{LotteryGroupId}", LotteryGroupId).replace("{DateRequest}", DateRequest);

		// String.replace swaps every occurrence of each placeholder. It runs before this try, so a
		// null LotteryId, LotteryGroupId or DateRequest throws to the caller.
		try {
			// builded jsonrequest
			final String requestBody = jsonRequestforTime.buildJsonRequestBare();

			// Get the json object from the service
			JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, requestBody);
			if (json != null) {
				lotObj = parseLotosGanItemList(json);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return lotObj;

	}

	private static ReportLotoGan parseLotosItemList(JSONObject jsObj) {
		ReportLotoGan reportLotoGan = new ReportLotoGan();
		// Both lists are created up front, but each is attached only when its array is present. A
		// missing key therefore leaves that field at the ReportLotoGan default rather than an
		// empty list.
		List<LotosItem> lotoganList = new ArrayList<LotosItem>();
		List<LotosItem> lotoganPairList = new ArrayList<LotosItem>();

		JSONArray valueArr = jsObj.optJSONArray(ThamKhaoServiceConfig.Tag_lLotoGan);
		if (valueArr != null) {
			for (int i = 0; i < valueArr.length(); i++) {
				try {
					// A non-object element makes getJSONObject throw; it is logged and skipped,
					// and the loop goes on with the next index.
					lotoganList.add(parseLotosItem(valueArr.getJSONObject(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			reportLotoGan.setlLotoGan(lotoganList);
		}

		valueArr = jsObj.optJSONArray(ThamKhaoServiceConfig.Tag_lLotoPairGan);
		if (valueArr != null) {
			for (int i = 0; i < valueArr.length(); i++) {
				try {
					lotoganPairList.add(parseLotosItem(valueArr.getJSONObject(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			reportLotoGan.setlLotoPairGan(lotoganPairList);
		}

		return reportLotoGan;
	}

	private static List<LotosItem> parseLotosGanItemList(JSONObject jsObj) {
		List<LotosItem> loto = new ArrayList<LotosItem>();

		// A missing or non-array Tag_ListLoto yields an empty list, the same result as an empty
		// array.
		JSONArray valueArr = jsObj.optJSONArray(ThamKhaoServiceConfig.Tag_ListLoto);
		if (valueArr != null) {
			for (int i = 0; i < valueArr.length(); i++) {
				try {
					loto.add(parseLotosItem(valueArr.getJSONObject(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		return loto;
	}

	private static LotosItem parseLotosItem(JSONObject jsObj) {
		LotosItem loto = new LotosItem();
		String value;

		// optString returns an empty string for a missing key, so each of the three setters is
		// reached.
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
