/*
 * Fetches two statistics reports from the reference service and maps each JSON reply into a model
 * object. dailyLotos_ReportVeItNhieu fills LotteryId and numRoll and names the method.
 * parseReportVeItNhieu then reads six arrays plus the status fields into a ReportVeItNhieu.
 * statisticSpecialPrizeByType fills four placeholders and gives a LotoGanDB one list and the
 * status fields. Both read elements with parseLotosItem and status with parseJsonResponse, each
 * taking the same top-level reply object. A null reply or an exception inside the try leaves the
 * caller with the empty default object.
 */
package com.torberel.liblotteries.statistic.objects.imp;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.commonobjects.JsonResponse;
import com.torberel.liblotteries.config.LotteryServiceConfig;
import com.torberel.liblotteries.config.ThamKhaoServiceConfig;
import com.torberel.liblotteries.statistic.objects.base.LotosItem;
import com.torberel.liblotteries.statistic.objects.base.ReportVeItNhieu;
import com.torberel.liblotteries.vipservices.objects.imp.LotoGanDB;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportVeItNhieuImp {
	public static ReportVeItNhieu dailyLotos_ReportVeItNhieu(String hostDomain, String LotteryId, String numRoll,
			JsonRequest mJsonRequest) {
		// Default result, returned unchanged when the reply is null or the try block throws.
		ReportVeItNhieu lotObj = new ReportVeItNhieu();

		// build the servicename
		if (StringUtility.isBlank(hostDomain)) {
			hostDomain = ThamKhaoServiceConfig.defaultHostDomain;
		}
		hostDomain += ThamKhaoServiceConfig.thamkhaoServiceName;
		String baseUrl;
		// Only the prefix is checked, so a domain starting with https is kept unchanged.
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
				+ ThamKhaoServiceConfig.dailyLotos_ReportVeItNhieuUriTemplate.replace("{LotteryId}", LotteryId)
						.replace("{numRoll}", numRoll);

		// The URL is built before this try, so a null LotteryId or numRoll makes String.replace
		// throw to the caller rather than being caught.
		try {
			// Set before buildJsonRequestBare is called, so the body is built with this name in
			// place.
			jsonRequestforTime.setMethodName(ThamKhaoServiceConfig.Tag_DailyLotos_ReportVeItNhieu_MethodName);
			// builded jsonrequest
			final String requestBody = jsonRequestforTime.buildJsonRequestBare();

			// Get the json object from the service
			JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, requestBody);
			if (json != null) {
				lotObj = parseReportVeItNhieu(json);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return lotObj;
	}

	public static LotoGanDB statisticSpecialPrizeByType(String hostDomain, String LotteryId, String LotteryGroupId,
			String rollNumber, String reportType, JsonRequest mJsonRequest) {
		// Returned even when the reply is null, in which case neither its list nor its response is
		// set.
		LotoGanDB mLotoGanDB = new LotoGanDB();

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
		jsonRequestforTime = LotteryServiceConfig.getJsonRequestforTime(mJsonRequest);
		// Build the url
		String url = baseUrl + ThamKhaoServiceConfig.statisticSpecialPrizeByTypeemplate.replace("{LotteryId}", LotteryId)
				.replace("{LotteryGroupId}", LotteryGroupId).replace("{rollNumber}", rollNumber).replace("{reportType}",
						reportType);

		// No method name is set on this path. The body is built from the request as
		// getJsonRequestforTime returned it, and a null argument in the URL replace chain above
		// throws before this try.
		try {
			// builded jsonrequest
			final String requestBody = jsonRequestforTime.buildJsonRequestBare();

			// Get the json object from the service
			JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, requestBody);
			if (json != null) {
				// The list and the status are both read from the top-level reply, so the resultmsg
				// and status keys sit beside Tag_ListLoto.
				mLotoGanDB.setListResult(parseLotosItemList(json));
				mLotoGanDB.setmMsgResponse(parseJsonResponse(json));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return mLotoGanDB;
	}

	private static List<LotosItem> parseLotosItemList(JSONObject jsObj) {
		List<LotosItem> lotoList = new ArrayList<LotosItem>();
		// A missing or non-array Tag_ListLoto gives an empty list rather than null.
		JSONArray valueArr = jsObj.optJSONArray(ThamKhaoServiceConfig.Tag_ListLoto);
		if (valueArr != null) {
			for (int i = 0; i < valueArr.length(); i++) {
				try {
					// A non-object element makes getJSONObject throw; it is logged and skipped, so
					// the list can be shorter than the array.
					lotoList.add(parseLotosItem(valueArr.getJSONObject(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return lotoList;
	}

	private static ReportVeItNhieu parseReportVeItNhieu(JSONObject jsObj) {
		ReportVeItNhieu reportVeItNhieu = new ReportVeItNhieu();

		// Each of the six arrays follows the same rule: an absent key skips its setter, leaving
		// the ReportVeItNhieu default, while a present array, even an empty one, sets a new list.
		JSONArray valueArr = jsObj.optJSONArray(ThamKhaoServiceConfig.Tag_DBchuave);
		if (valueArr != null) {
			List<LotosItem> lotoList = new ArrayList<LotosItem>();
			for (int i = 0; i < valueArr.length(); i++) {
				try {
					lotoList.add(parseLotosItem(valueArr.getJSONObject(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			reportVeItNhieu.setDBchuave(lotoList);
		}

		valueArr = jsObj.optJSONArray(ThamKhaoServiceConfig.Tag_DBveit);
		if (valueArr != null) {
			List<LotosItem> lotoList = new ArrayList<LotosItem>();
			for (int i = 0; i < valueArr.length(); i++) {
				try {
					lotoList.add(parseLotosItem(valueArr.getJSONObject(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			reportVeItNhieu.setDBveit(lotoList);
		}

		valueArr = jsObj.optJSONArray(ThamKhaoServiceConfig.Tag_DBvenhieu);
		if (valueArr != null) {
			List<LotosItem> lotoList = new ArrayList<LotosItem>();
			for (int i = 0; i < valueArr.length(); i++) {
				try {
					lotoList.add(parseLotosItem(valueArr.getJSONObject(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			reportVeItNhieu.setDBvenhieu(lotoList);
		}

		valueArr = jsObj.optJSONArray(ThamKhaoServiceConfig.Tag_Ltchuave);
		if (valueArr != null) {
			List<LotosItem> lotoList = new ArrayList<LotosItem>();
			for (int i = 0; i < valueArr.length(); i++) {
				try {
					lotoList.add(parseLotosItem(valueArr.getJSONObject(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			reportVeItNhieu.setLtchuave(lotoList);
		}

		valueArr = jsObj.optJSONArray(ThamKhaoServiceConfig.Tag_Ltveit);
		if (valueArr != null) {
			List<LotosItem> lotoList = new ArrayList<LotosItem>();
			for (int i = 0; i < valueArr.length(); i++) {
				try {
					lotoList.add(parseLotosItem(valueArr.getJSONObject(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			reportVeItNhieu.setLtveit(lotoList);
		}

		valueArr = jsObj.optJSONArray(ThamKhaoServiceConfig.Tag_Ltvenhieu);
		if (valueArr != null) {
			List<LotosItem> lotoList = new ArrayList<LotosItem>();
			for (int i = 0; i < valueArr.length(); i++) {
				try {
					lotoList.add(parseLotosItem(valueArr.getJSONObject(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			reportVeItNhieu.setLtvenhieu(lotoList);
		}

		// Runs whether or not any array was present, so the report always carries a response
		// object built from the same reply.
		reportVeItNhieu.setmMsgResponse(parseJsonResponse(jsObj));

		return reportVeItNhieu;
	}

	private static LotosItem parseLotosItem(JSONObject jsObj) {
		LotosItem loto = new LotosItem();
		String value;

		// optString gives an empty string for a missing key, so every setter here is reached.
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

	private static JsonResponse parseJsonResponse(JSONObject jsObj) {

		JsonResponse response = new JsonResponse();
		String value;

		// optString turns a non-string value into its text, so a numeric status 1 becomes "1", and
		// a missing key becomes an empty string.
		value = jsObj.optString("resultmsg");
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
