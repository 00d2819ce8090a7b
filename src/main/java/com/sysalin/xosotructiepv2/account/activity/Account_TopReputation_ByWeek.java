/*
 * Shows a weekly points ranking of customers, one Monday-to-Sunday week at a time, with an
 * optional prize description and the user's own position. fillDateSearch turns pageIndex (weeks
 * back from the current week) into a dd-MM-yyyy date pair and starts a ProgressTask. That task
 * fetches rows in the background and then, on the UI thread, copies them into the one list that
 * both the ListView adapter and the RecyclerView adapter display. The previous/next buttons and
 * horizontal swipes on the list change pageIndex and reload. Tapping a row in either list opens
 * that customer's history for the week whose rows are showing, while interstitial and banner ads
 * and a screen-view hit are set up around this flow.
 */
package com.sysalin.xosotructiepv2.account.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageButton;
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
import com.torberel.libforum.objects.base.CustomerLotoPoints;
import com.torberel.libforum.objects.imp.CustomerLotoPointsImp;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.torberel.libutility.UIUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapter.TopReputationAdapter;
import com.sysalin.xosotructiepv2.adapter.TopReputationRecycleViewAdapter;
import com.sysalin.xosotructiepv2.common.AnalyticsApplication;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.models.OnSwipeTouchListener;
import com.sysalin.xosotructiepv2.utilities.activity.ICSAdsView;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements the RecyclerView adapter's click handler, so row taps from that adapter arrive in
 * onClick(CustomerLotoPoints) below.
 */
public class Account_TopReputation_ByWeek extends Activity implements TopReputationRecycleViewAdapter.TopReputationRecycleViewAdapterOnClickHandler {
	private ListView listView;
	/**
	 * Single list instance handed to both adapters in initComponents; ProgressTask refills it in
	 * place, so both adapters see the new rows without being rebuilt.
	 */
	private ArrayList<CustomerLotoPoints> array;
	private TopReputationAdapter arrayAdapter;
	String customerId="";
	private WebView lblGiaiThuong;
	private ICSAdsView icsAds;
	private TextView lblMyPosition;
	private TextView lblDateFrom;
	private TextView lblDateTo;
	private ViewFlipper viewFlipper;
	private ImageButton btnPrevious;
	private ImageButton btnNext;
	// Chua thong tin tim kiem
	int pageIndex = 0;
	/**
	 * Row count passed to GetListPaging alongside a fixed 0; pageIndex never reaches that call,
	 * because it selects the week, not a block of rows.
	 */
	int rowsAmount = 10;
	/**
	 * Week most recently computed by fillDateSearch; a new ProgressTask copies these when it is
	 * created, so later changes don't affect a request already started.
	 */
	String dateFrom="";
	String dateTo="";
	// Week of the rows currently listed, passed on to the history screen
	String loadedDateFrom="";
	String loadedDateTo="";
	private float oldTouchValue;	
	////////////////// TRACKING BY GOOGLE ANALYTIC
	private static Tracker mTracker; 
	//////////////// GET ADMOB API
	private InterstitialAd mInterstitialAd;
	/////////////// RECYCLERVIEW
	private RecyclerView rvlistViewTK;
	private RecyclerView.Adapter mAdapterTK;
    private RecyclerView.LayoutManager mLayoutManagerTK;
	// Shared result buffer filled by ProgressTask
	ArrayList<CustomerLotoPoints> tmpCustomerssArray =new ArrayList<CustomerLotoPoints>();
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.account_topreputation_byweek);
		customerId = PreferenceUtility.readString(Account_TopReputation_ByWeek.this, "thamkhaoxs_account_id", "0");
		initComponents();
		// Runs after initComponents because it writes the date labels and its task fills the
		// adapters created there; this starts the first load, for the current week (pageIndex 0).
		fillDateSearch();
		ImageView homeBtn = (ImageView)findViewById(R.id.homeLogo);
		// Interstitial Ad
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(this.getResources().getString(R.string.interstitialAd_publisher_ID));
		requestNewInterstitial();
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}
		});
		homeBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent newActivity = new Intent(Account_TopReputation_ByWeek.this,MainNewActivity.class); 
				// Clears the task so the main screen becomes the only activity, then finishes this
				// one.
				newActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);      
				startActivity(newActivity); 
				finish();
			}
		});
		icsAds= (ICSAdsView) findViewById(R.id.icsAds);
		// Ads are bound unless the stored flag holds a value other than 1; a missing flag defaults
		// to 1, which binds them.
		if(PreferenceUtility.readInteger(this, "thamkhaoxs_ADS_FLAG", 1)==1)
		{
			icsAds.bindAds(Config.ads);
		}
		else
		{
			icsAds.offAds();
		}
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
	    // mTracker is static and assigned here; onResume uses it, and always runs after onCreate.
	    mTracker = application.getDefaultTracker();
	}
	private void makeToast(String msg) {
		Toast toast = Toast.makeText(Account_TopReputation_ByWeek.this, msg,
				Toast.LENGTH_LONG);
		toast.show();
	}
	@Override
	public void onBackPressed() {
		// The interstitial appears only once it has loaded and Util.displayAd allows it; the
		// screen closes either way through super.onBackPressed.
		if (mInterstitialAd.isLoaded()
				&& Util.displayAd(Account_TopReputation_ByWeek.this)) {
			mInterstitialAd.show();
		}
		super.onBackPressed();
	}
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> adapter, View view, int position,
				long id) {
			// position indexes the shared array, which matches the ListView rows because
			// arrayAdapter wraps that same list.
			CustomerLotoPoints mCustomerLotoPoint = array.get(position);
			Intent intent = new Intent(Account_TopReputation_ByWeek.this, Account_CustomerLoto_History.class);
			intent.putExtra("customerId", "" + mCustomerLotoPoint.getCustomerId());
			intent.putExtra("customerNick", mCustomerLotoPoint.getCustomerNick());
			intent.putExtra("lotoRate", mCustomerLotoPoint.getLotoRate());
			// Sends the week of the rows on screen, not dateFrom/dateTo, which may already name a
			// week that is still loading.
			intent.putExtra("dateFromStr", loadedDateFrom);
			intent.putExtra("dateToStr", loadedDateTo);
			intent.putExtra("points", mCustomerLotoPoint.getPointTotal());
			startActivity(intent);
		}
	};
	private void initComponents()
			 
	{
		try{
			listView = (ListView) findViewById(R.id.listView);
			array = new ArrayList<CustomerLotoPoints>();
			arrayAdapter = new TopReputationAdapter(Account_TopReputation_ByWeek.this, R.layout.account_topreputation_customview, array);
			listView.setOnItemClickListener(onItemClickListener);
			listView.setAdapter(arrayAdapter);
			lblGiaiThuong = (WebView) this.findViewById(R.id.lblGiaiThuong);
			lblMyPosition = (TextView) findViewById(R.id.lblMyPosition);
			lblDateFrom = (TextView) this.findViewById(R.id.lblDateFrom);
			lblDateTo = (TextView) this.findViewById(R.id.lblDateTo);
			viewFlipper =(ViewFlipper) findViewById(R.id.viewFlipper);
			btnPrevious =(ImageButton) findViewById(R.id.btnPrevious);
			btnNext =(ImageButton) findViewById(R.id.btnNext);
			btnPrevious.setOnClickListener(btnListener);
			btnNext.setOnClickListener(btnListener);
			mLayoutManagerTK = new LinearLayoutManager(Account_TopReputation_ByWeek.this);
			rvlistViewTK = (RecyclerView) this.findViewById(R.id.rvlistViewTK);
	        rvlistViewTK.setHasFixedSize(true);
	        rvlistViewTK.setLayoutManager(mLayoutManagerTK);
	        // Given the same array as the ListView adapter, so one refill in ProgressTask updates
	        // both views.
	        mAdapterTK = new TopReputationRecycleViewAdapter(Account_TopReputation_ByWeek.this, R.layout.account_topreputation_customview, array, this);
	        rvlistViewTK.setAdapter(mAdapterTK);
	        // Swipes mirror the buttons: right goes one week back, left one week forward, but
	        // never past the current week, since pageIndex only drops while it is at least 1.
	        rvlistViewTK.setOnTouchListener(new OnSwipeTouchListener(this) {
	        	public void onSwipeRight() {
	        		viewFlipper.setInAnimation(Account_TopReputation_ByWeek.this,R.anim.view_transition_in_right);
	        		viewFlipper.setOutAnimation(Account_TopReputation_ByWeek.this,R.anim.view_transition_out_right);
	        		viewFlipper.showPrevious();
	        		// A higher pageIndex means an older week; fillDateSearch moves both dates back
	        		// by pageIndex * 7 days and starts a new load.
	        		pageIndex++;
	        		fillDateSearch();
	        	}
	        	public void onSwipeLeft() {
	        		if(pageIndex>=1){
	        			viewFlipper.setInAnimation(Account_TopReputation_ByWeek.this,R.anim.view_transition_in_left);
	        			viewFlipper.setOutAnimation(Account_TopReputation_ByWeek.this,R.anim.view_transition_out_left);
	        			viewFlipper.showNext();
	        			pageIndex--;
	        			fillDateSearch();
	        		}
	        	}
	        	@Override
	        	public void onItemTouch(float x, float y) {
	        	}
	        	@Override
	        	public void onItemLongTouch(float x, float y) {
	        	}
	        });
		}
		catch(Exception ex)
		{
			Log.e("Account_TopReputation", ex.toString());
		}
		
	}
	private View.OnClickListener btnListener = new View.OnClickListener() {
		@SuppressWarnings("static-access")
		public void onClick(View v) {
			// Previous / next week navigation
			switch (v.getId()) {
			case R.id.btnPrevious:
				viewFlipper.setInAnimation(Account_TopReputation_ByWeek.this,R.anim.view_transition_in_right);
				viewFlipper.setOutAnimation(Account_TopReputation_ByWeek.this,R.anim.view_transition_out_right);
				viewFlipper.showPrevious();
				pageIndex++;
				fillDateSearch();
				break;
			case R.id.btnNext:
				if(pageIndex>=1){
					viewFlipper.setInAnimation(Account_TopReputation_ByWeek.this,R.anim.view_transition_in_left);
					viewFlipper.setOutAnimation(Account_TopReputation_ByWeek.this,R.anim.view_transition_out_left);
					viewFlipper.showNext();
					pageIndex--;
					fillDateSearch();
				}
				break;
			default:
				// Reached only for a view other than the two buttons this listener is attached to.
				Toast.makeText(getBaseContext(),	getString(R.string.Input_Invalid),
						Toast.LENGTH_LONG).show();
				break;
			}
		}
	};
	/**
	 * Loads one week's ranking: doInBackground makes the network call off the UI thread, and
	 * onPostExecute applies the result to the views and the shared list on the UI thread.
	 */
	private class ProgressTask extends AsyncTask<String, Void, Boolean> {
		private ProgressDialog dialog;
		  private String taskCode;
		  /**
		   * Field initializers run when the task is constructed, right after fillDateSearch set
		   * dateFrom/dateTo, so each task keeps the week it was started for.
		   */
		  private String taskDateFrom = dateFrom;
		  private String taskDateTo = dateTo;
		  private ArrayList<CustomerLotoPoints> taskCustomers = new ArrayList<CustomerLotoPoints>();
		  public ProgressTask(ProgressDialog dialog) {
			  this.dialog = dialog;
		  }
		  @Override
		  protected void onPreExecute() {
		    dialog.setMessage(getString(R.string.msgloading));
		    dialog.show();
		  }
		  @Override
		  protected void onProgressUpdate(Void... values) {
		  }
		  @Override
		  protected void onPostExecute(final Boolean success) {
		    if(success){
		    	// The user's own entry and the prize text are read from static fields on
		    	// CustomerLotoPointsImp, not from this task's result; the position label stays
		    	// unchanged when there is no own entry.
		    	if(CustomerLotoPointsImp.mCustomerLotoPoints!=null)
		    	lblMyPosition.setText(getString(R.string.YourPositionInTop)+": " + CustomerLotoPointsImp.mCustomerLotoPoints.getCustomerLotoPointId());
		    	// An empty prize description hides the WebView; otherwise its HTML is rendered
		    	// with no base URL.
		    	if(CustomerLotoPointsImp.PrizeDesc.length()>0){
		    	lblGiaiThuong.loadDataWithBaseURL(null,CustomerLotoPointsImp.PrizeDesc, "text/html", "utf-8", null);
		    		lblGiaiThuong.setVisibility(View.VISIBLE);
		    	}
		    	else
		    	{
		    		lblGiaiThuong.setVisibility(View.GONE);
		    	}
		    	tmpCustomerssArray = taskCustomers;
		    	// Clears and refills the existing list instead of assigning a new one, because
		    	// both adapters hold a reference to array.
		    	array.clear();
		    	for(int i =0;i< tmpCustomerssArray.size(); i++){
		    		array.add(tmpCustomerssArray.get(i));
		    	}
		    	// Recorded only on success, so after a failed load, taps still open the week whose
		    	// rows are actually listed.
		    	loadedDateFrom = taskDateFrom;
		    	loadedDateTo = taskDateTo;
		    	arrayAdapter.notifyDataSetChanged();
		    	mAdapterTK.notifyDataSetChanged();
		    	// Recomputes the ListView height from its children, since the new row count
		    	// changes how tall it must be.
		    	UIUtility.setListViewHeightBasedOnChildren(listView);
		    }
		    else
		    {
		    	makeToast(getString(R.string.connect_err));
		    }
		    // The dialog is dismissed after both success and failure.
		    if (dialog.isShowing()) {
		      dialog.dismiss();
		    }
		  }
		  @Override
		  protected Boolean doInBackground(final String... params) {
		    try{
		    	taskCustomers.clear();
		    	JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequest(Account_TopReputation_ByWeek.this);
		    	// Replaces the cleared list with the service result; any exception, including one
		    	// from building the request, makes the task return false, and onPostExecute then
		    	// shows connect_err.
		    	taskCustomers = CustomerLotoPointsImp.GetListPaging(Account_TopReputation_ByWeek.this, Config.FORUM_SERVICES_HOSTDOMAIN(), mJsonRequest, taskDateFrom, taskDateTo, 0, rowsAmount);
		    	return true;
		    } catch (Exception e) {
		      Log.e("Loading SMS Error", "error", e);
		      return false;
		    } 
		  }
	}
	// Computes the Monday-Sunday week shifted back by pageIndex weeks and loads its ranking
	private void fillDateSearch(){
		try {
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		Date fromDate = new Date() ;
		Date toDate = new Date();
		java.util.Calendar mCalendar = java.util.Calendar.getInstance();
			mCalendar.setTime(fromDate);
			// Finds this week's Monday: on a Monday, today is used directly; otherwise the
			// calendar steps back one day at a time, so from a Wednesday it stops after two steps.
			// Sunday is then Monday plus 6 days.
			if(mCalendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY){
			// At most six backward steps are ever needed to reach Monday, so a bound of 7 always
			// finds it.
			for(int j=1;j<=7;j++){
				  mCalendar.add(java.util.Calendar.DATE, -1);
				if(mCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY)
				{
					 fromDate =mCalendar.getTime();
					 mCalendar.add(java.util.Calendar.DATE, 6);
					 toDate =mCalendar.getTime();
					break;
				}
			}
			}
			else
			{
				fromDate =mCalendar.getTime();
				 mCalendar.add(java.util.Calendar.DATE, 6);
				 toDate =mCalendar.getTime();
			}
			if(pageIndex==0)
			{
			}
				mCalendar.setTime(fromDate);
				// Shifts both ends back by whole weeks: with pageIndex 2 they move 14 days, giving
				// the Monday-Sunday pair two weeks before the current one.
				mCalendar.add(java.util.Calendar.DATE, -(pageIndex*7));
				fromDate =mCalendar.getTime();
				mCalendar.setTime(toDate);
				mCalendar.add(java.util.Calendar.DATE, -(pageIndex*7));
				toDate =mCalendar.getTime();
			// These dd-MM-yyyy strings are sent to the ranking service. The history screen gets
			// the pair of the week whose rows are listed.
			dateFrom = sdf.format(fromDate);
			dateTo = sdf.format(toDate);
			lblDateFrom.setText("Từ: " + dateFrom);
			lblDateTo.setText("Đến: "+dateTo);
			lblDateFrom.setVisibility(View.VISIBLE);
			lblDateTo.setVisibility(View.VISIBLE);
			// Without a network only the labels change; no task starts, so array keeps the
			// previous week's rows, and loadedDateFrom/To still match them.
			if (DeviceUtility.checkNetworkEnable(Account_TopReputation_ByWeek.this, true)) {
				ProgressDialog progress = new ProgressDialog(Account_TopReputation_ByWeek.this);
				new ProgressTask(progress).execute();
			} else {
				makeToast(getString(R.string.msgCheckNetworkConnect));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	////////////////////////////////////////
	@Override
	public void onClick(CustomerLotoPoints mCustomerLotoPoint) {
		// Same extras as the ListView item listener, for taps delivered through the RecyclerView
		// adapter.
		Intent intent = new Intent(Account_TopReputation_ByWeek.this, Account_CustomerLoto_History.class);
		intent.putExtra("customerId", "" + mCustomerLotoPoint.getCustomerId());
		intent.putExtra("customerNick", mCustomerLotoPoint.getCustomerNick());
		intent.putExtra("lotoRate", mCustomerLotoPoint.getLotoRate());
		intent.putExtra("dateFromStr", loadedDateFrom);
		intent.putExtra("dateToStr", loadedDateTo);
		intent.putExtra("points", mCustomerLotoPoint.getPointTotal());
		startActivity(intent);
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Releases the banner view's ads after the activity itself is torn down.
		icsAds.adsDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
		 try{
				 // Screen name is the fixed prefix "Image~" plus this class's simple name; any
				 // exception is only printed, so onResume still completes.
				 mTracker.setScreenName("Image~" + Account_TopReputation_ByWeek.class.getSimpleName());
				 mTracker.send(new HitBuilders.ScreenViewBuilder().build());
			 }
			 catch(Exception ex)
			 {
				 ex.printStackTrace();
			 }
	}
}
