/*
 * Shows, for one day, how many times each loto number from 00 to 99 was chosen, as a 10-by-10
 * grid, with the most-chosen number shown large at the top. pageIndex, starting at 1, goes with a
 * date format to DateTimeUtility.getDateTimeStringSub to give dateStr, the day requested. A
 * horizontal swipe on the list changes pageIndex and calls loadData, which cancels any running
 * ProgressTask before starting a new one. The task fills 100 zero placeholders, fetches ranked
 * counts from the forum service, puts each in the slot equal to its number, tracks the highest
 * counter and rebuilds the grid rows. A banner, an interstitial and analytics run beside this.
 */
package com.sysalin.xosotructiepv2.account.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.torberel.commonobjects.JsonRequest;
import com.torberel.libforum.objects.base.CustomerLotoReport;
import com.torberel.libforum.objects.base.CustomerLotoReportRow;
import com.torberel.libforum.objects.imp.CustomerChoiceLotosImp;
import com.torberel.libutility.DateTimeUtility;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.torberel.libutility.UIUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapter.CustomerLotoReportRowAdapter;
import com.sysalin.xosotructiepv2.common.AnalyticsApplication;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.utilities.activity.ICSAdsView;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;

import java.util.ArrayList;

public class Account_CustomerLotoReport extends Activity implements View.OnTouchListener {
	private ListView listView;
	private ImageView imgRankIcon0,imgRankIconDemo,imgintro;
	private TextView lblLoto0,demoLoto,lblSelectionCounter0,lblSelectionCounterDemo;
	private TextView dateTxt;
	/**
	 * Passed to the row adapter when it is created in initComponents.
	 */
	private int screenWidth=0;
	/**
	 * Never below 1: onTouch decrements only while it is above 1.
	 */
	private int pageIndex=1;
	private String dateStr="";
	/**
	 * Makes the swipe hint in loadData appear only once per activity instance.
	 */
	private boolean checkMsg=true;

	/**
	 * Kept at 100 entries, entry i holding the report for loto number i.
	 */
	ArrayList<CustomerLotoReport> tmpCustomerLotoReportArray = new ArrayList<CustomerLotoReport>();
	ArrayList<CustomerLotoReport> tmp = new ArrayList<CustomerLotoReport>();
	/**
	 * Holds the entry with the highest selection counter seen in the current load.
	 */
	private CustomerLotoReport tmpCustomerLotoReportMax;
	private ArrayList<CustomerLotoReportRow> array;
	private CustomerLotoReportRowAdapter arrayAdapter;
	
	private ViewFlipper viewFlipper;
	/**
	 * X position at ACTION_DOWN, compared with the X at ACTION_UP or ACTION_CANCEL to find the
	 * swipe direction.
	 */
	private float oldTouchValue;
	private static Tracker mTracker;
    private InterstitialAd mInterstitialAd;
    private ICSAdsView icsAds;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.account_customerlotoreport);		
		dateTxt = (TextView) findViewById(R.id.date_txt1);
		
		screenWidth=DeviceUtility.getScreenWidth(this);
        initComponents();
        
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAd_publisher_ID));
	    requestNewInterstitial();
        
        
        mInterstitialAd.setAdListener(new AdListener() {
		  @Override
		  public void onAdLoaded() {
		  }
		});

		loadData();
		
		viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
		
        ImageView homeBtn= (ImageView) findViewById(R.id.homeLogo);
		homeBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent newActivity = new Intent(Account_CustomerLotoReport.this, MainNewActivity.class);
				newActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
	                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
	                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(newActivity);
				finish();				
			}
		});
		
		//biding ADS
        icsAds=(ICSAdsView) this.findViewById(R.id.icsAds);
         // The flag defaults to 1, so the banner shows unless the preference holds another value.
         if(PreferenceUtility.readInteger(this, "thamkhaoxs_ADS_FLAG", 1)==1)
         {
        	 icsAds.bindAds(Config.ads);
         }
         else
         {
        	 icsAds.offAds(); 
         }
         
         // Obtain the shared Tracker instance.
         AnalyticsApplication application = (AnalyticsApplication) getApplication();
         mTracker = application.getDefaultTracker();
         
	}	
	
	private void makeToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}
	
	@Override
	public void onBackPressed() {
		if (mInterstitialAd.isLoaded()) {
			if(Util.displayAd(Account_CustomerLotoReport.this))
				mInterstitialAd.show();
		}
		super.onBackPressed();
	}
	private void requestNewInterstitial() {
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mInterstitialAd.loadAd(adRequest);
	  }
	
	private void loadData() {
		if(pageIndex==1&&checkMsg){
			Toast.makeText(this, "Vuốt sang trái để xem kết quả ngày hôm trước!", Toast.LENGTH_LONG).show();
			checkMsg=false;
		}			
		if (DeviceUtility
				.checkNetworkEnable(Account_CustomerLotoReport.this, true)) {

			ProgressDialog progress = new ProgressDialog(this);
			// A load still running for the page swiped away is cancelled, so its rows are not
			// added to this page's.
			if (progressTask != null) progressTask.cancel(true);
			progressTask = new ProgressTask(progress);
			progressTask.execute();

		} else {
			makeToast(getString(R.string.msgCheckNetworkConnect));
		}
	}
	
	private void initComponents() {
		try {
			listView = (ListView) findViewById(R.id.listView);
			listView.setBackgroundResource(android.R.color.transparent);
			listView.setSelector(android.R.color.transparent);
			imgintro = (ImageView) findViewById(R.id.imgintro);
			array = new ArrayList<CustomerLotoReportRow>();
			arrayAdapter = new CustomerLotoReportRowAdapter(this,
					R.layout.account_customerlotoreportrow_customview, array,screenWidth);
		
			listView.setAdapter(arrayAdapter);
			// Swipes are detected on the list, so its touches drive the day changes in onTouch.
			listView.setOnTouchListener(this);
			
			imgRankIcon0=(ImageView) findViewById(R.id.imgRankIcon0);
			lblLoto0=(TextView) findViewById(R.id.lblLoto0);
			lblSelectionCounter0=(TextView) findViewById(R.id.lblSelectionCounter0);
			
			imgRankIconDemo=(ImageView) findViewById(R.id.imgRankIconDemo);
			demoLoto=(TextView) findViewById(R.id.demoLoto);
			lblSelectionCounterDemo=(TextView) findViewById(R.id.lblSelectionCounterDemo);
			
			imgintro.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Account_CustomerLotoReport.this);
					dialogBuilder.setTitle(getResources().getString(R.string.method_introduce_txt));
					View dialogView = getLayoutInflater().inflate(R.layout.alert_intro, null);
					dialogBuilder.setView(dialogView);
					AlertDialog alertDialog = dialogBuilder.create();
					alertDialog.show();
				}
			});
		} catch (Exception e1) {
			Log.e("initComponents", e1.toString());
		}
	}

	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the banner view along with the activity.
		icsAds.adsDestroy();
	}

  	@Override
	protected void onResume() {
  		super.onResume();
         try {
 			 mTracker.setScreenName("Image~" + "Account_CustomerLotoReport");
 			 mTracker.send(new HitBuilders.ScreenViewBuilder().build());
 		} catch (Exception e) {
 			e.printStackTrace();
 		}
  		
  	}
  	
  	
	/**
	 * Kept so loadData can cancel the previous load before starting a new one.
	 */
	private ProgressTask progressTask;

	private class ProgressTask extends AsyncTask<String, Void, Boolean> {

		private String taskCode;
		private ProgressDialog dialog;

		public ProgressTask(ProgressDialog dialog) {
			this.dialog = dialog;
		}

		protected void onPreExecute() {
			this.dialog.setMessage(getString(R.string.msgloading));
			this.dialog.show();
			// Each load starts from a blank maximum with a counter of 0, so only a number chosen
			// at least once can replace it. Clearing the grid rows, and the placeholders in
			// doInBackground, makes the grid rebuild rather than grow.
			tmpCustomerLotoReportMax = new CustomerLotoReport();
			tmpCustomerLotoReportMax.setSelectionCounter(0);
			array.clear();
			arrayAdapter.notifyDataSetChanged();
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			if (success) {
				// The date label is updated on each successful load, even when the day has no
				// records.
				dateTxt.setText("Ngày "+dateStr);
				if (tmp.size() > 0) {
					// thuc hien binding
					for (int i = 0; i < tmp.size(); i++) {
						CustomerLotoReport tmpCustomerLotoReport = tmp.get(i);
						// Each returned report replaces the placeholder at the index equal to its
						// loto number, so getLoto is used directly as an index into the 100
						// entries.
						tmpCustomerLotoReportArray.set(tmpCustomerLotoReport.getLoto(),tmpCustomerLotoReport);						
						// Strictly greater, so on a tie the first entry in tmp stays the maximum,
						// e.g. counters 5, 7, 7 keep the first 7.
						if (tmpCustomerLotoReport.getSelectionCounter()>tmpCustomerLotoReportMax.getSelectionCounter()) {
							tmpCustomerLotoReportMax = tmpCustomerLotoReport;
						}
					}
					
				} else {
					makeToast(getString(R.string.No_Record_Found));
				}
				// Runs even when tmp is empty, so the header then shows the blank maximum created
				// in onPreExecute.
				bindMaxValue(tmpCustomerLotoReportMax);
				
				CustomerLotoReportRow mCustomerLotoReportRow;
				// Row j takes entries j*10 to j*10+9, e.g. row 3 holds numbers 30 to 39, giving
				// ten rows of ten.
				for (int j = 0; j < 10; j++) {
					mCustomerLotoReportRow = new CustomerLotoReportRow();
					for (int i = j*10; i < j*10+10; i++) {
						mCustomerLotoReportRow.getArray().add(tmpCustomerLotoReportArray.get(i));
					}
					array.add(mCustomerLotoReportRow);
				}
				arrayAdapter.notifyDataSetChanged();
				// Resizes the list to the total height of its rows after the grid is rebuilt.
				UIUtility.setListViewHeightBasedOnChildren(listView);
			} else {
				makeToast(getString(R.string.connect_err));
			}
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}

		@Override
		protected Boolean doInBackground(final String... args) {
			Boolean resultBoolean = false;

			try {				
				// Creates 100 placeholders, indexed by loto number with zero counters, so every
				// grid cell exists even if the server returns fewer numbers. Loads run one after
				// another, so only this one fills them.
				tmpCustomerLotoReportArray.clear();
				for(int i=0;i<100;i++){
					tmpCustomerLotoReportArray.add(new CustomerLotoReport(i,0, 0, 0, ""));
				}
				// The date comes from pageIndex read on the worker thread, so each swipe requests
				// the day for the new offset.
				dateStr=DateTimeUtility.getDateTimeStringSub("dd-MM-yyyy", pageIndex);
				
				JsonRequest mJsonRequest=Util.CopyFromConfigToJsonRequest(Account_CustomerLotoReport.this);

				// The four star drawables are passed in so each returned report carries a rank
				// icon resource, which bindMaxValue later shows.
				tmp = CustomerChoiceLotosImp.GetTopLotoWithRank(
						Account_CustomerLotoReport.this, Config.FORUM_SERVICES_HOSTDOMAIN(),mJsonRequest,
						dateStr, 0, 100,R.drawable.icon_sao_do,R.drawable.icon_sao_cam,R.drawable.icon_sao_vang,R.drawable.icon_sao_xam);	
				
				resultBoolean = true;
			} catch (Exception e) {
				Log.e("Loading SMS Error", "error", e);
				resultBoolean = false;
			}

			return resultBoolean;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}

	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		try {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				oldTouchValue = event.getX();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				float currentX = event.getX();

				// Right swipe: on ACTION_UP any rightward move counts, on ACTION_CANCEL only more
				// than 20 pixels; e.g. down at 100 and up at 150 moves pageIndex from 1 to 2 and
				// reloads.
				if ((event.getAction() == MotionEvent.ACTION_UP && oldTouchValue < currentX)
						|| (event.getAction() == MotionEvent.ACTION_CANCEL && (currentX - oldTouchValue) > 20)) {
					viewFlipper.setInAnimation(this,R.anim.view_transition_in_right);
					viewFlipper.setOutAnimation(this,R.anim.view_transition_out_right);
					viewFlipper.showPrevious();
					pageIndex++;
					loadData();
				}
				// Left swipe mirrors the right one but changes page only while pageIndex is above
				// 1, so at 1 just the animations are set.
				if ((event.getAction() == MotionEvent.ACTION_UP && oldTouchValue > currentX)
						|| (event.getAction() == MotionEvent.ACTION_CANCEL && (oldTouchValue - currentX) > 20)) {
					viewFlipper.setInAnimation(this,R.anim.view_transition_in_left);
					viewFlipper.setOutAnimation(this, R.anim.view_transition_out_left);
					if(pageIndex>1){
						viewFlipper.showNext();
						pageIndex--;
						loadData();
					}	

				}

				break;
			}
		} catch (Exception e) {
			Log.i(getClass().getSimpleName(), e.toString());
		}
		// Returning true consumes every touch, so the ListView's own touch handling does not run.
		return true;
	}
	
	private void bindMaxValue(CustomerLotoReport tmpCustomerLotoReport) {
		// Pads single digits to two, so 7 shows as "07" and 42 as "42"; both the header label and
		// its copy get the same text.
		lblLoto0.setText(tmpCustomerLotoReport.getLoto() < 10 ? "0"+ tmpCustomerLotoReport.getLoto() : ""+ tmpCustomerLotoReport.getLoto());
		demoLoto.setText(tmpCustomerLotoReport.getLoto() < 10 ? "0"+ tmpCustomerLotoReport.getLoto() : ""+ tmpCustomerLotoReport.getLoto());
		
		lblSelectionCounter0.setText(""+ tmpCustomerLotoReport.getSelectionCounter());					
		lblSelectionCounterDemo.setText(""+ tmpCustomerLotoReport.getSelectionCounter());	
		
		imgRankIcon0.setImageResource(tmpCustomerLotoReport.getRankIconResouce());
		imgRankIconDemo.setImageResource(tmpCustomerLotoReport.getRankIconResouce());
		
		// A special prize wins over a match: red for special prize, otherwise blue when matched
		// and black when not.
		if (tmpCustomerLotoReport.getIsSpecialPrize() == 1) {
			lblLoto0.setTextColor(getResources().getColor(R.color.red));
			demoLoto.setTextColor(getResources().getColor(R.color.red));
		} else {
			lblLoto0.setTextColor(tmpCustomerLotoReport.getIsMatched() == 1 ? getResources().getColor(R.color.blue): getResources().getColor(R.color.black));
			demoLoto.setTextColor(tmpCustomerLotoReport.getIsMatched() == 1 ? getResources().getColor(R.color.blue): getResources().getColor(R.color.black));
		}
	}
}
