/*
 * Shows the details of one loto pattern described by the intent extras. onCreate reads the extras,
 * fills the header labels through initComponent and, if the network is available, starts
 * loadContentTask with the pattern parameters as strings. On a background thread the task fills
 * mChiTietLotoNhieuCauImp with HTML, and onPostExecute then renders that HTML in the WebView on
 * the UI thread. The home button restarts MainNewActivity in a fresh task, a stored preference
 * turns ads on or off, and onResume reports a screen view through the shared tracker.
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
import com.torberel.liblotteries.vipservices.objects.imp.ChiTietLotoNhieuCauImp;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.torberel.libutility.UIUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.common.AnalyticsApplication;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.utilities.activity.ICSAdsView;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;

public class Vip_ChiTietCau extends Activity{
	/**
	 * These "" and 0 defaults only hold when the intent has no extras; a missing key inside an
	 * existing bundle gives null for strings and 0 for ints.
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
	 * Assigned in doInBackground and read in onPostExecute; AsyncTask runs onPostExecute after
	 * doInBackground returns, so the read sees the loaded object.
	 */
	private ChiTietLotoNhieuCauImp mChiTietLotoNhieuCauImp;
	private String urlChiTietCau = "";

	private ProgressBar progressBar;
	/**
	 * Kept as a field so onDestroy can dismiss the dialog if it is still showing when the activity
	 * goes away.
	 */
	private ProgressDialog progress;
	private TextView lblLoto;
	private TextView lblLotteryDate;
	private TextView lblLotteryName;
	
	private ICSAdsView icsAds;
	private WebView webView;
	/**
	 * Static, so every instance shares one tracker; onCreate sets it before onResume reads it,
	 * following the activity lifecycle order.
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
			progress = new ProgressDialog(Vip_ChiTietCau.this);
			progress.setMessage(getString(R.string.msgloading));
			// The order of these strings must match the arg[] indices in doInBackground: 0
			// lotteryId, 1 loto, 2 viTri1, 3 viTri2, 4 doDaiCau, 5 isXemLai.
			new loadContentTask(progress).execute(
					"" + lotteryId, 
					loto, 
					"" + viTri1,
					"" + viTri2, 
					"" + doDaiCau,
					"" + isXemLai
					);
		}
		else {
			UIUtility.makeToast(Vip_ChiTietCau.this, getResources().getString(R.string.msgCheckNetworkConnect));
		}
		
		// Home button
		ImageView homeBtn = (ImageView) findViewById(R.id.homeLogo);
		homeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent newActivity = new Intent(
						Vip_ChiTietCau.this,
						MainNewActivity.class);
				// NEW_TASK together with CLEAR_TASK clears the whole task, so MainNewActivity
				// becomes its only activity; finish() also ends this one.
				newActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				Vip_ChiTietCau.this.startActivity(newActivity);
				Vip_ChiTietCau.this.finish();
			}
		});
		

		this.icsAds = (ICSAdsView) findViewById(R.id.icsAds);
		// A missing preference counts as 1, so ads are shown unless some other value was stored.
		if (PreferenceUtility.readInteger(Vip_ChiTietCau.this, "thamkhaoxs_ADS_FLAG", 1) == 1) this.icsAds.bindAds(Config.ads);
		else this.icsAds.offAds();
		
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
		
	}
	
	@Override	 
	protected void onResume(){
	    super.onResume();
	    
	    try
	    {
			mTracker.setScreenName("Image~" + Vip_ChiTietCau.class.getSimpleName());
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
			// Moves the first character to the end; for a two-digit loto this reverses it, e.g.
			// "12" gives "21", shown as "12, 21", while "33" stays "33". loto must be non-null and
			// non-empty, because substring(1) throws on an empty string.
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
			
			// The client below hides the spinner once a page finishes or fails; on an error it
			// replaces the page with a red connection-error message.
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
		super.onDestroy();
		
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
		
		this.icsAds.adsDestroy();
	}
	
	private class loadContentTask extends AsyncTask<String, Void, Boolean> {
		
		private ProgressDialog dialog;

		public loadContentTask(ProgressDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		protected Boolean doInBackground(String... arg) {
			Boolean b;
			try {
				mChiTietLotoNhieuCauImp = new ChiTietLotoNhieuCauImp();
				
		    	JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequest(Vip_ChiTietCau.this);

				mChiTietLotoNhieuCauImp.LoadHtmlChiTietCauWithXemLai(
						Vip_ChiTietCau.this, 
						Config.VIP_SERVICES_HOSTDOMAIN(),
						mJsonRequest,
						Integer.valueOf(arg[0]),
						arg[1],
						Integer.valueOf(arg[2]), 
						Integer.valueOf(arg[3]),
						Integer.valueOf(arg[4]), 
						Integer.valueOf(arg[5])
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
				
				// This runs even when htmlChiTiet is null or empty; the check below then warns
				// that there is no result.
				webView.loadDataWithBaseURL(
						null, 
						mChiTietLotoNhieuCauImp.htmlChiTiet,
						"text/html", 
						"utf-8", 
						null);
		        if (mChiTietLotoNhieuCauImp.htmlChiTiet == null || mChiTietLotoNhieuCauImp.htmlChiTiet.length() <= 0) {
		        	UIUtility.makeToast(Vip_ChiTietCau.this, getResources().getString(R.string.msgNoResult));
		        }
		        
			} else {
				UIUtility.makeToast(Vip_ChiTietCau.this, getResources().getString(R.string.connect_err));
			}
			// The dialog is dismissed on both the success and the failure path.
			if (dialog.isShowing()) {
				dialog.dismiss();
			}

		}
	} 

}
