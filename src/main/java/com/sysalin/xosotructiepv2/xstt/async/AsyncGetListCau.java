/*
 * Fetches the list of bridge types from the VIP service for a given ngayxem value and hands it to
 * the taskPostExcute hook on the UI thread. The constructor stores the context and ngayxem;
 * doInBackground builds the request from config, calls CauLotoImp.LoadServiceAllType and returns
 * its list for onPostExecute to pass on.
 */
package com.sysalin.xosotructiepv2.xstt.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.liblotteries.statistic.objects.base.BridgeName;
import com.torberel.liblotteries.vipservices.objects.imp.CauLotoImp;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;

import java.util.ArrayList;
import java.util.List;

public class AsyncGetListCau extends
		AsyncTask<Void, Void, List<BridgeName>> {
	private Context context;
	private int ngayxem;
	private CauLotoImp caulto;

	public AsyncGetListCau(Context context, int ngayxem) {
		super();
		this.context = context;
		this.ngayxem = ngayxem;
	}

	@Override
	protected void onPostExecute(List<BridgeName> result) {
		taskPostExcute(result);
	}

	@Override
	protected void onPreExecute() {
		taskPreExcute();
	}

	@Override
	protected List<BridgeName> doInBackground(Void... params) {

		caulto = new CauLotoImp();
		List<BridgeName> listLoaiCau = new ArrayList<BridgeName>();
		JsonRequest mJsonRequest = Util
				.CopyFromConfigToJsonRequest(context);
		try {
			// Any exception keeps the empty list created above, so on failure the hook receives an
			// empty list rather than null.
			listLoaiCau = caulto.LoadServiceAllType(context, Config.VIP_SERVICES_HOSTDOMAIN(), mJsonRequest, ngayxem);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return listLoaiCau;
	}

	protected void taskPreExcute() {

	}

	protected void taskPostExcute(List<BridgeName> result) {

	}
}
