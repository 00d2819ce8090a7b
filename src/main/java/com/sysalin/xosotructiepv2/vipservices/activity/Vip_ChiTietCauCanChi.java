/*
 * Shows the Can Chi variant of a pattern's details; the flow is the same as the plain pattern
 * screen. onCreate reads the intent extras, fills the header labels through initComponent and, if
 * the network is available, starts loadContentTask. That task loads HTML through
 * ChiTietNhieuCauCanChiImp on a background thread and renders it in the WebView. Unlike the plain
 * screen, the task also receives typeId, and the task itself is kept in mLoadTask so onDestroy can
 * cancel it and close its dialog.
 */
package com.sysalin.xosotructiepv2.vipservices.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.torberel.commonobjects.JsonRequest;
import com.torberel.liblotteries.vipservices.objects.imp.ChiTietNhieuCauCanChiImp;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.torberel.libutility.UIUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.common.AnalyticsApplication;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.utilities.activity.ICSAdsView;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;

public class Vip_ChiTietCauCanChi extends Activity{
	/**
	 * If the intent has extras but lacks a key, getString overwrites these defaults with null and
	 * getInt with 0.
	 */
	private String tenLoaiCau = "";
	private String duLieuChoNgay = "";
	private String loto = "";
	private int doDaiCau = 0;
	private int viTri1 = 0;
	private int viTri2 = 0;
	private int typeId;
	private int lotteryId;
	private int isXemLai;
	
	/**
	 * Written by the background task and read in onPostExecute on the UI thread once
	 * doInBackground has returned.
	 */
	private ChiTietNhieuCauCanChiImp mChiTietLotoNhieuCauImp;
	/**
	 * Stays null when the network check fails, which is why onDestroy tests it before cancelling.
	 */
	private loadContentTask mLoadTask;
	private String urlChiTietCau = "";

	private ProgressBar progressBar;
	private TextView lblLoto;
	private TextView lblLotteryDate;
	private TextView lblLotteryName;
	
	private ICSAdsView icsAds;
	private WebView webView;
	/**
	 * Shared by every instance; it is set in onCreate before onResume uses it.
	 */
	private static Tracker mTracker;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vip_chitietcau);
		
		//Get data from intent
		Intent in = super.getIntent();
		Bundle bun = in.getExtras();
		if (bun != null)	
		{
			tenLoaiCau = bun.getString("tenLoaiCau");
			duLieuChoNgay = bun.getString("duLieuChoNgay");
			loto = bun.getString("loto");
			doDaiCau = bun.getInt("doDaiCau");
			viTri1 = bun.getInt("vitri1");
			viTri2 = bun.getInt("vitri2");
			typeId = bun.getInt("typeId");
			lotteryId = bun.getInt("lotteryId");
			isXemLai = bun.getInt("isXemLai");
		}
		
		initComponent();
		
		//Load du lieu
		if (DeviceUtility.checkNetworkEnable(this, true)) {
			// Local here; onDestroy reaches the dialog through mLoadTask.dialog instead of a field
			// of its own.
			ProgressDialog progress = new ProgressDialog(Vip_ChiTietCauCanChi.this);
			progress.setMessage(getString(R.string.msgloading));
			(mLoadTask = new loadContentTask(progress)).execute(
					"" + lotteryId, 
					loto, 
					"" + viTri1,
					"" + viTri2, 
					"" + doDaiCau,
					"" + isXemLai,
					"" + typeId
					);
		}
		else {
			UIUtility.makeToast(Vip_ChiTietCauCanChi.this, getResources().getString(R.string.msgCheckNetworkConnect));
		}
		
		// Home button
		ImageView homeBtn = (ImageView) findViewById(R.id.homeLogo);
		homeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent newActivity = new Intent(
						Vip_ChiTietCauCanChi.this,
						MainNewActivity.class);
				// NEW_TASK and CLEAR_TASK empty the task, so MainNewActivity starts as its sole
				// activity.
				newActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				Vip_ChiTietCauCanChi.this.startActivity(newActivity);
				Vip_ChiTietCauCanChi.this.finish();
			}
		});
		

		this.icsAds = (ICSAdsView) findViewById(R.id.icsAds);
		// The preference defaults to 1, so ads stay on unless another value was stored.
		if (PreferenceUtility.readInteger(Vip_ChiTietCauCanChi.this, "thamkhaoxs_ADS_FLAG", 1) == 1) this.icsAds.bindAds(Config.ads);
		else this.icsAds.offAds();
		
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
		
	}
	
	@Override	 
	protected void onResume(){
	    super.onResume();
	    
	    try
	    {
			mTracker.setScreenName("Image~" + Vip_ChiTietCauCanChi.class.getSimpleName());
		    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void initComponent(){
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		lblLotteryName = (TextView) findViewById(R.id.lblLotteryName);
		lblLotteryDate = (TextView) findViewById(R.id.lblLotteryDate);
		lblLoto = (TextView) findViewById(R.id.lblLoto);
		webView = (WebView) findViewById(R.id.webView);
		
		lblLotteryName.setText(tenLoaiCau);
		lblLotteryDate.setText(getString(R.string.DuLieuChoNgay) + " " + duLieuChoNgay);
		
		// For types other than 1, also show the reversed loto
		String tmpLoto;
		if (typeId != 1) {
			// Rotates the first character to the end, e.g. "47" becomes "21"-style "74" and the
			// label shows "47, 74"; a loto like "55" rotates to itself and is shown once. An empty
			// loto would make substring(1) throw.
			tmpLoto = loto.substring(1) + loto.substring(0, 1); 
			if (!tmpLoto.equals(loto)) {				
				tmpLoto = loto + ", " + tmpLoto;
			}
		}
		else {
			tmpLoto = loto;
		}
		lblLoto.setText(" + " + getString(R.string.DangXemCauCoDoDai) + " " + doDaiCau + " ngày, Loto: " + tmpLoto);
	}
	
	private void makeToast(String sz)
	{
		Toast.makeText(this, sz, Toast.LENGTH_LONG)
				.show();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	public void bindData() {
		
		try
		{
			progressBar.setVisibility(View.VISIBLE);
			
			// The client hides the progress bar when a page finishes or fails, and on an error it
			// shows a red connection-error message in place of the page.
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					progressBar.setVisibility(View.GONE);
					view.loadUrl(url);
					return true;
				}
				
				@Override
				public void onPageFinished(WebView view, String url) {
					progressBar.setVisibility(View.GONE);
					webView.setVisibility(View.VISIBLE);
				}

				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					progressBar.setVisibility(View.GONE);
					webView.loadDataWithBaseURL(null, "<center><font color='red' font-size='16px'>"
								+ getString(R.string.connect_err)
								+ "</font></center>", "text/html", "utf-8", null);
					webView.setVisibility(View.VISIBLE);
				}
			});
			
			webView.loadUrl(urlChiTietCau);
			
		}
		catch (Exception e)
		{
			Log.e("Vip_ChiTietCau.bindData", e.toString());
		}
	}
	
	
	
	@Override
	protected void onDestroy() {
		if (mLoadTask != null) {
			// cancel(true) may interrupt the background thread, and a cancelled AsyncTask does not
			// call onPostExecute, so no HTML is pushed into the views of a destroyed activity.
			mLoadTask.cancel(true);
			// The dialog is dismissed here before super.onDestroy, because the cancelled task will
			// not reach its own dismiss in onPostExecute.
			if (mLoadTask.dialog.isShowing()) {
				mLoadTask.dialog.dismiss();
			}
		}
		super.onDestroy();
		
		this.icsAds.adsDestroy();
	}
	
	private class loadContentTask extends AsyncTask<String, Void, Boolean> {
		
		private ProgressDialog dialog;

		public loadContentTask(ProgressDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		protected Boolean doInBackground(String... arg) {
			// A parse error on any argument or a failure in the load is caught and reported as
			// false, which onPostExecute turns into a connection-error toast.
			Boolean b;
			try {
				mChiTietLotoNhieuCauImp = new ChiTietNhieuCauCanChiImp();
				
		    	JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequest(Vip_ChiTietCauCanChi.this);

				mChiTietLotoNhieuCauImp.LoadHtmlChiTietCauWithXemLai(
						Vip_ChiTietCauCanChi.this, 
						Config.VIP_SERVICES_HOSTDOMAIN(),
						mJsonRequest,
						Integer.valueOf(arg[0]),
						arg[1],
						Integer.valueOf(arg[2]), 
						Integer.valueOf(arg[3]),
						Integer.valueOf(arg[4]), 
						Integer.valueOf(arg[5]),
						Integer.valueOf(arg[6])
						);
				
				b = true;
			} catch (Exception e) {
				Log.e("Loading SMS Error", "error", e);
				b = false;
			}

			return b;
		}

		@Override
		protected void onProgressUpdate(Void... values) {

		}

		@Override
		protected void onPreExecute() {
			dialog.setMessage(getString(R.string.msgloading));
			dialog.show();
			
		}

		@Override
		protected void onPostExecute(final Boolean success) {

			if (success) {
				webView.setVisibility(View.VISIBLE);
				
				// The HTML is loaded even when it is null or empty; the following check then shows
				// the no-result toast.
				webView.loadDataWithBaseURL(
						null, 
						mChiTietLotoNhieuCauImp.htmlChiTiet,
						"text/html", 
						"utf-8", 
						null);
		        if (mChiTietLotoNhieuCauImp.htmlChiTiet == null || mChiTietLotoNhieuCauImp.htmlChiTiet.length() <= 0) {
		        	UIUtility.makeToast(Vip_ChiTietCauCanChi.this, getResources().getString(R.string.msgNoResult));
		        }
		        
			} else {
				UIUtility.makeToast(Vip_ChiTietCauCanChi.this, getResources().getString(R.string.connect_err));
			}
			// The dialog is closed on both outcomes, whether the load succeeded or failed.
			if (dialog.isShowing()) {
				dialog.dismiss();
			}

		}
	} 

}
