/*
 * Shows a paged, pull-to-refresh list of customer loto entries for the current date, fetched from
 * the forum service, with a search by nickname. onCreate builds the views, ads and analytics and
 * starts the first ProgressTask. Scrolling to the end, pulling down and pressing search each start
 * another ProgressTask, but only while no load is running. Each task fetches one page in the
 * background into tmpCustomerLotosArray, then merges it into array, which backs the adapter. The
 * shared fields pageIndex, savedPageIndex, isEnd, isLoading and firstLoading carry the paging
 * state between these callbacks.
 */
package com.sysalin.xosotructiepv2.account.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.handmark.pulltorefresh.PullToRefreshBase;
import com.handmark.pulltorefresh.PullToRefreshListView;
import com.torberel.commonobjects.JsonRequest;
import com.torberel.commonobjects.Params;
import com.torberel.libforum.objects.base.CustomerLotosJson;
import com.torberel.libforum.objects.imp.CustomerLotosJsonImp;
import com.torberel.libutility.DateTimeUtility;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapter.CustomerLotoByDayAdapter;
import com.sysalin.xosotructiepv2.common.AnalyticsApplication;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.discussion.activity.MessageByCustomerLoto;
import com.sysalin.xosotructiepv2.utilities.activity.ICSAdsView;

import java.util.ArrayList;

public class Account_CustomerLoto_ByDay extends Activity implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
  
  /**
   * Static, so it is shared by every instance; it is assigned in onCreate and used in onResume.
   */
  private static Tracker mTracker;
  private ArrayList<CustomerLotosJson> array;
  private CustomerLotoByDayAdapter arrayAdapter;

  private RelativeLayout searchLayout;
  private EditText nickName;
  private Button searchBtn;
  private String nickNameStr;
  private JsonRequest mJsonRequest;
  
  private ListView listView;
  private PullToRefreshListView pullToRefreshListView;
  /**
   * Read from preferences in onCreate, falling back to "0" when nothing is stored.
   */
  String customerId = "";
  /**
   * Zero-based page to fetch next: raised on scroll, reset to 0 on refresh and search, and lowered
   * again when a fetch fails.
   */
  int pageIndex = 0;
  /**
   * Page reached before a pull-to-refresh, restored once that refresh finishes; 0 means nothing is
   * saved.
   */
  int savedPageIndex = 0;
  /**
   * Page size; it also decides whether more pages may exist and how many top rows a refresh checks
   * for duplicates.
   */
  int rowsAmount = 20;
  /**
   * 1 when the last fetch returned a full page, so scrolling may ask for another; 0 stops
   * scroll-driven loads.
   */
  int isEnd = 1;

  boolean isLoading = false;
  /**
   * Stays true until the first pull-to-refresh; while true, page 0 loads show the progress dialog
   * and results are appended rather than prepended.
   */
  boolean firstLoading = true;
  View footerView;
  /**
   * Replaced by each background fetch and read by onPostExecute.
   */
  ArrayList<CustomerLotosJson> tmpCustomerLotosArray = new ArrayList<CustomerLotosJson>();
  
  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.account_customerloto_byday);
    
    customerId = PreferenceUtility.readString(this, "thamkhaoxs_account_id", "0");

    // Search later puts its nickname parameter into this same request, so paging and refresh keep
    // the filter.
    mJsonRequest = Util.CopyFromConfigToJsonRequest(this);
    
    initComponents();
    
    // Loaded as early as possible so it may be ready when the user presses back.
    mInterstitialAd = new InterstitialAd(this);
    mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAd_publisher_ID));
    requestNewInterstitial();
    mInterstitialAd.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
      }
    });
    
    // Without a network the list stays empty until the user pulls to refresh or searches.
    if (DeviceUtility.checkNetworkEnable(this, true) == true) {
      ProgressDialog progress = new ProgressDialog(this);
      new ProgressTask(progress).execute();
    }
    else {
      makeToast(getString(R.string.msgCheckNetworkConnect));
    }
    
    ImageView homeBtn = (ImageView)findViewById(R.id.homeLogo);
    homeBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only reveals the search bar; a successful search hides it again.
        searchLayout.setVisibility(View.VISIBLE);
        
      }
    });
    
    icsAds = (ICSAdsView)findViewById(R.id.icsAds);
    // With no stored flag the default of 1 shows ads.
    int AdsFlag = PreferenceUtility.readInteger(this, "thamkhaoxs_ADS_FLAG", 1);
    if(AdsFlag == 1) {
      icsAds.bindAds(Config.ads);
    }
    else {
      icsAds.offAds();
    }
    
    //set up Google Analytics
    AnalyticsApplication application = (AnalyticsApplication) getApplication();
    mTracker = application.getDefaultTracker();
    
  }
  
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // True once the last visible row reaches the item count, which includes header and footer;
    // e.g. 22 items, first visible 10, 12 visible gives 22 <= 22, so the next page is requested.
    if(totalItemCount <=  firstVisibleItem + visibleItemCount) {
      // isLoading is set in onPreExecute, which execute runs at once on this thread, so repeated
      // scroll callbacks during a load start nothing.
      if(!isLoading && isEnd == 1) {
        pageIndex ++;
        ProgressDialog progress = new ProgressDialog(this);
        new ProgressTask(progress).execute();
      }
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    
  }
  
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      
    }
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
   
  }

  private InterstitialAd mInterstitialAd;
  @Override
  public void onBackPressed() {
    // The ad is shown only if it has loaded and Util.displayAd allows it; the activity finishes
    // either way.
    if (mInterstitialAd.isLoaded() && Util.displayAd(this)) {
      mInterstitialAd.show(); 
    }
    super.onBackPressed();
  }
  private void requestNewInterstitial() 
  {
    AdRequest adRequest = new AdRequest.Builder()
    .build();  
    mInterstitialAd.loadAd(adRequest);  
  }  
  
  private void makeToast(String message) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
  }
  
  private void initComponents() {
    // Any failure while wiring views is only logged, which can leave later fields null.
    try {
      searchLayout = (RelativeLayout)findViewById(R.id.search);
      nickName = (EditText)findViewById(R.id.seach_txt);
      searchBtn = (Button)findViewById(R.id.btn_Search);
      
      pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
      // Only pulling down refreshes; older pages come from onScroll.
      pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
      pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
          @Override
          public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            if (!isLoading) {
              // Clearing firstLoading hides the dialog and makes onPostExecute prepend new rows;
              // savedPageIndex keeps the user's paging position.
              firstLoading = false;
              savedPageIndex = pageIndex;
              pageIndex = 0;
              ProgressDialog progress = new ProgressDialog(Account_CustomerLoto_ByDay.this);
              new ProgressTask(progress).execute();
            }
            else {
              // A load is already running, so the pull indicator is ended at once.
              pullToRefreshListView.onRefreshComplete();
            }
          }
      });

      listView = pullToRefreshListView.getRefreshableView();
      listView.setBackgroundResource(android.R.color.transparent);
      listView.setSelector(android.R.color.transparent);
      LayoutInflater inflater2 = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // Loading footer, hidden until a full page arrives and added as not selectable.
      footerView = inflater2.inflate(R.layout.listview_loading, null, false);
      footerView.setVisibility(View.GONE);
      listView.addFooterView(footerView, null, false);
      
      array = new ArrayList<CustomerLotosJson>();
      arrayAdapter = new CustomerLotoByDayAdapter(Account_CustomerLoto_ByDay.this, R.layout.account_customerloto_byday_customview, array);
      listView.setAdapter(arrayAdapter);
      
      listView.setOnScrollListener(this);
      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
          // positions are shifted by one because of the pull-to-refresh header
          int tmpPosition = position - 1;
          CustomerLotosJson custloto = arrayAdapter.getItem(tmpPosition);
          if(custloto != null) {
            
            Intent i = new Intent(Account_CustomerLoto_ByDay.this, MessageByCustomerLoto.class);
            i.putExtra("CustomerLotoId", custloto.getCustomerLotoId());
            i.putExtra("CustomerNick", custloto.getCustomerNick());
            i.putExtra("PlayDate", custloto.getPlayDate());
            i.putExtra("LotoList", custloto.getLotoList());
            i.putExtra("DayPointTotal", custloto.getDayPointTotal());  
            startActivity(i);
          }
        }
      });
      
      searchBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (isLoading) {
            return;
          }
          if(nickName.getText().toString().length() > 0) {
            array.clear();
            arrayAdapter.notifyDataSetChanged();
            // Spaces become %20, e.g. "an nguyen" is sent as "an%20nguyen"; the new list replaces
            // any earlier parameters.
            pageIndex = 0;
            searchLayout.setVisibility(View.GONE);
            nickNameStr=nickName.getText().toString();
            nickNameStr=nickNameStr.replace(" ", "%20");
            Params mParams = new Params();
            mParams.setName("CustomerNick");
            mParams.setPvalue(nickNameStr);
            ArrayList<Params> listParam = new ArrayList<Params>();
            listParam.add(mParams);
            mJsonRequest.setParamsList(listParam);
            
            ProgressDialog progress = new ProgressDialog(Account_CustomerLoto_ByDay.this);
            new ProgressTask(progress).execute();
          }
          else
          {
            Toast.makeText(Account_CustomerLoto_ByDay.this, "Chưa nhập Nick Name", Toast.LENGTH_LONG).show();
          }
        }
      });
    } 
    catch(Exception e1) {
      Log.e("Account_CLoto_ByDay", e1.toString());
    }
  }

  /**
   * One task per load; the dialog passed in is shown only for the initial load.
   */
  private class ProgressTask extends AsyncTask<String, Void, Boolean> {
    private ProgressDialog dialog;

    public ProgressTask(ProgressDialog dialog) {
      this.dialog = dialog;
    }
    
    @Override
    protected void onPreExecute() {
      // Later pages and refreshes load without a blocking dialog.
      if (firstLoading && pageIndex == 0) {
        dialog.setMessage("Loading...");
        dialog.show();
      }
      isLoading = true;
    }

    @Override
    protected void onPostExecute(final Boolean success) {
      if (success) {
        // Refresh mode walks the fetched page backwards and inserts each entry at index 0 unless
        // its id is among the first rowsAmount rows; e.g. fetched [A,B,C] over [B,X] gives
        // [C,B,X], then B is skipped, then [A,C,B,X].
        if (pageIndex == 0 && !firstLoading) {
          // refresh: prepend only entries not already at the top of the list
          for (int i=tmpCustomerLotosArray.size()-1; i>=0; i--) {
            CustomerLotosJson mCustomerLoto = tmpCustomerLotosArray.get(i);
            boolean isExists = false;
            for (int j=0; j<rowsAmount && j<array.size(); j++) {
              if (array.get(j).getCustomerLotoId() == mCustomerLoto.getCustomerLotoId()) {
                isExists = true;
                break;
              }
            }
            
            if (!isExists) {
              array.add(0, mCustomerLoto);
            }
          }
        }
        else {
          // Normal mode appends the page in server order.
          for (int i=0; i<tmpCustomerLotosArray.size(); i++) {
            array.add(tmpCustomerLotosArray.get(i));
          }  
        }
        
        // A full page means more may follow, e.g. 20 rows of 20 keeps isEnd at 1, while 7 rows
        // sets it to 0 and hides the footer.
        if (tmpCustomerLotosArray.size() == rowsAmount) {
          footerView.setVisibility(View.VISIBLE);
          isEnd = 1;
        }
        else {
          footerView.setVisibility(View.GONE);
          isEnd = 0;
        }
        
        // The adapter is notified in both branches; only the empty case adds a toast.
        if(array.size() <= 0) {
          arrayAdapter.notifyDataSetChanged();
          makeToast(getString(R.string.No_Record_Found));
        }
        else {
          arrayAdapter.notifyDataSetChanged();
        }
      }
      else {
        makeToast(getString(R.string.connect_err));
        // Undoing the scroll increment makes the next scroll retry the same page.
        if (pageIndex > 0) {
          pageIndex--;
        }
      }
      
      isLoading = false;
      // After a refresh of page 0, paging resumes from the page the user had reached.
      if (savedPageIndex > 0) {
        pageIndex = savedPageIndex;
        savedPageIndex = 0;
      }
      
      if(dialog.isShowing()) {
        dialog.dismiss();
      }
      
      // Ends the pull indicator whether the load came from a pull or not.
      pullToRefreshListView.onRefreshComplete();
    }

    @Override
    protected Boolean doInBackground(final String... args) {
      try {
        // Fetches the current date as dd-MM-yyyy, reading pageIndex and rowsAmount at run time; an
        // exception leaves the list cleared and returns false.
        tmpCustomerLotosArray.clear();
        tmpCustomerLotosArray = CustomerLotosJsonImp.GetListByPlayDate(Account_CustomerLoto_ByDay.this, Config.FORUM_SERVICES_HOSTDOMAIN(),mJsonRequest, DateTimeUtility.getCurrentDateTimeString("dd-MM-yyyy"), pageIndex, rowsAmount);
        return true;
      } 
      catch (final Exception e) {
        Log.e("Loading SMS Error", "error", e);
        return false;
      }
    }

    @Override
    protected void onProgressUpdate(final Void... values) {
      
    }
  }
  
  private ICSAdsView icsAds;
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Releases the ad view after the activity's own teardown.
    icsAds.adsDestroy();
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    try {
      // A screen view is sent on every resume; any failure is printed and otherwise ignored.
      mTracker.setScreenName("Image~Account_CustomerLoto_ByDay");
      mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
}
