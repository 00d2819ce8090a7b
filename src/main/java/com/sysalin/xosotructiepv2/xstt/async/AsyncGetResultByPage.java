/*
 * Reads one page of stored results for a lottery from the local database, without contacting the
 * service, and hands the decoded LotMsg list to taskPostExcute on the UI thread. params[0] is the
 * lottery id, params[1] the page number and params[2] is read into date.
 */
package com.sysalin.xosotructiepv2.xstt.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torberel.liblotteries.object.base.LotMsg;
import com.torberel.liblotteries.object.imp.LotMsgImp;
import com.sysalin.xosotructiepv2.lottery.objects.base.LotteryDate;
import com.sysalin.xosotructiepv2.database.DataBaseManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class AsyncGetResultByPage extends AsyncTask<String, Void, ArrayList<LotMsg>>{

	private static final int PAGE_SIZE = 5; 
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	private Context context;
	
	public AsyncGetResultByPage(Context context) {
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
		try {
			LotMsg lotDate = new LotMsg();
			String lotteryId = params[0];
			int page = Integer.parseInt(params[1]);
			String date = params[2];
			
			DataBaseManager dbman = DataBaseManager.instance(context);
			// The inner catch drops any failure silently and keeps the rows decoded up to that
			// point; only errors while reading params reach the outer handler, which prints a
			// trace.
			try {
				// Rows are requested with PAGE_SIZE and page*PAGE_SIZE as strings, e.g. page 3
				// gives "5" and "15".
				for (LotteryDate row : dbman.getLotterybyPage(lotteryId, String.valueOf(PAGE_SIZE), String.valueOf(page*PAGE_SIZE))) {
					result.add(LotMsgImp.getLotMsgFromJson(row.getJSONMsgContents()));
				}
			} catch (Exception e) {
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return result;
	}

	protected void taskPreExcute() {

	}

	protected void taskPostExcute(ArrayList<LotMsg> result) {

	}
}
