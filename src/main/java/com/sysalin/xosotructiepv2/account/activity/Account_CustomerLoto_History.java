/*
 * Shows a customer's paged history of chosen lottery numbers and lets the signed-in customer send
 * today's numbers with a comment. For the device's own account, onCreate calls
 * checkExistsCustomer, which leads to checkExistsNickName, then getSoKetHistories (ProgressTask),
 * then checkToShowPopupSoKet, then AsyncGetOpenPrizeTime, which may open the post popup. Each
 * async task reads or writes shared fields such as customerId, customerNick, pageIndex,
 * isFirstLoad, openPrizeTime and cloto1..cloto4 on the UI thread when it finishes. Stored
 * preferences keep the account id, nickname, today's chosen numbers and a sent-today flag, and
 * these are reset when the stored choice date is a day or more old. Posting builds a MessagesJson
 * in currentMessage and sends it with AsyncSendComment.
 */
package com.sysalin.xosotructiepv2.account.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.torberel.commonobjects.JsonResponse;
import com.torberel.libaccount.objects.base.CustomersJson;
import com.torberel.libaccount.objects.imp.CustomersJsonImp;
import com.torberel.libforum.objects.base.CustomerLotosJson;
import com.torberel.libforum.objects.base.MessagesJson;
import com.torberel.libforum.objects.imp.CustomerLotosJsonImp;
import com.torberel.libforum.objects.imp.MessagesJsonImp;
import com.torberel.liblotteries.object.base.LotMsg;
import com.torberel.liblotteries.object.imp.LotMsgImp;
import com.torberel.libutility.CommonUtility;
import com.torberel.libutility.DateTimeUtility;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapter.CustomerLotoAdapter;
import com.sysalin.xosotructiepv2.common.AnalyticsApplication;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.activities.forums.ThaoLuanActivity;
import com.sysalin.xosotructiepv2.activities.accounts.LoginActivity;
import com.sysalin.xosotructiepv2.discussion.activity.MessageByCustomerLoto;
import com.sysalin.xosotructiepv2.models.EventPermission;
import com.sysalin.xosotructiepv2.utilities.activity.ICSAdsView;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Account_CustomerLoto_History extends Activity implements View.OnClickListener, AbsListView.OnScrollListener {
	/**
	 * Static and assigned only in onCreate's network branch, so onResume guards its use with a
	 * try.
	 */
	private static Tracker mTracker;
    private PullToRefreshListView listCustomerLotos;
    private ListView listView;
    
	private LinearLayout layoutUpdateNick, layoutPostMessage, layoutChooseLoto;
	private Button btnPostMessConfirm, btnPostMessCancel, btnUpdateNickConfirm, btnUpdateNickCancel, btnLoto, btnLotoReport;
	private EditText txtPostMessageContent, txtNickName, txtLotoChoose1, txtLotoChoose2, txtLotoChoose3, txtLotoChoose4;
	private TextView title, tvUpdateNickMessage, tvPostMessageTitle, lblDateTime, lblPlayCounter, lblWinCounter, tvTopicTitle;
    private ImageButton addSoket;
    
    /**
     * Backing list of the adapter; ProgressTask refills it from tmpCustomerLotosArray after each
     * successful non-empty fetch.
     */
    private ArrayList<CustomerLotosJson> array;
    /**
     * Raw rows of the last fetched page, replaced in ProgressTask.doInBackground and filtered into
     * array on the UI thread.
     */
    ArrayList<CustomerLotosJson> tmpCustomerLotosArray = new ArrayList<CustomerLotosJson>();
    private CustomerLotoAdapter arrayAdapter;
    
    private ICSAdsView icsAds;
    
    private AsyncSendComment taskSendComment;
    
	/**
	 * customerId is kept as a decimal string and is parsed with Integer.valueOf or
	 * Integer.parseInt before each server call, so it must hold digits there. The date strings use
	 * the dd-MM-yyyy form of sdf.
	 */
	String customerId="", customerNick="", lotoRate="", dateFromStr="", dateToStr="";

	/**
	 * pointCounter and winCounter are HTML snippets rendered with Html.fromHtml; the red font tag
	 * highlights the number.
	 */
	private String pointCounter, winCounter="";
	/**
	 * Numbers of the four choice fields. loadchooseLoto fills them from preferences, postMessage
	 * overwrites only those whose field is enabled, and AsyncSendComment stores all four back, so
	 * a locked field keeps its stored value.
	 */
	private String cloto1,cloto2,cloto3,cloto4;
    
    /**
     * pageIndex is the zero-based page asked of the server with rowsAmount rows per page. A failed
     * or empty later page decrements it again.
     */
    int pageIndex = 0, rowsAmount=20, points, replymessId=0;
    /**
     * isLoading blocks overlapping pull-to-refresh loads. isFirstLoad is cleared by
     * AsyncGetOpenPrizeTime, so the first pass runs the popup check after loading and shows no
     * "too late" or "already sent" toasts.
     */
    boolean isLoading = false, isFirstLoad = true;
    
    /**
     * Parses the range extras and the rebuilt play dates; on a ParseException dateFrom and dateTo
     * stay at the time the activity was created.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
	Date dateFrom = new Date(), dateTo = new Date();
	
	/**
	 * Topic id sent with every posted message; it is parsed with Integer.valueOf in postMessage.
	 */
	private String topicId = "42", topicTitle="";
	private MessagesJson currentMessage;
	View headerView;
	/**
	 * Starts as the creation time, so until AsyncGetOpenPrizeTime replaces it the deadline counts
	 * as already passed and the choice fields are disabled in the post popup.
	 */
	private Calendar openPrizeTime = Calendar.getInstance();
	
	private int checkPERMISSION = -1;
	
	private int numSentToDay = -1;
	private InterstitialAd mInterstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.account_customerloto_history);
		topicTitle = getString(R.string.SOKETMB_Title);
	    
	    // Placeholder label showing 0 points until the first page arrives.
	    pointCounter = "Số " + getString(R.string.Point_Unit) +" hiện tại: <font color='red'>0</font> " + getString(R.string.Point_Unit);
	    
	    Intent i = super.getIntent(); 
	    Bundle bun = i.getExtras();
	    // Extras come from a caller showing a specific customer, optionally limited to a date
	    // range with its weekly points and win rate. Without extras the screen shows the device's
	    // own account.
	    if (bun != null) {
	    	customerId = bun.getString("customerId");
	    	customerNick = bun.getString("customerNick");
	    	lotoRate = bun.getString("lotoRate");
	    	dateFromStr = bun.getString("dateFromStr");
	    	dateToStr = bun.getString("dateToStr");
	    	points = bun.getInt("points");
	    	// Builds the win-rate line only when a rate was passed; initComponents shows
	    	// lblPlayCounter only when this string is non-empty.
	    	if(lotoRate != null && lotoRate.length()>0){
		    	winCounter = getString(R.string.Win_Unit) + ": " + lotoRate + " lượt gửi " + getString(R.string.LotoKet_Unit) ;
	    	}
	    	// dateToStr is parsed only when dateFromStr is present, so a range needs both extras.
	    	if(dateFromStr != null && dateFromStr.length()>0){
	    		try {
	    			dateFrom = sdf.parse(dateFromStr);
	    			dateTo = sdf.parse(dateToStr);
	    		} catch (ParseException e) {
	    			e.printStackTrace();
	    		}
	    	}
	    }else{
	    	// The default of "0" marks a device with no account yet, and checkExistsCustomer
	    	// treats it that way.
	    	customerId = PreferenceUtility.readString(this, "thamkhaoxs_account_id", "0");
	    }

		// Views must be bound before any branch below, because the async tasks and popups use
		// them.
		initComponents();
		// Without a network only a toast is shown; ads, the tracker and all loading are skipped,
		// which leaves icsAds and mTracker null.
		if(!DeviceUtility.checkNetworkEnable(Account_CustomerLoto_History.this, true)){
	    	makeToast(getString(R.string.msgCheckNetworkConnect));
		}else{
			
			// Create the InterstitialAd and set the adUnitId.
			mInterstitialAd = new InterstitialAd(this);
			// Defined in res/values/strings.xml
			mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAd_publisher_ID));
			
			// Loads the interstitial now so that onBackPressed can show it if it finished loading.
			requestNewInterstitial();
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
				}
		    });

			icsAds = (ICSAdsView) findViewById(R.id.icsAds);
	    	// An ads flag of 1, which is also the default, binds ads; any other value switches
	    	// them off.
	    	if (PreferenceUtility.readInteger(this, "thamkhaoxs_ADS_FLAG", 1) == 1) {
	    		icsAds.bindAds(Config.ads);
	    	} else {
	    		icsAds.offAds();
	    	}
	    	
	    	AnalyticsApplication application = (AnalyticsApplication) getApplication();
			mTracker = application.getDefaultTracker();

			// Another customer's history is only loaded and the add button is hidden, since
			// posting is for the own account. An empty id or the own id goes through the account
			// and nickname checks first.
			if(!TextUtils.isEmpty(customerId) && !customerId.equals(PreferenceUtility.readString(this, "thamkhaoxs_account_id", "0"))){
				getSoKetHistories();
				if(!customerId.equals(PreferenceUtility.readString(this, "thamkhaoxs_account_id", "0"))){
					addSoket.setVisibility(View.GONE);
				}
			}else{
				checkExistsCustomer();
			}
		}
	}

	/* 1.Kiểm tra tồn tại CustomerId trước */
	private void checkExistsCustomer(){
		try {
			// "0" means no account id has been created yet. Creating one needs READ_PHONE_STATE;
			// without it an EventPermission is posted on the event bus, and onEvent resumes with
			// executeAsyncCustomerInit when a matching event with status 1 comes back.
			if(customerId.equals("0")){
				// Check permission
				int permissionCheck = ContextCompat.checkSelfPermission(this,
		                Manifest.permission.READ_PHONE_STATE);

		        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
		            // Request a permission
		            EventBus.getDefault().post(new EventPermission(1, 2, ""));
		        } else {
		            executeAsyncCustomerInit();
		        }
			}else{
				checkExistsNickName();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/* 2.Kiểm tra tồn tại Nickname của Khách hàng */
	private void checkExistsNickName(){
		try {
			/* Lấy tên hiện tại của KH */
			customerNick = PreferenceUtility.readString(Account_CustomerLoto_History.this, "thamkhaoxs_account_nickname", "");
	    	if(customerNick.equals("")){
	    		AsyncCustomerProfile task = new AsyncCustomerProfile();
	    		task.execute();
	    	}else{
	    		// On the first pass the history is loaded, and ProgressTask then calls
	    		// checkToShowPopupSoKet. Later calls, such as from the add button, go straight to
	    		// the popup check.
	    		if(isFirstLoad) getSoKetHistories();
	    		else checkToShowPopupSoKet();
	    	}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/* show popup*/
	private void showPopupUpdateNickName(){
		// Only opens the popup, since togglePopupUpdateNick would close it if it were already
		// visible.
		if(layoutUpdateNick.getVisibility() != View.VISIBLE){
			togglePopupUpdateNick();
		}
	}
	/* Kiểm tra hiển thị popup sổ kết */
	private void checkToShowPopupSoKet(){
		try {
			/* Reset cloto soket mỗi khi ngày thay đổi */
			String lastChooseDate = PreferenceUtility.readString(Account_CustomerLoto_History.this, "thamkhaoxs_loto_choose_date", "01/01/2013");
	    	Calendar lupdate = Calendar.getInstance();
	    	SimpleDateFormat sdformat = new SimpleDateFormat("dd/MM/yyyy");
	    	try {
	    		lupdate.setTime(sdformat.parse(lastChooseDate));
	    	} catch (ParseException e) {
	    		e.printStackTrace();
	    	}
	    	long days = DateTimeUtility.calculateDeltaInDays(Calendar.getInstance(), lupdate);
	    	if(days > 0){
	    		PreferenceUtility.writeString(Account_CustomerLoto_History.this, "thamkhaoxs_loto_choose_number1", "");
	    		PreferenceUtility.writeString(Account_CustomerLoto_History.this, "thamkhaoxs_loto_choose_number2", "");
	    		PreferenceUtility.writeString(Account_CustomerLoto_History.this, "thamkhaoxs_loto_choose_number3", "");
	    		PreferenceUtility.writeString(Account_CustomerLoto_History.this, "thamkhaoxs_loto_choose_number4", "");
	    		
	    		PreferenceUtility.writeString(Account_CustomerLoto_History.this, "thamkhaoxs_loto_choose_date", sdformat.format(Calendar.getInstance().getTime()));
	    		PreferenceUtility.writeInteger(Account_CustomerLoto_History.this, "thamkhaoxs_SOKET_TODAY", -1);
	    	}
	    	// The prize-time check and popup only apply to the own account; viewing another
	    	// customer stops here.
	    	if(customerId.equals(PreferenceUtility.readString(this, "thamkhaoxs_account_id", "0"))){
	    		AsyncGetOpenPrizeTime taskgetPrizeTime = new AsyncGetOpenPrizeTime();
				taskgetPrizeTime.execute("1");
	    	}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
    private void getSoKetHistories(){
    	// A new dialog is made for each load, because ProgressTask shows and dismisses the one it
    	// is given.
    	ProgressDialog progress = new ProgressDialog(this);
    	new ProgressTask(progress).execute();
    }

	private void executeAsyncCustomerInit(){
    	AsyncCustomerInit taskinit = new AsyncCustomerInit();
    	taskinit.execute();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open popup, the nickname popup before the post popup, and only
		// leaves the screen when neither is shown.
		if(layoutUpdateNick.getVisibility() == View.VISIBLE){
			togglePopupUpdateNick();
		}else if(layoutPostMessage.getVisibility() == View.VISIBLE){
			togglePopupPostMessage();
		}else{
			// The interstitial is shown only when it exists (it is created only with a network),
			// has loaded and Util.displayAd allows it.
			if (mInterstitialAd != null && mInterstitialAd.isLoaded() && Util.displayAd(this)) mInterstitialAd.show();
        	super.onBackPressed();
        }
	}
	
	/**
	 * Fades the nickname popup over 200 ms and hides the add button while it is open. The
	 * visibility flip comes last, because both branches depend on the visibility before the
	 * toggle.
	 */
	private void togglePopupUpdateNick(){
	    if(layoutUpdateNick.getVisibility() == View.VISIBLE){
	        Animation animate = new AlphaAnimation(1, (float) 0.1);
	        animate.setDuration(200);
	        layoutUpdateNick.startAnimation(animate);
	        addSoket.setVisibility(View.VISIBLE);
	    }else{
	        Animation animate = new AlphaAnimation((float) 0.1, 1);
	        animate.setDuration(200);
	        layoutUpdateNick.startAnimation(animate);
	        addSoket.setVisibility(View.GONE);
	    }
	    layoutUpdateNick.setVisibility(layoutUpdateNick.getVisibility()!=View.VISIBLE?View.VISIBLE:View.GONE);
	}
	
	/**
	 * On opening, the post popup is refilled from stored choices. If the prize time has passed,
	 * all four number fields are then disabled, which overrides the enabled state set by
	 * loadchooseLoto.
	 */
	private void togglePopupPostMessage(){
	    if(layoutPostMessage.getVisibility() == View.VISIBLE){
	        Animation animate = new AlphaAnimation(1, (float) 0.1);
	        animate.setDuration(200);
	        layoutPostMessage.startAnimation(animate);
	        addSoket.setVisibility(View.VISIBLE);
	    }else{
	        Animation animate = new AlphaAnimation((float) 0.1, 1);
	        animate.setDuration(200);
	        layoutPostMessage.startAnimation(animate);
	        layoutChooseLoto.setVisibility(View.VISIBLE);
	        btnLoto.setVisibility(View.VISIBLE);
	        btnLotoReport.setVisibility(View.VISIBLE);
	        loadchooseLoto();
	        // openPrizeTime comes from AsyncGetOpenPrizeTime; until that task finishes it holds
	        // the creation time and so counts as passed.
	        if( openPrizeTime.after(Calendar.getInstance())){
	        	tvPostMessageTitle.setText(R.string.msgSelectLoto);
			}else{
				tvPostMessageTitle.setText(R.string.empty);
				txtLotoChoose1.setEnabled(false);
				txtLotoChoose2.setEnabled(false);
				txtLotoChoose3.setEnabled(false);
				txtLotoChoose4.setEnabled(false);
			}
	        addSoket.setVisibility(View.GONE);
	    }
	    layoutPostMessage.setVisibility(layoutPostMessage.getVisibility()!=View.VISIBLE?View.VISIBLE:View.GONE);
	}
	
	
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		mInterstitialAd.loadAd(adRequest);
	}
	
	private void makeToast(String message){
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}
	
	private void initComponents() {
		try{
			ImageView homeBtn = (ImageView) findViewById(R.id.homeLogo);
			homeBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					Intent newActivity = new Intent(Account_CustomerLoto_History.this, MainNewActivity.class);
					// Clears the task so the main screen starts as the only activity, then this
					// screen finishes.
					newActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(newActivity);
					finish();
				}
			});
		    title = (TextView) findViewById(R.id.title);
		    lblDateTime = (TextView) findViewById(R.id.lblDateTime);
		    lblPlayCounter = (TextView) findViewById(R.id.lblPlayCounter);
		    
		    addSoket = (ImageButton) findViewById(R.id.addSoket);
			addSoket.setOnClickListener(this);
			
			layoutUpdateNick = (LinearLayout) findViewById(R.id.layout_update_nick);
			layoutUpdateNick.setOnClickListener(this);
			layoutPostMessage = (LinearLayout) findViewById(R.id.layout_post_message);
			layoutPostMessage.setOnClickListener(this);
			
			layoutChooseLoto = (LinearLayout) findViewById(R.id.layout_choose_loto);

			btnLotoReport = (Button) findViewById(R.id.post_message_loto_report);
			btnLotoReport.setOnClickListener(this);
			btnLoto = (Button) findViewById(R.id.post_message_loto);
			btnLoto.setOnClickListener(this);
			
			txtNickName = (EditText) findViewById(R.id.ed_update_nick);
			
			btnUpdateNickConfirm = (Button) findViewById(R.id.update_nick_btn_confirm);
			btnUpdateNickConfirm.setOnClickListener(this);
			btnUpdateNickCancel = (Button) findViewById(R.id.update_nick_btn_cancel);
			btnUpdateNickCancel.setOnClickListener(this);
			
			tvPostMessageTitle= (TextView) findViewById(R.id.post_message_title);

			txtLotoChoose1 = (EditText) findViewById(R.id.choose_loto1);
			txtLotoChoose2 = (EditText) findViewById(R.id.choose_loto2);
			txtLotoChoose3= (EditText) findViewById(R.id.choose_loto3);
			txtLotoChoose4 = (EditText) findViewById(R.id.choose_loto4);
			
			// Each number field moves focus to the next one once it holds two characters, 1 to 2
			// to 3 to 4 and then to the message content. txtPostMessageContent is bound further
			// down, but the watchers only fire on typing after initComponents has finished.
			txtLotoChoose1.addTextChangedListener(new TextWatcher(){
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
						if(s.length() == 2){
							txtLotoChoose2.requestFocus();
						}
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				@Override
				public void afterTextChanged(Editable s) {
				}

			});
			
			txtLotoChoose2.addTextChangedListener(new TextWatcher(){
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if(s.length() == 2){
						txtLotoChoose3.requestFocus();
					}
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				@Override
				public void afterTextChanged(Editable s) {
				}

			});
			
			txtLotoChoose3.addTextChangedListener(new TextWatcher(){
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if(s.length() == 2){
						txtLotoChoose4.requestFocus();
					}
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {				
				}
				@Override
				public void afterTextChanged(Editable s) {					
				}
			});
			
			txtLotoChoose4.addTextChangedListener(new TextWatcher(){
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if(s.length() == 2){
						txtPostMessageContent.requestFocus();
					}
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {				
				}
				@Override
				public void afterTextChanged(Editable s) {					
				}
			});

			tvUpdateNickMessage= (TextView) findViewById(R.id.update_nick_message);
			tvUpdateNickMessage.setOnClickListener(new View.OnClickListener() {
    			public void onClick(View v) {
					// Opens notice 32 through Util.openNotice.
					Util.openNotice(Account_CustomerLoto_History.this, 32);
    			}
			});
			
			txtPostMessageContent = (EditText) findViewById(R.id.post_message_content);
			
			btnPostMessConfirm = (Button) findViewById(R.id.post_message_btn_confirm);
			btnPostMessConfirm.setOnClickListener(this);
			btnPostMessCancel = (Button) findViewById(R.id.post_message_btn_cancel);
			btnPostMessCancel.setOnClickListener(this);
			
			lblWinCounter = (TextView) findViewById(R.id.lblWinCounter);

	        listCustomerLotos = (PullToRefreshListView) findViewById(R.id.listCustomerLotos);
			// Only pulling from the bottom is enabled; it asks for the next page.
			listCustomerLotos.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			listCustomerLotos.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
				// pull up to load the next page
			    @Override
			    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			    	// Pulling does nothing while a load is running or when a date range is shown,
			    	// and the refresh indicator is closed at once so it does not hang.
			    	if(isLoading || (dateFromStr!=null && dateFromStr.length()>0)){
			    		listCustomerLotos.onRefreshComplete();
			    	}else{
				    	// Incremented before loading; ProgressTask steps it back when the page is
				    	// empty or the load fails.
				    	pageIndex++;
				    	
				    	ProgressDialog progress = new ProgressDialog(Account_CustomerLoto_History.this);
				    	new ProgressTask(progress).execute();			    	
			    	}
			    }

			});

			listView = listCustomerLotos.getRefreshableView();
		
			// Transparent background and selector so that rows draw no default highlight.
			listView.setBackgroundResource(android.R.color.transparent);
			listView.setSelector(android.R.color.transparent);

			array= new ArrayList<CustomerLotosJson>();
			
			// The adapter holds array itself, so ProgressTask edits array in place and calls
			// notifyDataSetChanged instead of making a new adapter.
			arrayAdapter= new CustomerLotoAdapter(this,R.layout.account_customerloto_customview, array);
			listView.setAdapter(arrayAdapter);
			listView.setOnScrollListener(this);
					
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					// Subtracting one maps the clicked list position onto the adapter index,
					// because the refreshable list puts a row ahead of the adapter's items. The
					// null check skips a click that resolves to no item.
					CustomerLotosJson cloto = arrayAdapter.getItem(position-1);
					if(cloto != null){
						Intent i=new Intent(Account_CustomerLoto_History.this,MessageByCustomerLoto.class);
						i.putExtra("CustomerLotoId", cloto.getCustomerLotoId());
						i.putExtra("CustomerNick", cloto.getCustomerNick());
						i.putExtra("PlayDate", cloto.getPlayDate());
						i.putExtra("LotoList", cloto.getLotoList());
						i.putExtra("DayPointTotal", cloto.getDayPointTotal());
						startActivity(i);
					}	
				}
			});
			
			lblWinCounter.setText(Html.fromHtml(pointCounter));
			
			if(winCounter != null && winCounter.length()>0){
				lblPlayCounter.setText(Html.fromHtml(winCounter));
				lblPlayCounter.setVisibility(View.VISIBLE);
			}
			// The title gets the nickname only when one was passed in the extras; customerNick is
			// "" by default.
			if(customerNick.length()>0)title.setText(getString(R.string.LotoKet_Title) + " " + customerNick);
			if(dateFromStr != null && dateFromStr.length()>0){
				lblDateTime.setText("Từ: "+ dateFromStr + " Đến: "+ dateToStr);
				lblDateTime.setVisibility(View.VISIBLE);
			}			
		}
		catch(Exception e1){
			// A failure while binding views is only logged, so views bound after the failing step
			// stay null.
			Log.e("initComponents", e1.toString());
		}
	}

	private void hideKeyboard() {
	    InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	    // HIDE_NOT_ALWAYS hides a keyboard unless the user opened it explicitly.
	    inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public void onClick(View v) {
		com.sysalin.xosotructiepv2.objects.CustomersJson user = PreferenceUtility.getUser(this);
		// Counts as logged in only when a stored user exists and getNotIdentifierChecked is
		// positive. Otherwise the two discussion buttons open LoginActivity with the same extras.
		boolean loggedIn = user != null && user.getNotIdentifierChecked() > 0;
		switch (v.getId()){
			// A tap on the dimmed popup layout itself closes that popup, like its cancel button.
			case R.id.layout_post_message:
				togglePopupPostMessage();
				hideKeyboard();
				break;
			case R.id.post_message_loto:
				Intent discussionIntent = new Intent(this, loggedIn ? ThaoLuanActivity.class : LoginActivity.class);
				discussionIntent.putExtra("ARG_TYPENAME", "ThaoLuanActivity");
				// activeTab chooses which tab ThaoLuanActivity opens on: 1 for this button, 2 for
				// the report button.
				discussionIntent.putExtra("activeTab", 1);
				Account_CustomerLoto_History.this.startActivity(discussionIntent);
				break;
			case R.id.post_message_btn_confirm:
				postMessage();
				break;
			case R.id.post_message_btn_cancel:
				// Cancel clears the inputs before closing; reopening reloads the stored numbers
				// through loadchooseLoto.
				txtLotoChoose1.setText("");
				txtLotoChoose2.setText("");
				txtLotoChoose3.setText("");
				txtLotoChoose4.setText("");
				txtPostMessageContent.setText("");
				togglePopupPostMessage();
				hideKeyboard();
				break;
			case R.id.post_message_loto_report:
				Intent reportIntent = new Intent(this, loggedIn ? ThaoLuanActivity.class : LoginActivity.class);
				reportIntent.putExtra("ARG_TYPENAME", "ThaoLuanActivity");
				reportIntent.putExtra("activeTab", 2);
				Account_CustomerLoto_History.this.startActivity(reportIntent);
				break;
			case R.id.layout_update_nick:
				togglePopupUpdateNick();
				hideKeyboard();
				break;
			case R.id.update_nick_btn_confirm:
				String nickName = txtNickName.getText().toString().trim();
				String nickNameValidate = CommonUtility.validateNickName(nickName, this);
				// validateNickName returns an empty string for a valid nickname and a message
				// otherwise, and the message is shown as a toast.
				if (nickNameValidate != null && nickNameValidate.length() <= 0) {
					AsyncCustomerUpdateNick taskUpdateNick = new AsyncCustomerUpdateNick();
					taskUpdateNick.execute(nickName);
				}else{
					Toast.makeText(getBaseContext(), nickNameValidate, Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.update_nick_btn_cancel:
				togglePopupUpdateNick();
				hideKeyboard();
				break;
			case R.id.addSoket:
				// The add button runs the whole account and nickname chain again. After the first
				// load it ends in checkToShowPopupSoKet, which opens the post popup or explains
				// why it cannot.
				checkExistsCustomer();
				break;
			default:
				break;
		}

	}
	
	private void postMessage(){
		// commentstr is trimmed message text; lotoList becomes a comma-joined list of two-digit
		// numbers from the enabled fields.
		String lotoList = "", commentstr = txtPostMessageContent.getText().toString().trim();
		if (DeviceUtility.checkNetworkEnable(Account_CustomerLoto_History.this, true)) {
			// Duplicate numbers are allowed only when the resource string is exactly "true".
			boolean isAlowDuplicate = getString(R.string.isAlowDuplicate).equals("true")? true:false;
			
			// Field 1 is the first entry and so needs no duplicate check. A single digit is
			// zero-padded, so "7" becomes "07".
			if(txtLotoChoose1.isEnabled()){
                cloto1 = txtLotoChoose1.getText().toString().trim();
                if(cloto1.length() == 1){
                    cloto1 = "0"+cloto1;
                }
                lotoList += cloto1;
            }
			if(txtLotoChoose2.isEnabled()){
                cloto2 = txtLotoChoose2.getText().toString().trim();
				if(cloto2.length() == 1){
					cloto2 = "0"+cloto2;
				}
				// Unless duplicates are allowed, a number already in lotoList, or equal to an
				// earlier field's raw text, is dropped as "" and not appended, so the fields
				// 12, 12, 34 give "12,34" and not "12,,34".
				if(!isAlowDuplicate && (lotoList.indexOf(cloto2)>=0
						|| txtLotoChoose1.getText().toString().equals(cloto2))) cloto2 = "";
                // A comma is added only when lotoList already holds something and does not already
                // end in one.
                if(cloto2.length() > 0) lotoList += (!lotoList.equals("") && !lotoList.endsWith(",") ? ",":"") + cloto2;
			}
			if(txtLotoChoose3.isEnabled()){
                cloto3 = txtLotoChoose3.getText().toString().trim();
				if(cloto3.length() == 1){
					cloto3 = "0"+cloto3;
				}
				// Same rule as for field 2, also compared with field 2's raw text: with fields 12,
				// 34, 12 the third is dropped and lotoList stays "12,34".
				if(!isAlowDuplicate && (lotoList.indexOf(cloto3)>=0 
						|| txtLotoChoose1.getText().toString().equals(cloto3)
						|| txtLotoChoose2.getText().toString().equals(cloto3) )) cloto3 = "";
                if(cloto3.length() > 0) lotoList += (!lotoList.equals("") && !lotoList.endsWith(",") ? ",":"") + cloto3;
			}
			if(txtLotoChoose4.isEnabled()){
                cloto4 = txtLotoChoose4.getText().toString().trim();
				if(cloto4.length() == 1){
					cloto4 = "0"+cloto4;
				}
				if(!isAlowDuplicate && (lotoList.indexOf(cloto4)>=0 
						|| txtLotoChoose1.getText().toString().equals(cloto4)
						|| txtLotoChoose2.getText().toString().equals(cloto4)
						|| txtLotoChoose3.getText().toString().equals(cloto4))) cloto4 = "";
                if(cloto4.length() > 0) lotoList += (!lotoList.equals("") && !lotoList.endsWith(",") ? ",":"") + cloto4;
			}
			
			// After the prize time the numbers are dropped with a toast, but the message is still
			// sent with the comment alone.
			if( openPrizeTime.before(Calendar.getInstance()) && lotoList.length() > 0){
				Toast.makeText(Account_CustomerLoto_History.this, getString(R.string.HetGioChonSo), Toast.LENGTH_LONG).show();
				lotoList = "";
			}
			CustomerLotosJson postLoto = new CustomerLotosJson();
			postLoto.setCustomerLotoId(0);
			// Throws NumberFormatException if customerId is not numeric; nothing here catches it.
			postLoto.setCustomerId(Integer.valueOf(customerId));
			postLoto.setLotoList(lotoList);
			// Group "1" matches the group asked for in AsyncGetOpenPrizeTime.
			postLoto.setLotteryGroupId(Byte.valueOf("1"));
			postLoto.setLotteryId((short) 0);

			// currentMessage is a field because AsyncSendComment reads it in the background, so it
			// must be fully built before execute.
			currentMessage = new MessagesJson();
			currentMessage.setIdentifier(DeviceUtility.getClientIdentifier(Account_CustomerLoto_History.this));
			currentMessage.setTopicId(Integer.valueOf(topicId));
			currentMessage.setMessageTitle("");
			// Creation time in the hh:mm dd/MM form that DateTimeUtility returns for the current
			// time.
			currentMessage.setCreated(DateTimeUtility.getCurrentDateTimeString("hh:mm dd/MM"));
			currentMessage.setLotoList(lotoList);
			// The number list is appended straight after the comment, so "hi" with "12,34" gives
			// the content "hi12,34".
			currentMessage.setMessageContent(commentstr+lotoList);
			currentMessage.setCustomerId(Integer.valueOf(customerId));
			currentMessage.setAuthor(customerNick);
			currentMessage.setLotoArr(postLoto);
			currentMessage.setParentId(replymessId);

			/*Call asyntask SendComment*/ 
			taskSendComment = new AsyncSendComment();
			taskSendComment.execute();
		} else {
			Toast.makeText(getBaseContext(), getString(R.string.msgCheckNetworkConnect), Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Refills the four fields with today's stored choices. A field that already has a stored
	 * number is disabled, so a number sent earlier today cannot be changed; an empty one stays
	 * editable. For example, stored "12", "", "", "" locks field 1 on 12 and leaves fields 2 to 4
	 * open.
	 */
	private void loadchooseLoto() {
		/* Reset cloto soket mỗi khi ngày thay đổi */
		String lastChooseDate = PreferenceUtility.readString(Account_CustomerLoto_History.this, "thamkhaoxs_loto_choose_date", "01/01/2013");
    	Calendar lupdate = Calendar.getInstance();
    	SimpleDateFormat sdformat = new SimpleDateFormat("dd/MM/yyyy");
    	try {
    		lupdate.setTime(sdformat.parse(lastChooseDate));
    	} catch (ParseException e) {
    		e.printStackTrace();
    	}
    	// A positive day delta between now and the stored choice date starts a new day: all stored
    	// numbers are cleared and the sent-today flag goes back to -1 before the fields are read.
    	long days = DateTimeUtility.calculateDeltaInDays(Calendar.getInstance(), lupdate);
    	if(days > 0){
    		PreferenceUtility.writeString(Account_CustomerLoto_History.this, "thamkhaoxs_loto_choose_number1", "");
    		PreferenceUtility.writeString(Account_CustomerLoto_History.this, "thamkhaoxs_loto_choose_number2", "");
    		PreferenceUtility.writeString(Account_CustomerLoto_History.this, "thamkhaoxs_loto_choose_number3", "");
    		PreferenceUtility.writeString(Account_CustomerLoto_History.this, "thamkhaoxs_loto_choose_number4", "");
    		PreferenceUtility.writeString(Account_CustomerLoto_History.this, "thamkhaoxs_loto_choose_date", sdformat.format(Calendar.getInstance().getTime()));
    		PreferenceUtility.writeInteger(Account_CustomerLoto_History.this, "thamkhaoxs_SOKET_TODAY", -1);
    	}
		cloto1 = PreferenceUtility.readString(Account_CustomerLoto_History.this, "thamkhaoxs_loto_choose_number1", "");
    	cloto2 = PreferenceUtility.readString(Account_CustomerLoto_History.this, "thamkhaoxs_loto_choose_number2", "");
    	cloto3 = PreferenceUtility.readString(Account_CustomerLoto_History.this, "thamkhaoxs_loto_choose_number3", "");
    	cloto4 = PreferenceUtility.readString(Account_CustomerLoto_History.this, "thamkhaoxs_loto_choose_number4", "");

    	txtLotoChoose1.setText(cloto1);
    	txtLotoChoose2.setText(cloto2);
    	txtLotoChoose3.setText(cloto3);
    	txtLotoChoose4.setText(cloto4);
    	txtLotoChoose1.setEnabled(txtLotoChoose1.getText().toString().equals("")?true:false);
    	txtLotoChoose2.setEnabled(txtLotoChoose2.getText().toString().equals("")?true:false);
    	txtLotoChoose3.setEnabled(txtLotoChoose3.getText().toString().equals("")?true:false);
    	txtLotoChoose4.setEnabled(txtLotoChoose4.getText().toString().equals("")?true:false);

	}
	
	/**
	 * Runs on the main thread and only while the activity is registered between onStart and
	 * onStop. Events 5 and 6 with status 1 both continue account creation.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventPermission eventPermission) {
		try {
			if (eventPermission != null && eventPermission.getStatusId() == 1) {
				switch (eventPermission.getEventPermissionId()) {
				case 5:
					executeAsyncCustomerInit();
					break;
				case 6:
					executeAsyncCustomerInit();
					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override 
	protected void onDestroy(){
		super.onDestroy(); 
		// icsAds is null when onCreate found no network.
		if (icsAds != null) icsAds.adsDestroy(); 
	} 
	
	@Override 
	protected void onStart() {
	    super.onStart();
	    // Registering in onStart and unregistering in onStop keeps the subscription paired with
	    // visibility, so permission results are missed while the activity is stopped.
	    EventBus.getDefault().register(this);
	}
	
	@Override
	protected void onStop() {
	  super.onStop();
	  EventBus.getDefault().unregister(this);
	}
	
	@Override 
	protected void onResume() { 
		super.onResume(); 
		
		try{
			// Screen view
			mTracker.setScreenName("Image~Account_CustomerLoto_History"); mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Fetches the nickname from the account service when none is cached. An empty result opens the
	 * nickname popup; a name is cached and the history load starts.
	 */
	private class AsyncCustomerProfile extends AsyncTask<String, Void, String> {
	
		@Override
		protected String doInBackground(String... params) {
			CustomersJson customer = new CustomersJson();
			JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequest(Account_CustomerLoto_History.this);
			customer = CustomersJsonImp.GetInfo(Account_CustomerLoto_History.this, Config.ACCOUNT_SERVICES_HOSTDOMAIN() , mJsonRequest);
			// A null customer becomes "", which onPostExecute treats as having no nickname.
			return (customer != null ? customer.getNickName() : "");
        }
		
        @Override
        protected void onPostExecute(String result)
        {
        	if(result.equals("")){
        		showPopupUpdateNickName();
        	}else{
        		customerNick = result;
        		PreferenceUtility.writeString(Account_CustomerLoto_History.this, "thamkhaoxs_account_nickname", customerNick);
        		getSoKetHistories();
        	}
        } 
    }
	
	/**
	 * Sends the nickname in params[0] for customerId together with the app's configuration ids. It
	 * returns a pair of server status and message, or "-1" with a system-error text when anything
	 * throws.
	 */
	private class AsyncCustomerUpdateNick extends AsyncTask<String, Void, String[]> {
		
		@Override
		protected void onPreExecute(){
		}
		
		@Override
		protected String[] doInBackground(String... params) {
	        String[] response;
			try {
				CustomersJson customer = new CustomersJson();
				customer.setCustomerId(Integer.parseInt(customerId));
				customer.setNickName(params[0]);
				customer.setApplicationId(Config.APP_ID());
				customer.setAppPlatformId(Config.APPPLATFORM_ID());
				customer.setBusinessPartnerId(Config.BUSINESS_PARTNER_ID());
				customer.setPlatformId(Config.PLATFORM_ID());

				JsonResponse mJsonResponse = CustomersJsonImp.UpdateNickName(Account_CustomerLoto_History.this, Config.ACCOUNT_SERVICES_HOSTDOMAIN(), customer);
				// Status "1" means success: the nickname is kept in the field and in preferences.
				// Any other status clears customerNick.
				if (mJsonResponse.getStatus().equals("1")) {
					customerNick = params[0];
	        		PreferenceUtility.writeString(Account_CustomerLoto_History.this, "thamkhaoxs_account_nickname", customerNick);
				} else {
					customerNick = "";
				}
	            response = new String[] { mJsonResponse.getStatus(), mJsonResponse.getResultmsg()};
	        } catch (Exception e) {
	            e.printStackTrace();
	    		customerNick = "";
	            response = new String[] { "-1", getString(R.string.msgSystemError) };
	        }
	        return response;
	    }
	
		@Override
		protected void onPostExecute(String[] result) {
			// After a nickname is set, the nickname popup closes and the nickname check runs
			// again, continuing the flow that was started.
			if (result[0].equals("1")) {
				togglePopupUpdateNick();
				checkExistsNickName();
				hideKeyboard();
			} else {
				Toast.makeText(getBaseContext(), result[1], Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * Creates a new customer account. The response status carries the new id, and both "" and "0"
	 * count as failure.
	 */
	private class AsyncCustomerInit extends AsyncTask<Void, Void, Boolean> {
	
        @Override
        protected Boolean doInBackground(Void... params) {
            JsonResponse mJsonResponse;
            Boolean ok;
			try {
	        	mJsonResponse = CustomersJsonImp.Initial(Account_CustomerLoto_History.this, Config.ACCOUNT_SERVICES_HOSTDOMAIN(), Util.CopyFromConfigToJsonRequest(Account_CustomerLoto_History.this));
	            if (!mJsonResponse.getStatus().equals("") && !mJsonResponse.getStatus().equals("0")) {
	            	customerId = mJsonResponse.getStatus();
	            	
	            	// Storing the id makes later runs skip account creation, because
	            	// checkExistsCustomer sees a non-"0" id.
	            	PreferenceUtility.writeString(Account_CustomerLoto_History.this, "thamkhaoxs_account_id", customerId);
	            	ok = true;
	            }else{
	            	ok = false;
	            }
            } catch (Exception e) {
                e.printStackTrace();
                // null marks an exception; onPostExecute treats it like false.
                ok = null;
            }
            return ok;
        }

        @Override
        protected void onPostExecute(Boolean result) {
        	// Boolean.TRUE.equals handles the null result. Anything but success closes the screen,
        	// since nothing can be shown without an account.
        	if (Boolean.TRUE.equals(result)) {
        		checkExistsNickName();
        	}else{
        		finish();
        	}
        }
    }
	
	/**
	 * Looks up the prize opening time for group "1" and decides whether the post popup may open
	 * today.
	 */
	private class AsyncGetOpenPrizeTime extends AsyncTask<String, Void, Calendar> {

		@Override
		protected Calendar doInBackground(String... params) {
			Calendar instance;
			try{
				LotMsg obj = new LotMsg();		
				List<LotMsg> list = LotMsgImp.GetLotteryMsgLiveByGroup(Config.LOTTERY_SERVICES_HOSTDOMAIN(), "1", Util.CopyFromConfigToJsonRequest(Account_CustomerLoto_History.this));
				if (list.size() > 0) {
					obj = list.get(0);
				}
				instance = Calendar.getInstance();
						// The time string is read as hours and minutes split at the first "h":
						// "18h15" gives hour 18 and minute 15. Seconds and milliseconds stay at
						// the current time's values.
						instance.set(Calendar.HOUR_OF_DAY, Integer.parseInt(obj.getOpenPrizeTime().substring(0, obj.getOpenPrizeTime().indexOf("h"))));
						instance.set(Calendar.MINUTE, Integer.parseInt(obj.getOpenPrizeTime().substring(obj.getOpenPrizeTime().indexOf("h") + 1)));
		    }catch (Exception e){
		        e.printStackTrace();
				// Any failure, including an unparsable time, yields null, and onPostExecute then
				// uses 18:15 today.
				instance = null;
		    }
			return instance;
		}

		@Override
		protected void onPostExecute(Calendar result) {
				openPrizeTime = result;
			if(openPrizeTime == null) {
				openPrizeTime = Calendar.getInstance();
				openPrizeTime.set(Calendar.HOUR_OF_DAY, 18);
				openPrizeTime.set(Calendar.MINUTE, 15);
			}
			// After the opening time no numbers can be sent. Before it, the popup opens only while
			// the sent-today flag is below 1, which is -1 after a daily reset and 1 after a
			// successful post.
			if (Calendar.getInstance().compareTo(openPrizeTime) > 0) {
				if(!isFirstLoad) makeToast("Bạn chỉ được chọn số kết cho Xổ số Miền Bắc trước 18:15 hằng ngày");
			}else if(PreferenceUtility.readInteger(Account_CustomerLoto_History.this, "thamkhaoxs_SOKET_TODAY", -1) < 1) {
				if(layoutPostMessage.getVisibility() != View.VISIBLE) togglePopupPostMessage();
			}else {
				if(!isFirstLoad) makeToast("Bạn đã gửi số kết cho ngày hôm nay");
			}
			// From here on the popup check also shows its toasts, since the first automatic pass
			// is over.
			isFirstLoad = false;
		}
	}
	
	/* asyncTask loads a page of the customer's loto history */
	private class ProgressTask extends AsyncTask<String, Void, Boolean> {
		/**
		 * taskCode is never assigned in this class.
		 */
		private String taskCode;
		private ProgressDialog dialog;
		public ProgressTask(ProgressDialog progressDialog) {
			this.dialog = progressDialog;
		}

		@Override
		protected void onPreExecute() {
			// The blocking dialog is shown only for the first page; later pages show the
			// pull-to-refresh indicator instead.
			if(pageIndex == 0 ){
				dialog.setMessage(getString(R.string.msgloading));
				dialog.show();
			}
			isLoading = true;
		}

		@Override
		protected void onPostExecute(final Boolean success){
			if (success) {
				// An empty later page means the end of the history, so pageIndex is stepped back
				// and the next pull asks for the same page again.
				if (tmpCustomerLotosArray.size()<=0) {
					if(pageIndex == 0 ){
						makeToast(getString(R.string.No_Record_Found));
					}else{
						pageIndex--;
					}
				} else {
					// The shown rows are replaced, not appended, so each load shows only the page
					// just fetched.
					array.clear();
					for (int i = 0; i < tmpCustomerLotosArray.size(); i++) {
						// The points label uses the first row: in range mode it shows the weekly
						// points passed in the extras, otherwise the customer score carried by
						// that row.
						if(i==0){
						    if(dateFromStr != null && dateFromStr.length() > 0){
								pointCounter = "Số "+ getString(R.string.Point_Unit) +" trong tuần: <font color='red'>"+points+"</font> " + getString(R.string.Point_Unit);
						    }else{
								pointCounter = "Số "+ getString(R.string.Point_Unit) +" hiện tại: <font color='red'>"+tmpCustomerLotosArray.get(i).getCustomerScore()+"</font> " + getString(R.string.Point_Unit);
						    }
							lblWinCounter.setText(Html.fromHtml(pointCounter));
						}
						
						// In range mode each row's play date is rebuilt and kept only inside
						// dateFrom to dateTo, both ends inclusive. Without a range every row is
						// kept.
						if(dateFromStr != null && dateFromStr.length() > 0){
							Calendar mCalendar = Calendar.getInstance();
							String day="", month="", year="";
							String[] datePlaySplit = tmpCustomerLotosArray.get(i).getPlayDate().split("/");
							if(datePlaySplit.length==2){ // play date without a year
								// The day is the second space-separated token of the first part:
								// "X 05/03" gives day "05" and month "03". A month after the
								// current month is taken as last year, so "X 20/12" read in
								// February gets last year.
								day = datePlaySplit[0].split(" ")[1];
								month = datePlaySplit[1];
								if(Integer.valueOf(month) <= mCalendar.get(Calendar.MONTH)+1){
									year = "" + mCalendar.get(Calendar.YEAR);
								}else{
									year = "" + (mCalendar.get(Calendar.YEAR) - 1);
								}
							}else if (datePlaySplit.length==3){
								day = datePlaySplit[0].split(" ")[1];
								month = datePlaySplit[1];
								year = datePlaySplit[2];
							}
							// If parsing fails the play date stays at the current time and is
							// compared as such.
							Date playDate = new Date();
							try {
								playDate = sdf.parse(day+"-"+month+"-"+year);
							} catch (ParseException e) {
								e.printStackTrace();
							}
							if(playDate.compareTo(dateFrom) >= 0 && playDate.compareTo(dateTo) <= 0){
								array.add(tmpCustomerLotosArray.get(i));
							}
						}else array.add(tmpCustomerLotosArray.get(i));
					}
					arrayAdapter.notifyDataSetChanged();
				}
				isLoading = false;
				// Only the first successful load goes on to the popup check; later loads such as
				// pulls or the reload after posting do not.
				if(isFirstLoad) checkToShowPopupSoKet();
			} else {
				isLoading = false;
				// On failure an advanced page index is stepped back so the same page is tried
				// again.
				if(pageIndex > 0) pageIndex--;
				makeToast(getString(R.string.connect_err));
			}
			if (dialog.isShowing()) {
				dialog.dismiss();
			}

			// Closes the refresh indicator on every outcome, including loads that did not come
			// from a pull.
			if(listCustomerLotos != null) listCustomerLotos.onRefreshComplete();
		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}

		@Override
		protected Boolean doInBackground(final String... args){
			boolean ok = false;
			try {
				// The list is cleared first, so it is empty if the service call throws before the
				// assignment.
				tmpCustomerLotosArray.clear();
	            JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequest(Account_CustomerLoto_History.this);
	            // Asks for the history of the customer being viewed, not of the device's own
	            // account.
	            mJsonRequest.setCustomerId(Integer.valueOf(customerId));
				tmpCustomerLotosArray = CustomerLotosJsonImp.GetByCustomerPaging(Account_CustomerLoto_History.this, Config.FORUM_SERVICES_HOSTDOMAIN(), mJsonRequest, pageIndex,rowsAmount);
				ok=true;

			} catch (Exception e) {
				Log.e("Loading SMS", "error", e);
				ok = false;
			}
			return ok;
		}
	}
	
	/**
	 * Posts currentMessage to the forum service and returns a pair of server status and message,
	 * or "-1" with a system-error text if the call throws.
	 */
	private class AsyncSendComment extends AsyncTask<String, Void, String[]> {
		@Override
		protected void onPreExecute(){
		}

		@Override
		protected String[] doInBackground(String... params) {
	        String[] response;
			try {
				JsonResponse mJsonResponse = MessagesJsonImp.MessagesPost(Account_CustomerLoto_History.this,Config.FORUM_SERVICES_HOSTDOMAIN(), currentMessage);
				response = new String[] { mJsonResponse.getStatus(), mJsonResponse.getResultmsg()};
	        } catch (Exception e)
	        {
	            e.printStackTrace();
	            response = new String[] { "-1", getString(R.string.msgSystemError) };
	        }
	        return response;
	    }

		@Override
		protected void onPostExecute(String[] result) {
			try{
				// On success the popup is cleared and closed, today's numbers are stored so
				// loadchooseLoto locks them, the day is marked as sent with 1, and the current
				// page is reloaded to show the new entry.
				if (result[0].equals("1")) {
					txtLotoChoose1.setText("");
					txtLotoChoose2.setText("");
					txtLotoChoose3.setText("");
					txtLotoChoose4.setText("");
					txtPostMessageContent.setText("");
					if(layoutPostMessage.getVisibility() == View.VISIBLE) togglePopupPostMessage();
					//Luu choose Loto
					PreferenceUtility.writeString(Account_CustomerLoto_History.this, "thamkhaoxs_loto_choose_number1", cloto1);
					PreferenceUtility.writeString(Account_CustomerLoto_History.this, "thamkhaoxs_loto_choose_number2", cloto2);
					PreferenceUtility.writeString(Account_CustomerLoto_History.this, "thamkhaoxs_loto_choose_number3", cloto3);
					PreferenceUtility.writeString(Account_CustomerLoto_History.this, "thamkhaoxs_loto_choose_number4", cloto4);
					hideKeyboard();
					PreferenceUtility.writeInteger(Account_CustomerLoto_History.this, "thamkhaoxs_SOKET_TODAY", 1);
					
					ProgressDialog progress = new ProgressDialog(Account_CustomerLoto_History.this);
			    	new ProgressTask(progress).execute();
				} else {
					Toast.makeText(getBaseContext(), result[1], Toast.LENGTH_LONG).show();
				}
			}catch(Exception e){
				// A failure while updating views or preferences is reported as a general system
				// error.
				e.printStackTrace();
				Toast.makeText(getBaseContext(), getString(R.string.msgSystemError), Toast.LENGTH_LONG).show();
			}
		}
	}
}
