/*
 * Shows a ranking of customers' loto points as a paged list, filtered by month or week, with a
 * search by nick. When a spinner changes, selectedMonth and selectedWeek are updated and
 * fillDateSearch turns them into dateFrom and dateTo strings in dd-MM-yyyy form. ProgressTask then
 * fetches page pageIndex of rowsAmount rows and replaces or appends to array, the list the adapter
 * shows. Pulling from the bottom of the list asks for the next page, and isLoading stops two
 * fetches from overlapping. The search button runs ProgressSeachTask, which replaces the list with
 * the nick matches and turns pulling off until a filter reload turns it back on.
 */
package com.sysalin.xosotructiepv2.account.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.handmark.pulltorefresh.PullToRefreshBase;
import com.handmark.pulltorefresh.PullToRefreshListView;
import com.torberel.commonobjects.JsonRequest;
import com.torberel.libforum.objects.base.CustomerLotoPoints;
import com.torberel.libforum.objects.imp.CustomerLotoPointsImp;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapter.TopReputationAdapter;
import com.sysalin.xosotructiepv2.common.AnalyticsApplication;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.utilities.activity.ICSAdsView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Row taps are handled by the onItemClickListener field, not by this class's own onItemClick,
 * because that field is the listener set on the list view.
 */
public class Account_TopReputation extends Activity implements OnClickListener, OnScrollListener, OnItemClickListener {

	private ICSAdsView icsAds;
	private ListView listView;
	/**
	 * The adapter holds this same list, so the tasks clear and fill it in place and then notify
	 * the adapter; it is created once and never reassigned.
	 */
	private ArrayList<CustomerLotoPoints> array;
	private TopReputationAdapter arrayAdapter;
	private PullToRefreshListView pullToRefreshListView;
	private RelativeLayout searchLayout;
	private TextView lblDateFrom, lblDateTo;
	private Spinner spMonths, spWeeks;
	private Button searchBtn;
	private InterstitialAd mInterstitialAd;
	private EditText nickName;
	private String nickNameStr;
	String customerId = "";
	private ArrayList<String> monthsArray = new ArrayList<String>();
	private ArrayList<String> weeksArray = new ArrayList<String>();
	/**
	 * Zero-based page number. Page 0 replaces the list and later pages are appended; it is rolled
	 * back by one when a later page comes back empty or fails.
	 */
	private int pageIndex=0;
	private int rowsAmount=20;
	private static Tracker mTracker;
	private boolean isLoading = false;
	/**
	 * Month 0 means no month filter and 1 to 12 is the month number; week 0 means the whole month
	 * and 1 to 5 is a week of that month, both taken straight from the spinner positions.
	 */
	private int selectedMonth = 0, selectedWeek = 0;
	/**
	 * Both are filled by fillDateSearch, cleared to empty strings when the month filter is
	 * removed, and read by both background tasks.
	 */
	private String dateFrom = "", dateTo = "";
	/**
	 * Set just before the month listener resets the week spinner, so the week listener that this
	 * triggers skips its own reload once.
	 */
	private boolean callFromMonthsSpinner = false;
	ArrayList<CustomerLotoPoints> tmpCustomerssArray = new ArrayList<CustomerLotoPoints>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.account_topreputation);
		customerId = PreferenceUtility.readString(this, "thamkhaoxs_account_id", "0");
		
		initComponents();

		// A missing network only brings a toast; the screen still finishes setting up.
		if (!DeviceUtility.checkNetworkEnable(this, true)) {
			makeToast(getString(R.string.msgCheckNetworkConnect));
		}
		
		// Prepare the Interstitial Ad
	    this.mInterstitialAd = new InterstitialAd(this);
	    // Insert the Ad Unit ID
	    this.mInterstitialAd.setAdUnitId(this.getResources()
	        .getString(R.string.interstitialAd_publisher_ID));
	    requestNewInterstitial(); 
	    this.mInterstitialAd.setAdListener(new AdListener(){  
	     @Override
	     public void onAdLoaded(){
	     }
	    });
		
		ImageView homeBtn = (ImageView) findViewById(R.id.homeLogo);
		// The logo shows the search panel again after a search has hidden it.
		homeBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				searchLayout.setVisibility(View.VISIBLE);
			}
		});

		icsAds = (ICSAdsView) findViewById(R.id.icsAds);
		// The ads flag defaults to 1, so the banner ads are shown unless the preference says
		// otherwise.
		if (PreferenceUtility.readInteger(this, "thamkhaoxs_ADS_FLAG", 1) == 1)
			icsAds.bindAds(Config.ads);
		else
			icsAds.offAds();
		
		// Get tracker.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        this.mTracker = application.getDefaultTracker();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onClick(View v) {

		switch(v.getId()){

		}
	}

	@Override
	public void onBackPressed() {
		// The interstitial shows only when it is already loaded and Util.displayAd agrees; the
		// activity closes on back in every case.
		if (mInterstitialAd.isLoaded() && Util.displayAd(this)) {
            mInterstitialAd.show();
        }
		super.onBackPressed();
	}

	// Request Interstitial Ads
    private void requestNewInterstitial(){
          AdRequest adRequest = new AdRequest.Builder().build();
          this.mInterstitialAd.loadAd(adRequest);
    }

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		
	}

	private void makeToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	private OnItemClickListener onItemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
			// The click position runs one ahead of the array index, so position 1 opens
			// array.get(0).
			CustomerLotoPoints mCustomerLotoPoint = array.get(position - 1);
			Intent intent = new Intent(Account_TopReputation.this, Account_CustomerLoto_History.class);
			intent.putExtra("customerId", "" + mCustomerLotoPoint.getCustomerId());
			intent.putExtra("customerNick", mCustomerLotoPoint.getCustomerNick());
			intent.putExtra("lotoRate", mCustomerLotoPoint.getLotoRate());
			startActivity(intent);
		}
	};

	private void initComponents() {
		try {
			searchLayout = (RelativeLayout)findViewById(R.id.search);
			nickName = (EditText)findViewById(R.id.seach_txt);
			searchBtn = (Button)findViewById(R.id.btn_Search);
			
			pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
			// Pulling at the end of the list is what loads the next page.
			pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
				@Override
				public void onRefresh(PullToRefreshBase<ListView> refreshView) {
					// Do work to refresh the list here.
					if (!isLoading){
						// The page is advanced before the task runs so doInBackground asks for the
						// next page; onPostExecute undoes this if nothing usable comes back.
						pageIndex++;
						ProgressDialog progress = new ProgressDialog(Account_TopReputation.this);
						new ProgressTask(progress).execute();
					}
					else
						pullToRefreshListView.onRefreshComplete();
				}
			});
			listView = pullToRefreshListView.getRefreshableView();
			listView.setBackgroundResource(android.R.color.transparent);
			listView.setSelector(android.R.color.transparent); 
			array = new ArrayList<CustomerLotoPoints>();
			arrayAdapter = new TopReputationAdapter(this, R.layout.account_topreputation_customview, array);
			listView.setOnItemClickListener(onItemClickListener);
			listView.setAdapter(arrayAdapter);
			listView.setOnScrollListener(this);
			
			lblDateFrom = (TextView)findViewById(R.id.lblDateFrom);
			lblDateTo = (TextView)findViewById(R.id.lblDateTo);
			lblDateFrom.setVisibility(View.GONE);
			lblDateTo.setVisibility(View.GONE);			
			
			spMonths = (Spinner)findViewById(R.id.spMonths);			
			spWeeks = (Spinner)findViewById(R.id.spWeeks);
			
			// Entry 0 is the no-filter choice, so positions 1 to 12 match month numbers as used in
			// fillDateSearch.
			monthsArray.add("Top Tháng");
			monthsArray.add("Tháng 1");
			monthsArray.add("Tháng 2");
			monthsArray.add("Tháng 3");
			monthsArray.add("Tháng 4");
			monthsArray.add("Tháng 5");
			monthsArray.add("Tháng 6");
			monthsArray.add("Tháng 7");
			monthsArray.add("Tháng 8");
			monthsArray.add("Tháng 9");
			monthsArray.add("Tháng 10");
			monthsArray.add("Tháng 11");
			monthsArray.add("Tháng 12");
			addItemsOnSpinner(spMonths, monthsArray);
			
			// Entry 0 means the whole month; positions 1 to 5 are the week numbers used in
			// fillDateSearch.
			weeksArray.add("Top Tuần");
			weeksArray.add("Tuần 1");
			weeksArray.add("Tuần 2");
			weeksArray.add("Tuần 3");
			weeksArray.add("Tuần 4");
			weeksArray.add("Tuần 5");
			addItemsOnSpinner(spWeeks, weeksArray);
			
			spMonths.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent,
						View row, int position, long id) {
					selectedMonth = parent.getSelectedItemPosition();
					// A new month always resets the week to 0, and the spinner is only moved when
					// it was not already at 0.
					if (selectedWeek > 0){
						callFromMonthsSpinner = true; // Tránh tải lại dữ liệu khi lệnh spWeeks.setSelection chạy bên dưới
						spWeeks.setSelection(0);
					}
					selectedWeek = 0;
					// With no month chosen the range is cleared, so the fetch below runs without
					// date limits and the labels are hidden.
					if (selectedMonth == 0){
						dateFrom = dateTo = "";
						lblDateFrom.setText(dateFrom);
						lblDateTo.setText(dateTo);
						lblDateFrom.setVisibility(View.GONE);
						lblDateTo.setVisibility(View.GONE);
					}else
						fillDateSearch();
					// Any filter change restarts from page 0, so the reloaded list replaces the
					// old rows.
					pageIndex = 0;
					ProgressDialog progress = new ProgressDialog(Account_TopReputation.this);
					new ProgressTask(progress).execute();
				}
				
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});

			spWeeks.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent,
						View row, int position, long id) {
					selectedWeek = parent.getSelectedItemPosition();
					// The flag is used once and cleared, so the next real week choice reloads as
					// normal.
					if (callFromMonthsSpinner)
						callFromMonthsSpinner = false;
					else if (selectedMonth > 0){
						fillDateSearch();
						pageIndex = 0;							
						ProgressDialog progress = new ProgressDialog(Account_TopReputation.this);
						new ProgressTask(progress).execute();							
					}else
						if (selectedWeek > 0)
							makeToast(getString(R.string.SelectMonth_Requi));	
						
				}
				
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
			
			searchBtn.setOnClickListener(new OnClickListener()
	        {
				@Override
				public void onClick(View v)
				{
					// An empty nick shows a toast instead of starting a search.
					if (nickName.getText().toString().length() > 0) {
						searchLayout.setVisibility(View.GONE);
						nickNameStr = nickName.getText().toString();
						// Spaces in the nick are sent as %20; the current dateFrom and dateTo also
						// go to the search.
						nickNameStr = nickNameStr.replace(" ", "%20");
						ProgressDialog progress = new ProgressDialog(Account_TopReputation.this);
						new ProgressSeachTask(progress).execute();
					}else{
						Toast.makeText(Account_TopReputation.this, "Chưa nhập Nick Name", Toast.LENGTH_LONG).show();
					}

				}
	        });
			
		} catch (Exception e) {
			Log.e("Account_TopReputation", e.toString());
		}
	}
	
	/**
	 * The second parameter is the list of strings to show, despite its name.
	 */
	private void addItemsOnSpinner(Spinner spinner, ArrayList<String> arrayAdapter) {
	    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
	            R.layout.spinner_custom_textcolor, arrayAdapter);
	    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    spinner.setAdapter(dataAdapter);
	}
	
	/**
	 * Sets dateFrom and dateTo from the selected month and week and shows them in the labels; it
	 * does nothing when month is 0.
	 */
	private void fillDateSearch(){
		try {
			if (selectedMonth != 0){ // 0: no month filter, 1 -> 12: selected month
				SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
				Date fromDate = new Date(), toDate = new Date();

				Calendar mCalendar = Calendar.getInstance();
				mCalendar.setTime(fromDate);

				dateFrom = "01-" + ((selectedMonth < 10) ? "0" + selectedMonth : "" + selectedMonth);
				// A month later than today's month is taken from last year. For example, in March,
				// choosing month 5 gives 01-05 of last year, while choosing 3 gives 01-03 of this
				// year.
				if (selectedMonth > mCalendar.get(Calendar.MONTH)+1)
					dateFrom += "-" + (mCalendar.get(Calendar.YEAR) - 1); // year -1
				else
					dateFrom += "-" + mCalendar.get(Calendar.YEAR); // current year
				fromDate = sdf.parse(dateFrom);
				mCalendar.setTime(fromDate);

				if (selectedWeek !=0){
					// Week 1 starts on the Monday before the 1st. It walks back day by day from
					// the 1st; if the 1st is a Wednesday, the Monday two days earlier is found and
					// the week runs to Sunday the 5th.
					if (selectedWeek == 1){ // Hien tai la tuan 1 (den thang truoc)
						boolean  check = false;
						for (int i=1;i<=7;i++){
							mCalendar.add(Calendar.DAY_OF_MONTH, -1);
							if (mCalendar.get(Calendar.DAY_OF_WEEK)==Calendar.MONDAY){
								// A Monday is reached on the seventh step back only when the 1st
								// is itself a Monday; that case falls through to the code below,
								// giving the 1st to the 7th.
								if (i<7){ // ngay dau tien phai khac Chu Nhat
									fromDate = mCalendar.getTime();
									mCalendar.add(Calendar.DAY_OF_MONTH, 6);
									toDate = mCalendar.getTime();
									dateFrom = sdf.format(fromDate);
									dateTo = sdf.format(toDate);
									check = true;
									break;
								}
							}
						}
						// The fallback starts from fromDate, which is still the 1st here because
						// it is only reassigned when a Monday is found.
						if (!check){
							mCalendar.setTime(fromDate);
							mCalendar.add(Calendar.DAY_OF_MONTH, 6);
							toDate = mCalendar.getTime();
							dateFrom = sdf.format(fromDate);
							dateTo = sdf.format(toDate);
						}
					}else{
						// Weeks 2 to 5 step from the 1st to each following Monday. With the 1st on
						// a Wednesday and week 2: step 1 moves to Monday the 6th, step 2 sets
						// dateFrom to the 6th and moves to the 13th, and step 3 steps back to
						// Sunday the 12th for dateTo.
						for (int i=1;i<=selectedWeek+1;i++){
							if (i == selectedWeek) // Set dateFrom
								dateFrom = sdf.format(mCalendar.getTime());
							if (i == selectedWeek +1){ // Set dateTo
								mCalendar.add(Calendar.DAY_OF_MONTH, -1);
								dateTo = sdf.format(mCalendar.getTime());
								break;
							}
							// Ve Monday tuan ke tiep
							for(int j=1;j<=7;j++){
								mCalendar.add(Calendar.DAY_OF_MONTH, 1);
								if (mCalendar.get(Calendar.DAY_OF_WEEK)==Calendar.MONDAY)
									break;
							}
						}
					}
				}else{
					// With no week chosen the range ends one day before the 1st of the next month,
					// which is the last day of the chosen month.
					mCalendar.add(Calendar.MONTH, 1);
					mCalendar.add(Calendar.DAY_OF_MONTH, -1);
					dateTo = sdf.format(mCalendar.getTime());
				}
			
				lblDateFrom.setText("Từ ngày: " + dateFrom);
				lblDateTo.setText("Đến ngày: " + dateTo);
				lblDateFrom.setVisibility(View.VISIBLE);
				lblDateTo.setVisibility(View.VISIBLE);
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the banner ads along with the activity.
		icsAds.adsDestroy();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		try {
	      	// A screen view is sent on every resume, not only on first creation.
	      	mTracker.setScreenName("Image~Account_TopReputation");
	      	mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Fetches one page of the ranking for the current date range and merges it into array on the
	 * UI thread.
	 */
	private class ProgressTask extends AsyncTask<String, Void, Boolean> {
		private String taskCode;
		private ProgressDialog dialog;
		private ArrayList<CustomerLotoPoints> result = new ArrayList<CustomerLotoPoints>();

		public ProgressTask(ProgressDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		protected void onPreExecute() {
			// NOTE: You can call UI Element here.
			if (pageIndex == 0){
				dialog.setMessage(getString(R.string.msgloading)); 
				dialog.show();
				pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			}
			isLoading = true;
		}

		@Override
		protected void onPostExecute(Boolean success) {
			if (success) { // Connect success					
				tmpCustomerssArray = result;
				// An empty first page clears the list and shows a toast. An empty later page rolls
				// pageIndex back, so the next pull asks for that same page again.
				if (tmpCustomerssArray.size() <= 0) {
					if (pageIndex == 0){
						array.clear();
						makeToast(getString(R.string.No_Record_Found));
					}else
						pageIndex--;
				} else {
					if (pageIndex == 0)
						array.clear();
					for (int i = 0; i < tmpCustomerssArray.size(); i++) {
						array.add(tmpCustomerssArray.get(i));
					}
				}
				arrayAdapter.notifyDataSetChanged();
			} else {
				makeToast(getString(R.string.connect_err));
				// On failure the page is rolled back as well, so a retry does not skip a page.
				pageIndex--;
			}
			isLoading = false;
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			// Ends the pull gesture whether or not the fetch succeeded.
			pullToRefreshListView.onRefreshComplete();
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			// NOTE: You can call UI Element here.
		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				result.clear();

				JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequest(Account_TopReputation.this);
				// The request uses dateFrom, dateTo and pageIndex as they stand when the
				// background work runs.
				result = CustomerLotoPointsImp.GetPaging(Account_TopReputation.this, 
						Config.FORUM_SERVICES_HOSTDOMAIN(),
						mJsonRequest, dateFrom, dateTo, pageIndex, rowsAmount);
				return true;
			} catch (Exception ex) {
				Log.e("Loading SMS Error", "error", ex);
				return false;
			}
		}
	}
	
	/**
	 * Runs a single search by nick within the current date range and replaces the whole list with
	 * the matches.
	 */
	private class ProgressSeachTask extends AsyncTask<String, Void, Boolean> {
		private String taskCode;
		private ProgressDialog dialog;
		private ArrayList<CustomerLotoPoints> result = new ArrayList<CustomerLotoPoints>();

		public ProgressSeachTask(ProgressDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		protected void onPreExecute() {
			// NOTE: You can call UI Element here.
			if (pageIndex == 0){
				dialog.setMessage(getString(R.string.msgloading)); 
				dialog.show();
			}
		}

		@Override
		protected void onPostExecute(Boolean success) {
			if (success) { // Connect success					
				tmpCustomerssArray = result;
				// Pulling is turned off so results from a nick search are never paged; the next
				// page-0 ranking load turns it back on.
				pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
				if (tmpCustomerssArray.size() <= 0) {
					array.clear();
					makeToast(getString(R.string.No_Record_Found));
				} else {
					array.clear();
					for (int i = 0; i < tmpCustomerssArray.size(); i++) {
						array.add(tmpCustomerssArray.get(i));
					}
				}
				arrayAdapter.notifyDataSetChanged();
			} else {
				makeToast(getString(R.string.connect_err));
			}
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			// NOTE: You can call UI Element here.
		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				result.clear();

				JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequest(Account_TopReputation.this);
				result = CustomerLotoPointsImp.CustomerLotoPoints_GetByNick(Account_TopReputation.this, 
						Config.FORUM_SERVICES_HOSTDOMAIN(),
						mJsonRequest, dateFrom, dateTo, nickNameStr, 0, 20);
				return true;
			} catch (Exception ex) {
				Log.e("Loading SMS Error", "error", ex);
				return false;
			}
		}
	}
}
