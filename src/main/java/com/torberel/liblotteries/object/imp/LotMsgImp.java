/*
 * Fetches draw results from the lottery result service. Each public call fills its own template
 * slots and passes the path to url, which adds the host, service name and the request's ids. The
 * reply is read through getList for lists, or directly for the single draw. Every draw becomes a
 * LotMsg through getLotMsgFromJson, and failures inside the fetch and parse print a trace and give
 * an empty list or an empty LotMsg.
 */
package com.torberel.liblotteries.object.imp;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.liblotteries.config.LotteryServiceConfig;
import com.torberel.liblotteries.object.base.LotMsg;
import com.torberel.liblotteries.object.base.LotteryPrize;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static calls to the lottery result service, like LotteriesImp: each builds the URL from the
 * host and a template, fetches one JSON object and reads the draws in "mLotMsgList" (one draw:
 * the object itself). The lists are never null.
 */
public class LotMsgImp {

	public static ArrayList<LotMsg> GetLotteryMsgLiveByGroup(String host, String lotteryGroupId, JsonRequest jsonRequest) {
		// Template slots are filled with String.replace, which changes every occurrence and leaves
		// the text alone when a slot is absent.
		return getList(url(host, LotteryServiceConfig.getLotteryMsgLiveByGroupUriTemplate.replace("{LotteryGroupId}", lotteryGroupId), jsonRequest));
	}

	/** ddmmyyyy: the day as ddMMyyyy. */
	public static ArrayList<LotMsg> GetLotteryMsgByGroupAndDate(String host, String lotteryGroupId, String ddmmyyyy, JsonRequest jsonRequest) {
		return getList(url(host, LotteryServiceConfig.getLotteryMsgByGroupAndDateUriTemplate.replace("{LotteryGroupId}", lotteryGroupId)
				.replace("{ddmmyyyy}", ddmmyyyy), jsonRequest));
	}

	public static LotMsg GetLotteryMsgByLotteryIdAndDate(String host, String lotteryId, String ddmmyyyy, JsonRequest jsonRequest) {
		try {
			// The whole reply is the draw, so it is turned back into text and parsed by
			// getLotMsgFromJson, the same path the list entries take.
			JSONObject json = ServiceCallUtility.getJsonObjectFromService(url(host, LotteryServiceConfig.getLotteryMsgByLotteryIdAndDateUriTemplate
					.replace("{LotteryId}", lotteryId).replace("{ddmmyyyy}", ddmmyyyy), jsonRequest), false);
			if (json != null)
				return getLotMsgFromJson(json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null reply or an exception ends here, giving a LotMsg with LotteryId 0, empty strings
		// and no prizes.
		return new LotMsg();
	}

	public static ArrayList<LotMsg> GetLotteryMsgByLotterIdPaging(String host, String lotteryId, String pageIndex, String rowAmount, JsonRequest jsonRequest) {
		return getList(url(host, LotteryServiceConfig.getLotteryMsgByLotterIdPagingUriTemplate.replace("{LotteryId}", lotteryId)
				.replace("{PageIndex}", pageIndex).replace("{RowAmount}", rowAmount), jsonRequest));
	}

	/** The draw in a JSON text (as the service or the local cache holds it); empty when the text is no draw. */
	public static LotMsg getLotMsgFromJson(String json) {
		LotMsg lotMsg = new LotMsg();
		try {
			// Malformed text throws here; the exception is caught below, and the LotMsg comes back
			// with all its defaults.
			JSONObject obj = new JSONObject(json);
			lotMsg.setLotteryId(obj.optInt(LotteryServiceConfig.Tag_LotMsgJson_LotteryId));
			lotMsg.setLotteryName(obj.optString(LotteryServiceConfig.Tag_LotMsgJson_LotteryName));
			lotMsg.setCrDateTime(obj.optString(LotteryServiceConfig.Tag_LotMsgJson_CrDateTime));
			lotMsg.setOpenPrizeTime(obj.optString(LotteryServiceConfig.Tag_LotMsgJson_OpenPrizeTime));
			lotMsg.setStatus(obj.optString(LotteryServiceConfig.Tag_LotMsgJson_Status));
			JSONArray prizes = obj.optJSONArray(LotteryServiceConfig.Tag_LotMsgJson_LotPrizes);
			// A missing or non-array prizes key gives null, so the loop runs zero times and the
			// draw keeps an empty prize list.
			for (int i = 0; prizes != null && i < prizes.length(); i++) {
				LotteryPrize prize = new LotteryPrize();
				// getJSONObject throws when an element is not an object; prizes added before that
				// stay in the list, but JsonString is then never set.
				prize.setPrize(prizes.getJSONObject(i).optString(LotteryServiceConfig.Tag_LotMsgJson_Prize));
				prize.setRange(prizes.getJSONObject(i).optString(LotteryServiceConfig.Tag_LotMsgJson_Range));
				lotMsg.getLotPrizes().add(prize);
			}
			// Set last, so a non-empty JsonString means the whole text was parsed.
			lotMsg.setJsonString(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lotMsg;
	}

	/** The service's URL for a template whose own values are filled; a blank host is the default one. */
	private static String url(String host, String uri, JsonRequest jsonRequest) {
		String hostDomain = (StringUtility.isBlank(host) ? LotteryServiceConfig.defaultHostDomain : host) + LotteryServiceConfig.lotMsgServiceName;
		if (!hostDomain.startsWith("http"))
			hostDomain = "http://" + hostDomain;
		// The ids, app key and version below are read from what getJsonRequestforTime returns, not
		// from the caller's object directly.
		jsonRequest = LotteryServiceConfig.getJsonRequestforTime(jsonRequest);
		return hostDomain + uri.replace("{BusinessPartnerId}", String.valueOf(jsonRequest.getBusinessPartnerId()))
				.replace("{ApplicationPlatformId}", String.valueOf(jsonRequest.getAppPlatformId()))
				.replace("{ApplicationId}", String.valueOf(jsonRequest.getApplicationId()))
				.replace("{PlatformId}", String.valueOf(jsonRequest.getPlatformId()))
				.replace("{AppKey}", jsonRequest.getAppKey()).replace("{AppVersion}", String.valueOf(jsonRequest.getAppVersion()));
	}

	private static ArrayList<LotMsg> getList(String url) {
		ArrayList<LotMsg> result = new ArrayList<LotMsg>();
		try {
			JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, false);
			// A null reply or a missing list key leaves the result empty; a reply holding one bare
			// draw yields no entries here.
			JSONArray list = json == null ? null : json.optJSONArray("mLotMsgList");
			for (int i = 0; list != null && i < list.length(); i++)
				result.add(getLotMsgFromJson(list.getJSONObject(i).toString()));
		} catch (Exception e) {
			// On a failure part way through, the draws read before it are still returned.
			e.printStackTrace();
		}
		return result;
	}
}
