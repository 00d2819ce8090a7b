/*
 * Reads one page of stored results for a lottery from the local database, without contacting the
 * service, and hands the decoded LotMsg list to taskPostExcute on the UI thread. params[0] is the
 * lottery id and params[1] the page number.
 */
package com.sysalin.xosotructiepv2.xstt.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torberel.liblotteries.object.base.LotMsg;
import com.torberel.liblotteries.object.imp.LotMsgImp;
import com.sysalin.xosotructiepv2.lottery.objects.base.LotteryDate;
import com.sysalin.xosotructiepv2.database.DataBaseManager;

import java.util.ArrayList;

public class AsyncGetPageResultByDate extends AsyncTask<String, Void, ArrayList<LotMsg>>{

	/**
	 * Rows per page; also multiplied by the page number to form the third query argument.
	 */
	private static final int PAGE_SIZE = 5; 
	private Context context;
	
	public AsyncGetPageResultByDate(Context context) {
		super();
		this.context = context;
	}

	@Override
	protected void onPostExecute(ArrayList<LotMsg> result) {
		taskPostExcute(result);
	}

	@Override
	protected void onPreExecute() {
		taskPreExcute();
	}

	@Override
	protected ArrayList<LotMsg> doInBackground(String... params) {
		
		ArrayList<LotMsg> result = new ArrayList<LotMsg>();
		LotMsg lotDate = new LotMsg();
		try {

			String lotteryId = params[0];
			int page = Integer.parseInt(params[1]);
			
			
			DataBaseManager dbman = DataBaseManager.instance(context);
			// For page 2 the query receives "5" and "10"; each row's stored JSON is decoded back
			// into a LotMsg.
			for (LotteryDate row : dbman.getLotterybyPage(lotteryId, String.valueOf(PAGE_SIZE), String.valueOf(page*PAGE_SIZE))) {
				result.add(LotMsgImp.getLotMsgFromJson(row.getJSONMsgContents()));
			}
			
		} catch (Exception ex) {
			// A bad page number or a failing row stops the loop, and the rows decoded before that
			// are still returned.
			ex.printStackTrace();
		}

		return result;
	}

	protected void taskPreExcute() {

	}

	protected void taskPostExcute(ArrayList<LotMsg> result) {

	}
}
