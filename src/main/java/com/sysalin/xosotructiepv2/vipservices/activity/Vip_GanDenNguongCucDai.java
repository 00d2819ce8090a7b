/*
 * Activity that loads loto entries from a VIP service and lists them. onCreate binds an empty list
 * to the adapter and, if the network check passes, starts ProgressTask. The task builds a request
 * from config in the background and loads it through LotoGanCucDaiImp, passing soLanQuay. On the
 * UI thread it then either copies the results into the shared list or, when the service returns
 * status "3", shows the charging dialog. The screen also wires a home button, shows or turns off
 * ads from a stored flag, and sends an analytics screen view in onResume.
 */
package com.sysalin.xosotructiepv2.vipservices.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.torberel.commonobjects.JsonRequest;
import com.torberel.liblotteries.vipservices.objects.base.LotoGanCucDai;
import com.torberel.liblotteries.vipservices.objects.imp.LotoGanCucDaiImp;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.torberel.libutility.UIUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.account.activity.Accounts;
import com.sysalin.xosotructiepv2.adapter.Vip_GanDenNguongCuDaiAdapter;
import com.sysalin.xosotructiepv2.common.AnalyticsApplication;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.utilities.activity.ICSAdsView;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;

import java.util.ArrayList;

public class Vip_GanDenNguongCucDai extends Activity {
	private ListView list;
	/**
	 * Same list instance the adapter holds; onPostExecute replaces its contents in place so the
	 * adapter sees them.
	 */
	private ArrayList<LotoGanCucDai> array;
	private Vip_GanDenNguongCuDaiAdapter arrayAdapter;
	/**
	 * Assigned in doInBackground, so it stays null until a load has run; onPostExecute and
	 * showChargingDialog read it only after that.
	 */
	private LotoGanCucDaiImp mLotoGanCucDaiImp;	
	private ICSAdsView icsAds;
	/**
	 * Draw count passed to LoadFromService, 60 here.
	 */
	int soLanQuay=60;
	/**
	 * Static, so it is shared by every instance; set in onCreate and used in onResume.
	 */
	private static Tracker mTracker;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vip_gandennguongcucdai);
		// Arrays
		array = new ArrayList<LotoGanCucDai>();
		// Adapters
		arrayAdapter = new Vip_GanDenNguongCuDaiAdapter(this,
				R.layout.vip_gandennguongcucdai_customview, array);
		// ListView
		list = (ListView) findViewById(R.id.listView);
		list.setAdapter(arrayAdapter);
		list.setCacheColorHint(Color.WHITE);
		// Proccess
		if (DeviceUtility.checkNetworkEnable(this, true)) {
			ProgressDialog progress = new ProgressDialog(this);
			progress.setMessage(getString(R.string.msgloading));
			new Vip_GanDenNguongCucDai.ProgressTask(progress).execute();
		} else {
			UIUtility
					.makeToast(
							Vip_GanDenNguongCucDai.this,
							getResources().getString(
									R.string.msgCheckNetworkConnect));
		}
		// Home Button
		ImageView homeBtn = (ImageView) findViewById(R.id.homeLogo);
		homeBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent newActivity = new Intent(Vip_GanDenNguongCucDai.this,
						MainNewActivity.class);
				// These flags clear the current task so the main screen starts fresh, and finish()
				// also closes this screen.
				newActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(newActivity);
				finish();
			}
		});
		icsAds = (ICSAdsView) findViewById(R.id.icsAds);
		// A missing flag reads as the default 1, so ads are shown unless 0 or another value was
		// stored.
		if (PreferenceUtility.readInteger(this, "thamkhaoxs_ADS_FLAG", 1) == 1) {
			icsAds.bindAds(Config.ads);
		} else {
			icsAds.offAds();
		}
		
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		mTracker = application.getDefaultTracker();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// A tracker failure is only printed, so resuming the screen still goes on.
		try{
		mTracker.setScreenName("Image~Vip_GanDenNguongCucDai");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());

		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	/**
	 * Reads the result message from mLotoGanCucDaiImp, so it must run after a load. Either button
	 * finishes this activity; the positive one first opens Accounts.
	 */
	public void showChargingDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle(getString(R.string.ThongBao));
		alertDialogBuilder
				.setMessage(mLotoGanCucDaiImp.mMsgResponse.getResultmsg())
				.setCancelable(false)
				.setPositiveButton(getString(R.string.Add_Balance_Title),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent newActivity = new Intent(
										Vip_GanDenNguongCucDai.this,
										Accounts.class);
								startActivity(newActivity);
								finish();
							}
						})
				.setNegativeButton(getString(R.string.btnCancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								finish();
							}
						});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	private class ProgressTask extends AsyncTask<String, Void, Boolean> {
		private ProgressDialog dialog;

		public ProgressTask(ProgressDialog progress) {
			this.dialog = progress;
		}

		protected void onPreExecute() {
			try {
				dialog.setMessage(getString(R.string.msgloading));
				dialog.show();
			} catch (Exception ex) {
				Log.i("error", "error show");
			}
		}

		/**
		 * Shows the loaded list, or the charging dialog when the service reports status "3".
		 */
		protected void onPostExecute(final Boolean success) {
			try {

				// success is false only when doInBackground threw.
				if (success) {
					if (mLotoGanCucDaiImp.mMsgResponse.getStatus().equals("3")) {
						// The dialog is dismissed here because the return below skips the
						// dismissal at the end of the method.
						if (dialog.isShowing()) {
							dialog.dismiss();
							dialog = null;
						}
						showChargingDialog();

						return;
					} else {
						// Clears and then copies, so the adapter keeps its list and picks up the
						// change on notify.
						array.clear();
						for (int i = 0; i < mLotoGanCucDaiImp.arrayLotoGanCucDai
								.size(); i++) {
							array.add(mLotoGanCucDaiImp.arrayLotoGanCucDai
									.get(i));
						}

						arrayAdapter.notifyDataSetChanged();
						// An empty result still refreshes the adapter, which clears any old rows,
						// and then shows a no-result toast.
						if (mLotoGanCucDaiImp.arrayLotoGanCucDai.size() <= 0)
							UIUtility.makeToast(Vip_GanDenNguongCucDai.this,
									getResources().getString(
											R.string.msgNoResult));
					}
				} else {
					UIUtility.makeToast(Vip_GanDenNguongCucDai.this,
							getResources()
									.getString(R.string.connect_err));
				}
				if (dialog.isShowing()) {
					dialog.dismiss();
					dialog = null;
				}

			} catch (Exception ex) {
				Log.i("error", "error dissmis");
			}
		}

		/**
		 * Loads the loto data for the last soLanQuay draws from the VIP service.
		 */
		protected Boolean doInBackground(final String... args) {
			try {
				// A new instance is made on each run; the UI thread reads it in onPostExecute once
				// this method returns.
				mLotoGanCucDaiImp = new LotoGanCucDaiImp();
				JsonRequest mJsonRequest=Util.CopyFromConfigToJsonRequest(Vip_GanDenNguongCucDai.this);
				
				mLotoGanCucDaiImp.LoadFromService(Vip_GanDenNguongCucDai.this,Config.VIP_SERVICES_HOSTDOMAIN(), mJsonRequest,soLanQuay);
			} catch (Exception ex) {
				Log.e("l_ExchangeRate", "error", ex);
				// Any exception from building or loading the request makes success false, so the
				// user sees the connection error toast.
				return false;
			}
			return true;
		}

		protected void onProgressUpdate(final Void... values) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the ad view bound in onCreate.
		icsAds.adsDestroy();
	}
}
