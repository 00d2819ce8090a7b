/*
 * Fills the local database with recent results for every lottery the service lists. It fetches the
 * lottery list, then for each lottery requests page 0 with up to PAGE_SIZE results, and stores
 * each result whose first and last prize ranges contain no "...". The list passed to
 * taskPostExcute is the page fetched for the last lottery in the list.
 */
package com.sysalin.xosotructiepv2.xstt.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.liblotteries.object.base.LotMsg;
import com.torberel.liblotteries.object.base.ViewLotteries;
import com.torberel.liblotteries.object.imp.LotMsgImp;
import com.torberel.liblotteries.object.imp.LotteriesImp;
import com.torberel.libutility.DateTimeUtility;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.database.DataBaseManager;
import com.sysalin.xosotructiepv2.lottery.objects.base.LotteryDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AsyncGetResultByLoterryIdAndPage extends AsyncTask<String, Void, List<LotMsg>>{

	private static final int PAGE_SIZE = 30; 
	/**
	 * Used to format today and parse it back, which gives midnight of the current day in date1,
	 * and to parse the stored date below.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	private Context context;
	
	public AsyncGetResultByLoterryIdAndPage(Context context) {
		super();
		this.context = context;
	}

	@Override
	protected void onPostExecute(List<LotMsg> result) {
		taskPostExcute(result);
	}

	@Override
	protected void onPreExecute() {
		taskPreExcute();
	}

	@Override
	protected List<LotMsg> doInBackground(String... params) {
		
		List<LotMsg> result = new ArrayList<LotMsg>();
		List<ViewLotteries> allProvince = new ArrayList<ViewLotteries>();
		JsonRequest request = Util
				.CopyFromConfigToJsonRequest(context);
		int lotteryId = 0;
		int page = 0;
		long rowcount = PAGE_SIZE;
		long count = 0;
		
		
		Calendar c = Calendar.getInstance();
		String dateNowStr = sdf.format(c.getTime());
		Date date1 = null;
		try {
			date1 = sdf.parse(dateNowStr);
		} catch (ParseException e2) {
			e2.printStackTrace();
		}
		
		DataBaseManager dbman = DataBaseManager.instance(context);
			
		allProvince = LotteriesImp.GetLotteryList(Config.LOTTERY_SERVICES_HOSTDOMAIN(), request);
			for (int j = 0; j < allProvince.size(); j++) {
				
				lotteryId = allProvince.get(j).getLotteryId();
				
				dbman.getLastDate(lotteryId);
				String lastDate1 = "2013-10-02";
				Date date2 = null;
				if (lastDate1 != null) {
					try {
						date2 = sdf.parse(lastDate1);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				count = 0;
				if (date2 != null) {
					// Whole days between the two dates, e.g. 35 days in milliseconds divided by
					// 1000*60*60*24 gives 35.
					count = (date1.getTime() - date2.getTime()) / (1000 * 60 * 60 * 24 );
					
				}
				
				if(lotteryId==14){
					// For lottery 14 the day count is scaled by 2/7 with integer division, e.g. 35
					// becomes 35/7*2 = 10.
					count = count/7*2;
				}
				else if(lotteryId==14){
					count = count/7;
				}
				rowcount = rowcount - count;
				
		    		// page stays 0, so each lottery fetches its first page of PAGE_SIZE results,
		    		// and result is replaced on every pass of the loop.
		    		result  = LotMsgImp.GetLotteryMsgByLotterIdPaging(
	    					Config.LOTTERY_SERVICES_HOSTDOMAIN(), String.valueOf(lotteryId), String.valueOf(page), String.valueOf(PAGE_SIZE),
	    					request);
		    		for (int i = 0; i < result.size(); i++) {
		    				LotMsg objDetail = result.get(i);
		    				// Results whose last or first prize range contains "..." are skipped
		    				// and not stored.
		    				if(!objDetail.getLotPrizes().get(objDetail.getLotPrizes().size()-1).getRange().contains("...")  && !objDetail.getLotPrizes().get(0).getRange().contains("...")){
			    				// The group id is read from the stored province row for the
			    				// result's own lottery id.
			    				int grId = dbman.getLotteryProvincebyLotteryId(String.valueOf(objDetail.getLotteryId())).getLotteryGroupId();
								LotteryDate objinsert;
								objinsert = new LotteryDate();
								objinsert.setLotteryId(objDetail.getLotteryId());
								objinsert.setCrdateTime(DateTimeUtility.convertDateTimeFormat(objDetail.getCrDateTime().split(", ")[1],
										"dd/MM/yyyy","yyyy-MM-dd"));
								// The last update time is set equal to the created date.
								objinsert.setLastUpdateTime(objinsert.getCrdateTime());
								objinsert.setFinalSend(Integer.parseInt(objDetail.getStatus()));
								objinsert.setGroupId(grId);
								objinsert.setJSONMsgContents(objDetail.getJsonString());
								dbman.insertLotteryDate(objinsert);
		    				}
					}
		}
				
		return result;
	}

	protected void taskPreExcute() {

	}

	protected void taskPostExcute(List<LotMsg> result) {

	}
}
