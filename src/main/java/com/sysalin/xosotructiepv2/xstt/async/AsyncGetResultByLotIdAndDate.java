/*
 * Returns the result of one lottery on one date, from the local database first and from the
 * lottery service only when nothing is stored, optionally saving what was fetched. params[0] is
 * the lottery id, parsed as an int when inserting, and params[1] a date whose "/" separators
 * become "-". The list holds at most one LotMsg and goes to taskPostExcute on the UI thread.
 */
package com.sysalin.xosotructiepv2.xstt.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.liblotteries.object.base.LotMsg;
import com.torberel.liblotteries.object.imp.LotMsgImp;
import com.torberel.libutility.DateTimeUtility;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.database.DataBaseManager;
import com.sysalin.xosotructiepv2.lottery.objects.base.LotteryDate;

import java.util.ArrayList;
import java.util.List;

public class AsyncGetResultByLotIdAndDate extends AsyncTask<String, Void, List<LotMsg>>{

	private Context context;
	private boolean isInsert;
	public AsyncGetResultByLotIdAndDate(Context context, boolean isInsert) {
		super();
		this.context = context;
		this.isInsert = isInsert;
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
		try {

			String lotteryId = params[0];
			String date = "";
			
			date =  params[1].replace("/", "-");
			DataBaseManager dbman = DataBaseManager.instance(context);
			ArrayList<LotteryDate> lLotDate = dbman.getLotteryByLotteryIdnDate(lotteryId, date);
			// Only the first stored row is used, even if several match.
			if (lLotDate != null && lLotDate.size()>0) {
				result.add(LotMsgImp.getLotMsgFromJson(lLotDate.get(0).getJSONMsgContents()));
		     } 
		     // A cached row is returned as is; the service is contacted only when the cache gave
		     // nothing, and without network the list stays empty.
		     if(result.size()==0){
		    	 if (DeviceUtility.checkNetworkEnable(context, false)) {
		    		 JsonRequest request = Util.CopyFromConfigToJsonRequest(context);
		    		 date = DateTimeUtility.convertDateTimeFormat(date, "dd-MM-yyyy", "ddMMyyyy");
		    		 result.add(LotMsgImp.GetLotteryMsgByLotteryIdAndDate(
			    					Config.LOTTERY_SERVICES_HOSTDOMAIN(), lotteryId, date,
			    					request));
		    		 if (result.size()>0 && isInsert == true) {
								LotteryDate objinsert = new LotteryDate();
								objinsert.setLotteryId(Integer.parseInt(lotteryId));
								// The created date is the part after ", " in the fetched
								// date-time, converted from dd/MM/yyyy to yyyy-MM-dd, and the next
								// line reuses it as the last update time.
								objinsert.setCrdateTime(DateTimeUtility.convertDateTimeFormat(result.get(0).getCrDateTime().split(", ")[1], "dd/MM/yyyy", "yyyy-MM-dd"));
								objinsert.setLastUpdateTime(objinsert.getCrdateTime());
								objinsert.setFinalSend(Integer.parseInt(result.get(0).getStatus()));
								// The group id is taken from the stored province row for this
								// lottery.
								objinsert.setGroupId(dbman.getLotteryProvincebyLotteryId(lotteryId).getLotteryGroupId());
								objinsert.setJSONMsgContents(result.get(0).getJsonString());
								dbman.insertLotteryDate(objinsert);
					}
		    	 }
		    }
		} catch (Exception ex) {
			// Errors are only printed, and whatever was added to the list before the failure is
			// returned.
			ex.printStackTrace();
		}

		return result;
	}

	protected void taskPreExcute() {

	}

	protected void taskPostExcute(List<LotMsg> result) {

	}
}
