/*
 * Shows the signed-in customer's charge log as a list that grows 20 rows at a time, fetched from
 * the account service on a background task. onCreate reads the customer id from preferences,
 * builds the pull-to-refresh list and starts the first load. Pulling up at the end of the list
 * moves to the next page and loads again. ProgressTask shares pageIndex, isLoading and
 * tmpTransactionsArray with the activity: onPreExecute sets isLoading, doInBackground fills
 * tmpTransactionsArray, and onPostExecute appends those rows to the adapter's list and clears
 * isLoading. An interstitial ad is requested at start and may be shown on back, and the tracker
 * records a screen view on each resume.
 */
package com.sysalin.xosotructiepv2.account.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.handmark.pulltorefresh.PullToRefreshBase;
import com.handmark.pulltorefresh.PullToRefreshListView;
import com.torberel.commonobjects.JsonRequest;
import com.torberel.libpayment.objects.base.CustomerAppChargeLogsJson;
import com.torberel.libpayment.objects.imp.CustomerAppChargeLogsJsonImp;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapter.CustomerAppChargeLogAdapter;
import com.sysalin.xosotructiepv2.common.AnalyticsApplication;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;

import java.util.ArrayList;

public class Account_CustomerChargingLogs extends Activity implements View.OnClickListener,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	private InterstitialAd mInterstitialAd;
	View headerView;
	private CustomerAppChargeLogsJsonImp mCustomerAppChargeLogImp;
	private PullToRefreshListView listTransactions;
	private ArrayList<CustomerAppChargeLogsJson> array;
	private CustomerAppChargeLogAdapter arrayAdapter;
	private ListView listView;
	String customerId="";
	/**
	 * Zero-based page number sent to the server; 0 also makes ProgressTask show the loading dialog
	 * and the no-transaction toast.
	 */
	int pageIndex=0;
	/**
	 * Page size sent with every request, so each load asks for at most this many rows.
	 */
	int rowsAmount=20;
	int type;
	private static Tracker mTracker;
	/**
	 * Keeps loads from overlapping: onRefresh starts a new task only while this is false.
	 */
	boolean isLoading=false;
	/**
	 * Written by doInBackground on the worker thread and read in onPostExecute, which runs after
	 * it.
	 */
	ArrayList<CustomerAppChargeLogsJson> tmpTransactionsArray=new ArrayList<CustomerAppChargeLogsJson>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.account_customercharginglogs);
		// Falls back to "0" when no account id is stored; doInBackground parses it with
		// Integer.valueOf, so a non-numeric value fails the load and shows the connect error.
		customerId=PreferenceUtility.readString(this, "thamkhaoxs_account_id", "0");

		initComponents();
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAd_publisher_ID));
	    requestNewInterstitial();
		
		mInterstitialAd.setAdListener(new AdListener() {
		  @Override
		  public void onAdLoaded() {
		  }
		});
		
		// Only the first page is loaded here; later pages come from pulling the list.
		if(DeviceUtility.checkNetworkEnable(Account_CustomerChargingLogs.this, true))
		{
			
			ProgressDialog progress = new ProgressDialog(Account_CustomerChargingLogs.this); 
			new ProgressTask(progress).execute();			
			
		}
		else
		{
			makeToast(getString(R.string.msgCheckNetworkConnect));
		}
		
		
        ImageView homeBtn= (ImageView) findViewById(R.id.homeLogo);
		homeBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent newActivity = new Intent(Account_CustomerChargingLogs.this, MainNewActivity.class);
				// These flags clear the existing task, so the main screen starts as the only
				// activity and back does not return here.
				newActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
	                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
	                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(newActivity);
				finish();				
			}
		});

		// Obtain the shared Tracker instance.
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		// Set here and used in onResume, which runs after onCreate, so the tracker is ready by
		// then.
		mTracker = application.getDefaultTracker();
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}
	
	@Override
	public void onBackPressed() {
		// The ad is shown only when it has loaded and Util.displayAd allows it; the back
		// navigation goes ahead in every case.
		if (mInterstitialAd.isLoaded()) {
			if(Util.displayAd(Account_CustomerChargingLogs.this))
				mInterstitialAd.show();
		}
		super.onBackPressed();
	}
	
	private void requestNewInterstitial() {
		    AdRequest adRequest = new AdRequest.Builder().build();
		    mInterstitialAd.loadAd(adRequest);
		  }
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	
	}

	private void makeToast(String message){
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}
	
	
	
	//GO TO INIT COMPONENTS
    private void initComponents(){
    	 try{
    		listTransactions=(PullToRefreshListView) findViewById(R.id.listTransactions);
			 // PULL_FROM_END makes a pull up at the bottom call onRefresh, used here as "load
			 // more".
			 listTransactions.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			 listTransactions.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
				    @Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				    			   // While a load runs, the pull is only ended so its indicator
				    			   // does not stay spinning.
				    			   if(isLoading==false)
				    			   {
				    				   // Advanced before the task runs; onPostExecute steps it
				    				   // back when the page comes back empty, so the next pull
				    				   // asks for the same page, e.g. page 2 empty makes pageIndex
				    				   // 1 again.
				    				   pageIndex++;
				    				   ProgressDialog progress = new ProgressDialog(Account_CustomerChargingLogs.this); 
							    		new ProgressTask(progress).execute();	
				    			   }
				    			   else
				    			   {
				    				   listTransactions.onRefreshComplete();
				    			   }
						
				    }
					
				});
			 
			 listView=listTransactions.getRefreshableView();
    		 
    		 listView.setBackgroundResource(android.R.color.transparent);
    		 listView.setSelector(android.R.color.transparent);
    		 // The adapter holds this same list, so onPostExecute appends to it and calls
    		 // notifyDataSetChanged.
    		 array=new ArrayList<CustomerAppChargeLogsJson>();
 			 arrayAdapter=new CustomerAppChargeLogAdapter(this,R.layout.account_trans_history_customview, array);
 			 
			 listView.setAdapter(arrayAdapter);
			 listView.setOnScrollListener(Account_CustomerChargingLogs.this);
			 
			 
    	 }
    	 catch (Exception e) {
			Log.e("Account_CustomerChargingLogs.initComponents",e.toString());
 		}
    }
    
 
 	@Override
    protected void onDestroy() {
        super.onDestroy();
      
      
    }
 	
 	@Override
    protected void onResume() {
 		super.onResume();
        try {
			 mTracker.setScreenName("Image~" + "Account_CustomerChargingLogs");
			 mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		} catch (Exception e) {
			e.printStackTrace();
		}
 		
 	}


	 private class ProgressTask extends AsyncTask<String, Void, Boolean> {
		 
		  private String taskCode;
		  private ProgressDialog dialog;
		 
		  public ProgressTask(ProgressDialog dialog) {
		    this.dialog = dialog;
		  }
		 
		  protected void onPreExecute() {
			  // The dialog shows only for the first page; later pages show only the pull
			  // indicator.
			  if(pageIndex==0)
			    {
			    	this.dialog.setMessage("Loading...");
			    	this.dialog.show();
			    }
			  isLoading=true;
		  }
		 
		  @Override
		  protected void onPostExecute(final Boolean success) {
		 
			  if (success) {
				  
				   if(tmpTransactionsArray.size()<=0)
			    	{
						if(pageIndex==0)
						{
							 makeToast(getString(R.string.No_Transaction_Found));
						}
						else
						{
							pageIndex--;
						}
				    }
				 
				    else
					{
				    	// Rows are appended, not replaced, so every page loaded so far stays in
				    	// the list.
				    	for(int i=0; i<tmpTransactionsArray.size();i++)
				    	{
				    		array.add(tmpTransactionsArray.get(i));
				    	}
				    	
						arrayAdapter.notifyDataSetChanged();
					}
				   isLoading=false;
			  } 
			  else {  
				 makeToast(getString(R.string.connect_err));
				 pageIndex--;
				 isLoading=false;
			  } 
		    if (dialog.isShowing())
		    {
		      dialog.dismiss(); 
		    }
		    // Ends the pull indicator after every load, whatever its outcome.
		    listTransactions.onRefreshComplete();
		}

		  @Override
		  protected Boolean doInBackground(final String... args) {
		 
		    boolean result = false;
		 
		    try {
		     
		    	JsonRequest mJsonRequest=Util.CopyFromConfigToJsonRequest(Account_CustomerChargingLogs.this);
		    	mJsonRequest.setCustomerId(Integer.valueOf(customerId));
		    	 
		    		// Replaces tmpTransactionsArray with the rows for pageIndex at rowsAmount per
		    		// page.
		    		tmpTransactionsArray =CustomerAppChargeLogsJsonImp.GetByCustomerPos(Account_CustomerChargingLogs.this,Config.ACCOUNT_SERVICES_HOSTDOMAIN(),mJsonRequest, pageIndex,rowsAmount);
		    		 
		   
		      result = true;
		    } catch (Exception e) {
		      Log.e("Loading SMS Error", "error", e);
		      // Any exception, including a bad customer id, returns false and leads to the
		      // connect-error toast.
		      result = false;
		    }
		  
		    return result;
		  }	  
		 
		  @Override
		  protected void onProgressUpdate(Void... values) {
		  }
		  
		  
		}
	
}
