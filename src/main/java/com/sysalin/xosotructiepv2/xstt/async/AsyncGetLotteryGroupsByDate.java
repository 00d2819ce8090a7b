/*
 * Returns the results for one lottery group on one date, served from the local database when the
 * cache looks complete and refetched from the lottery service otherwise. params[0] is the group id
 * and params[1] a date whose "/" separators become "-" to give dd-MM-yyyy. Cached rows are decoded
 * into LotMsg and checked for finality, count and time of day, and a fresh fetch may be written
 * back to the database when isInsert is set. The list, or null when a refetch is needed but there
 * is no network, goes to taskPostExcute on the UI thread.
 */
package com.sysalin.xosotructiepv2.xstt.async;

import android.annotation.SuppressLint;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class AsyncGetLotteryGroupsByDate extends
		AsyncTask<String, Void, List<LotMsg>> {
	private Context context;
	/**
	 * When true, fetched results are stored in the database; doInBackground clears it for the rest
	 * of the run if any fetched result has a "..." range in its first or last prize.
	 */
	private boolean isInsert = false;
	public AsyncGetLotteryGroupsByDate(Context context, boolean isInsert) {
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

			String groupId = params[0];
			String date = "";
			
			date = params[1].replace("/", "-");
			boolean finishAll = false;
			boolean checkdate = false;
			DataBaseManager dbman = DataBaseManager.instance(context);
			ArrayList<LotteryDate> lLotDate = dbman.getLotteryByGroupIdandDate(groupId, date);
			
			 if (lLotDate == null) {
		    	 finishAll = false;
		     }        
		     else{
		    	 finishAll = true;
		    	 // finishAll ends true only if every cached row has finalSend 1, because each
		    	 // check also requires finishAll to be true already, so one other value turns it
		    	 // false for good.
		    	 for (LotteryDate lotteryDate : lLotDate) {
		    		 if(lotteryDate.getFinalSend()==1 && finishAll){
		    			 finishAll = true;
		    		 }
		    		 else{
		    			 finishAll = false;
		    		 }
		    		 result.add(LotMsgImp.getLotMsgFromJson(lotteryDate.getJSONMsgContents()));
		    	 }
		     }
			 int count = 0;
			Calendar cal = Calendar.getInstance();
			int hours = cal.get(Calendar.HOUR_OF_DAY);
			int minutes = cal.get(Calendar.MINUTE);
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
			cal.add(Calendar.DATE, 0);
			String dateNowStr = sdf.format(cal.getTime());
			cal.add(Calendar.DATE, -1);
			String dateBeforeStr = sdf.format(cal.getTime());
			if(lLotDate!=null && lLotDate.size()>0){
				String dateStr = lLotDate.get(0).getCrdateTime();
				dateStr = DateTimeUtility.convertDateTimeFormat(dateStr, "yyyy-MM-dd", "dd-MM-yyyy");
				
				// count is the number of provinces the group has on the weekday of the cached
				// date, so a cache with a different number of results triggers a refetch.
				count = dbman.getProvincebyDay(DateTimeUtility.getDayfromDate(dateStr),groupId);
				// For the requested date equal to today or to the cached date, checkdate stays
				// false unless the date is today but not the cached one and the time is past the
				// group's threshold; any other requested date forces a refetch.
				if(date.equals(dateNowStr) || date.equals(dateStr)){
					checkdate  = false;
					// Minutes since midnight are compared here, e.g. at 16:20 the sum is 16*60+20
					// = 980, which meets 975 for group "2" but not 1035 for group "3".
					if((hours*60+minutes)>=975 & groupId.equals("2")&& !date.equals(dateStr)){
						checkdate = true;
					}
					else if((hours*60+minutes)>=1035 & groupId.equals("3")&& !date.equals(dateStr)){
						checkdate = true;
					}
				}
				else{
					checkdate = true;
				}
			}
			// A refetch happens when the cache is empty, has a row that is not final, differs in
			// size from count, or checkdate is set; with an empty cache count and checkdate keep
			// their initial 0 and false.
			if(result.size()==0 || finishAll == false || result.size() != count || checkdate){
				if (DeviceUtility.checkNetworkEnable(context, false)) {
					JsonRequest request = Util
							.CopyFromConfigToJsonRequest(context);
					// The service takes the date as ddMMyyyy, so the dashed form is converted
					// first.
					date = DateTimeUtility.convertDateTimeFormat(date, "dd-MM-yyyy", "ddMMyyyy");
					result = LotMsgImp.GetLotteryMsgByGroupAndDate(
							Config.LOTTERY_SERVICES_HOSTDOMAIN(), groupId, date,
							request);
					
					if(isInsert == true){
						for (int i = 0; i < result.size(); i++) {
							LotMsg objDetail = result.get(i);
							// Only the first and last prize of each result are checked for "...".
							if(objDetail.getLotPrizes().get(0).getRange().contains("...") 
									|| objDetail.getLotPrizes().get(objDetail.getLotPrizes().size()-1).getRange().contains("...")){
								isInsert = false;
								break;
							}
						}
					}
					if(isInsert == true)
					for (int i = 0; i < result.size(); i++) {
						LotMsg objDetail = result.get(i);
						LotteryDate objinsert;
								objinsert = new LotteryDate();
								objinsert.setLotteryId(objDetail.getLotteryId());
								// getCrDateTime is split on ", " and its second part, in
								// dd/MM/yyyy, is stored as yyyy-MM-dd.
								objinsert.setCrdateTime(DateTimeUtility.convertDateTimeFormat(objDetail.getCrDateTime().split(", ")[1],
										"dd/MM/yyyy","yyyy-MM-dd"));
								// The last update time records the requested date, not the
								// result's own date.
								objinsert.setLastUpdateTime(DateTimeUtility.convertDateTimeFormat(date, "ddMMyyyy","yyyy-MM-dd"));
								objinsert.setFinalSend(Integer.parseInt(objDetail.getStatus()));
								objinsert.setGroupId(dbman.getLotteryProvincebyLotteryId(String.valueOf(objDetail.getLotteryId())).getLotteryGroupId());
								objinsert.setJSONMsgContents(objDetail.getJsonString());
								dbman.insertLotteryDate(objinsert);
					}
					dbman.close();
				} else {
					// Returning null instead of an empty list tells the hook that a refetch was
					// needed while the network was off.
					return null;
				}
			}
			
		} catch (Exception ex) {
			// On any exception the list as built so far is returned, which may be decoded cache
			// rows or the fetched list.
			ex.printStackTrace();
		}

		return result;
	}

	protected void taskPreExcute() {

	}

	protected void taskPostExcute(List<LotMsg> result) {

	}
}
