/*
 * Shows one discussion topic as a paged, expandable message list, and lets the user post messages,
 * reply, like, and set a nickname. In lottery group "1" a post can also carry up to four two-digit
 * loto picks. onCreate reads the intent extras and builds the views, then starts three things in
 * parallel: the first page load (AsyncLoadComment), the prize-time lookup (AsyncGetOpenPrizeTime),
 * and the account chain getCustomerId → AsyncCustomerInit → getNickName → AsyncCustomerProfile.
 * The background tasks and the click handlers share state held in fields: customerId,
 * customerNickname, the paging flags, the cloto picks and openPrizeTime. A Timer also polls live
 * results every 15 seconds and hands UI work to the main-thread handler, which fills the live
 * banner.
 */
package com.sysalin.xosotructiepv2.discussion.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.handmark.pulltorefresh.PullToRefreshBase;
import com.handmark.pulltorefresh.PullToRefreshExpandableListView;
import com.torberel.commonobjects.JsonRequest;
import com.torberel.commonobjects.JsonResponse;
import com.torberel.libaccount.objects.base.CustomersJson;
import com.torberel.libaccount.objects.imp.CustomersJsonImp;
import com.torberel.libforum.objects.base.CustomerLotosJson;
import com.torberel.libforum.objects.base.MessageLikes;
import com.torberel.libforum.objects.base.MessagesJson;
import com.torberel.libforum.objects.imp.MessageLikesImp;
import com.torberel.libforum.objects.imp.MessagesJsonImp;
import com.torberel.liblotteries.object.base.LotMsg;
import com.torberel.liblotteries.object.base.LotteryPrize;
import com.torberel.liblotteries.object.imp.LotMsgImp;
import com.torberel.libutility.CommonUtility;
import com.torberel.libutility.DateTimeUtility;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.account.activity.Account_TopReputation_CusLotoByDay_Tab;
import com.sysalin.xosotructiepv2.adapter.MessageAdapter;
import com.sysalin.xosotructiepv2.common.AnalyticsApplication;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.activities.ketqua.LiveActivity;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DiscussionGroup extends Activity implements View.OnClickListener,AbsListView.OnScrollListener{
	
	private String topicId;
	private String groupId;
	private String topicTitle;
	private PullToRefreshExpandableListView lstTopic;
	private TextView tvUpdateNickMessage;
	private TextView tvPostMessageTitle;
	private TextView tvTopicTitle;
	private Button btnPostMessConfirm;
	private Button btnPostMessCancel;
	private EditText txtPostMessageContent;
	private LinearLayout layoutPostMessage;
	private LinearLayout layoutChooseLoto;
	private LinearLayout layoutUpdateNick;
	private EditText txtLotoChoose1;
	private EditText txtLotoChoose2;
	private EditText txtLotoChoose3;
	private EditText txtLotoChoose4;
	private Button btnLotoReport;
	private Button btnLoto;
	private Button btnUpdateNickConfirm;
	private Button btnUpdateNickCancel;
	private EditText txtNickName;
	private ExpandableListView lstComment;
	private ProgressDialog progress;
	private AsyncLoadComment taskLoadComment;
	private AsyncSendComment taskSendComment;
	private MessageAdapter messageAdapter;
	private RelativeLayout live_layout;
	/**
	 * Zero-based page for the next AsyncLoadComment. Page 0 replaces the adapter's list, and any
	 * higher page is added to it.
	 */
	private int pageIndex = 0;
	/**
	 * Is 1 when the last page came back full, so scrolling to the top may fetch another page. Is 0
	 * once a short page shows nothing older remains.
	 */
	private int isEnd = 1;
	/**
	 * Parent message id for the next post. It is 0 for a top-level message and is set by
	 * btnReplyClick for a reply.
	 */
	private int replymessId = 0;
	/**
	 * Rows requested per page from the forum service.
	 */
	private int rowsAmount = 20;
	private Button btnTogglePopupMessage;
	/**
	 * The picks as normalised by postMessage. After a successful send they are saved to
	 * preferences, and loadchooseLoto later locks those slots.
	 */
	private String cloto1,cloto2,cloto3,cloto4;
	/**
	 * Stays empty until getCustomerId reads preferences. A stored value of "0" means no account
	 * has been registered yet.
	 */
	private String customerId="";// account_init put here
	private String customerNickname="";// account_init put here
	private String messlikeId="";
	/**
	 * Built on the main thread by postMessage and read by AsyncSendComment on its background
	 * thread.
	 */
	private MessagesJson currentMessage;
	/**
	 * Starts as the current time and is replaced by AsyncGetOpenPrizeTime. Picks are accepted only
	 * while the current time is before this value.
	 */
	private Calendar openPrizeTime = Calendar.getInstance();
	/**
	 * Starts true, so both onScroll and pull-to-refresh are ignored until the first page has
	 * finished loading.
	 */
	private boolean isLoading = true;
	/**
	 * Holds only the most recently fetched page, not the whole list shown in the adapter.
	 */
	private ArrayList<MessagesJson> array = new ArrayList<MessagesJson>();
	private View headerView;
	private TextView live_msg,live_msg_result;

	Timer mTimer;
	TimerTask mTimerTask;
	/**
	 * Created together with the activity, so the Runnables that doTimerTask posts to it run on the
	 * main thread and may touch views.
	 */
	final Handler handler = new Handler();
	int notifyStatusId = 1;
	int minInterval =45000;
	int maxInterval = 60000;
	/**
	 * Is true when every live lottery reports status "1". In that case the live banner is hidden.
	 */
	private boolean finished =true;
	private List<LotMsg> arrayLot = new ArrayList<LotMsg>(); 
	InterstitialAd mInterstitialAd;
	/**
	 * Grid of 4 lotteries by 9 prizes. Each flag turns true once that prize's range has been
	 * shown, so each result appears in the banner only once.
	 */
	private ArrayList<ArrayList<Boolean>> l_status = new ArrayList<ArrayList<Boolean>>();
	private static Tracker mTracker;
	/**
	 * The extras must be read before initControls, because the topic title is set from topicTitle
	 * there. initControls must run before progress.show(), because it creates the ProgressDialog.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_discussion_group1);
		groupId = getIntent().getExtras().getString("groupId");
		topicId = getIntent().getExtras().getString("topicId");
		topicTitle = getIntent().getExtras().getString("topicTitle");
		// Cancels any earlier timer before doTimerTask starts a new one, so only one polling loop
		// runs.
		stopTask();
		initControls();
		if(DeviceUtility.checkNetworkEnable(this, true)){
			progress.setMessage(getString(R.string.msgloading));
			progress.show();
			// The first load uses pageIndex 0, so the adapter is filled from scratch and stacked
			// from the bottom.
			taskLoadComment = new AsyncLoadComment();
			taskLoadComment.execute();
			AsyncGetOpenPrizeTime taskgetPrizeTime = new AsyncGetOpenPrizeTime();
			taskgetPrizeTime.execute(groupId);
			// Starts the account chain. It may show a permission dialog or start network tasks
			// that finish after this method returns.
			getCustomerId();
		}else{
			Toast.makeText(getBaseContext(),R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG).show();
		}
		
		ImageView homeBtn = (ImageView) findViewById(R.id.homeLogo);
		homeBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent newActivity = new Intent(DiscussionGroup.this, MainNewActivity.class);
				// Clears the whole task stack, so the home screen becomes the only activity and
				// this one is finished.
				newActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(newActivity);
				DiscussionGroup.this.finish();
			}
		});
		
		// Live result status
		for(int i=0;i<4;i++){
			ArrayList<Boolean> statusArr = new ArrayList<Boolean>();
			for(int j=0;j<9;j++){
				statusArr.add(false);
			}
			l_status.add(statusArr);
		}
		l_status.get(0).get(1).equals(true);
		// Polling begins at once (delay 0), but fetchLiveLot returns null outside the draw
		// windows.
		doTimerTask();
		
		//Admod
		mInterstitialAd=new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAd_publisher_ID));
		// The ad is loaded in advance here and only shown from onBackPressed.
		requestNewInterstitial();
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		mTracker = application.getDefaultTracker();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		groupId = getIntent().getExtras().getString("groupId");
		topicId = getIntent().getExtras().getString("topicId");
		topicTitle = getIntent().getExtras().getString("topicTitle");
		try{
			mTracker.setScreenName("Image~DiscussionGroup");
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Looks up and wires every view. Clicks on the popups, the buttons and the toggle all go to
	 * this activity's onClick.
	 */
	private void initControls(){
		progress = new ProgressDialog(this);
		live_layout = (RelativeLayout) findViewById(R.id.live_layout);
		btnTogglePopupMessage = (Button)findViewById(R.id.btn_toggle_popup_message);
		btnTogglePopupMessage.setOnClickListener(this);
		btnLotoReport = (Button)findViewById(R.id.post_message_loto_report);
		btnLotoReport.setOnClickListener(this);
		btnLoto = (Button)findViewById(R.id.post_message_loto);
		btnLoto.setOnClickListener(this);
		tvPostMessageTitle = (TextView)findViewById(R.id.post_message_title);
		live_msg = (TextView)findViewById(R.id.live_msg);
		live_msg_result = (TextView)findViewById(R.id.live_msg_result);
		txtLotoChoose1 = (EditText)findViewById(R.id.choose_loto1);
		txtLotoChoose2 = (EditText)findViewById(R.id.choose_loto2);
		txtLotoChoose3 = (EditText)findViewById(R.id.choose_loto3);
		txtLotoChoose4 = (EditText)findViewById(R.id.choose_loto4);
		// Each of the four pick fields moves focus to the next field once it holds two characters.
		// The fourth field moves focus to the message box, which is assigned further down but
		// before any typing can happen.
		txtLotoChoose1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {  
            	if(s.length()==2){
            		txtLotoChoose2.requestFocus();
            	}
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {}
        });
		txtLotoChoose2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {  
            	if(s.length()==2){
            		txtLotoChoose3.requestFocus();
            	}
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {}
        });
		txtLotoChoose3.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {  
            	if(s.length()==2){
            		txtLotoChoose4.requestFocus();
            	}
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {}
        });
		txtLotoChoose4.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {  
            	if(s.length()==2){
            		txtPostMessageContent.requestFocus();
            	}
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {}
        });
		txtPostMessageContent = (EditText)findViewById(R.id.post_message_content);
		btnPostMessConfirm = (Button)findViewById(R.id.post_message_btn_confirm);
		btnPostMessConfirm.setOnClickListener(this);
		btnPostMessCancel = (Button)findViewById(R.id.post_message_btn_cancel);
		btnPostMessCancel.setOnClickListener(this);
		layoutPostMessage = (LinearLayout)findViewById(R.id.layout_post_message);
		layoutPostMessage.setOnClickListener(this);
		layoutChooseLoto = (LinearLayout)findViewById(R.id.layout_choose_loto);
		
		txtNickName = (EditText)findViewById(R.id.ed_update_nick);
		btnUpdateNickConfirm = (Button)findViewById(R.id.update_nick_btn_confirm);
		btnUpdateNickConfirm.setOnClickListener(this);
		btnUpdateNickCancel = (Button)findViewById(R.id.update_nick_btn_cancel);
		btnUpdateNickCancel.setOnClickListener(this);
		tvUpdateNickMessage = (TextView)findViewById(R.id.update_nick_message);
		tvUpdateNickMessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Util.openNotice(DiscussionGroup.this, 32);
			}
		});
		layoutUpdateNick = (LinearLayout)findViewById(R.id.layout_update_nick);
		layoutUpdateNick.setOnClickListener(this);
		
		tvTopicTitle = (TextView) findViewById(R.id.topic_title);
		tvTopicTitle.setText(topicTitle);
		
		lstTopic = (PullToRefreshExpandableListView)findViewById(R.id.listTopic);
		// Only pulling from the bottom triggers a refresh. A refresh resets paging to page 0 and
		// reloads the list.
		lstTopic.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		lstTopic.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
	        @Override
	        public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
	        	// If a load is already running, the pull is only ended with onRefreshComplete, so
	        	// a second task never starts.
	        	if(!isLoading){
		        	isEnd = 1;
		            pageIndex = 0;
		            taskLoadComment = new AsyncLoadComment();
		    		taskLoadComment.execute();
	        	}else{
	        		lstTopic.onRefreshComplete();
	        	}
	        }
	    });
		lstComment = lstTopic.getRefreshableView();
		lstComment.setGroupIndicator(null);
		lstComment.setChildIndicator(null);
		lstComment.setCacheColorHint(0);
		// add loadings indicator on header.
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);            
		// The loading header is added as a non-selectable header and stays hidden until a full
		// page suggests older pages exist.
		headerView = inflater.inflate(R.layout.listview_loading, null, false);
		headerView.setVisibility(View.GONE);
		lstComment.addHeaderView(headerView, null, false);
		// set array to listview
		array = new ArrayList<MessagesJson>();
		messageAdapter = new MessageAdapter(this);
		lstComment.setAdapter(messageAdapter);
		lstComment.setOnScrollListener(this);
		
		live_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent newActivity = new Intent(DiscussionGroup.this, LiveActivity.class);
				// Request code 1 is passed, but this activity's shown code does not override
				// onActivityResult.
				startActivityForResult(newActivity,1);
			}
		});
	}
	
	/**
	 * Customer id "0" (the default) means no registered account. Registration starts only after
	 * READ_PHONE_STATE is granted or the dialog's button has requested it. If an account already
	 * exists, the flow goes straight to the nickname lookup.
	 */
	private void getCustomerId(){
		customerId = PreferenceUtility.readString(this, "thamkhaoxs_account_id", "0");
		if(customerId.equals("0")){
			int permissionCheck = ContextCompat.checkSelfPermission(DiscussionGroup.this,Manifest.permission.READ_PHONE_STATE);	
			if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
				final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
				alertDialogBuilder.setTitle(getString(R.string.READ_PHONE_STATE_title));
					
				alertDialogBuilder
					.setMessage(getString(R.string.READ_PHONE_STATE_msg))
					.setCancelable(false)
					.setPositiveButton("Đồng ý",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							// Request code 1 is matched in onRequestPermissionsResult, which then
							// starts AsyncCustomerInit.
							ActivityCompat.requestPermissions(DiscussionGroup.this,
									new String[]{Manifest.permission.READ_PHONE_STATE},
									1);
							
						}
					});
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
			}
			else{
				executeAsyncCustomerInit();
			}
		}
		else{
			getNickName();
		}
	}
	private void executeAsyncCustomerInit(){
		//get info
		AsyncCustomerInit taskinit = new AsyncCustomerInit();
		taskinit.execute();
	}
	/**
	 * For request code 1, registration runs whatever grantResults holds, so it is attempted even
	 * when the user denies the permission.
	 */
	@Override
	 public void onRequestPermissionsResult(int requestCode,
	         String permissions[], int[] grantResults) {
	     switch (requestCode) {
	         case 1: {
        		executeAsyncCustomerInit();
	         }
	     }
	 }
	/**
	 * Only an empty cached nickname costs a network call. AsyncCustomerProfile then either caches
	 * the server's nickname or opens the nickname popup.
	 */
	private void getNickName(){
		customerNickname = PreferenceUtility.readString(this, "thamkhaoxs_account_nickname","");
		if(customerNickname.equals("")){
			AsyncCustomerProfile taskProfile = new AsyncCustomerProfile();
			taskProfile.execute();
		}
	}

	/**
	 * Fires on every scroll callback. A new page is fetched only when the top row is visible, more
	 * pages may exist and no load is running. isLoading is set in onPreExecute, which runs
	 * synchronously inside execute(), so repeated callbacks cannot start a second task.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		if(firstVisibleItem==0 && isEnd == 1 && !isLoading){
			pageIndex++;
			taskLoadComment = new AsyncLoadComment();
			taskLoadComment.execute();
		}
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.post_message_loto:
				// Tab index 2 of the account screen. The loto report button below opens tab 3.
				Intent i1 = new Intent(this, Account_TopReputation_CusLotoByDay_Tab.class);
				i1.putExtra("activeTab", 2);
				startActivity(i1);
				break;
			case R.id.post_message_btn_confirm:
				postMessage();
				break;
			case R.id.post_message_btn_cancel:
				// Cancel clears all four picks and the text before closing the popup, so nothing
				// stale is shown the next time it opens.
				txtLotoChoose1.setText("");
				txtLotoChoose2.setText("");
				txtLotoChoose3.setText("");
				txtLotoChoose4.setText("");
				txtPostMessageContent.setText("");
				togglePopupPostMessage();
				break;
			case R.id.post_message_loto_report:
				Intent i2 = new Intent(this, Account_TopReputation_CusLotoByDay_Tab.class);
				i2.putExtra("activeTab", 3);
				startActivity(i2);
				break;
			case R.id.update_nick_btn_confirm:
				String nickName = txtNickName.getText().toString().trim();
				// The validator returns an empty string for a valid nickname and a message
				// otherwise. That message is what the toast shows.
				String nickNameValidate = CommonUtility.validateNickName(nickName,this);
				if(nickNameValidate!=null && nickNameValidate.length()<=0){
					AsyncCustomerUpdateNick taskUpdateNick = new AsyncCustomerUpdateNick();
					taskUpdateNick.execute(nickName);
				}else{
					Toast.makeText(getBaseContext(), nickNameValidate, Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.update_nick_btn_cancel:
				// Cancelling the nickname popup closes the whole activity.
				finish();
				break;
			case R.id.btn_toggle_popup_message:
				// Posting needs a nickname. Without one, the nickname popup opens instead of the
				// post popup.
				if(customerNickname==null || customerNickname.equals("")){
					togglePopupUpdateNick();
				}else{
					// The toggle button always starts a top-level post, so any earlier reply
					// target is cleared here.
					replymessId = 0;
					if(groupId.equals("1")){
						layoutChooseLoto.setVisibility(View.VISIBLE);
						btnLoto.setVisibility(View.VISIBLE);
						btnLotoReport.setVisibility(View.VISIBLE);
						// loadchooseLoto enables only the empty pick fields. After the prize time,
						// all four fields are then disabled below.
						loadchooseLoto();
						if(openPrizeTime.after(Calendar.getInstance())){
							tvPostMessageTitle.setText(R.string.msgSelectLoto);
						}else{
							tvPostMessageTitle.setText(R.string.empty);
							txtLotoChoose1.setEnabled(false);
							txtLotoChoose2.setEnabled(false);
							txtLotoChoose3.setEnabled(false);
							txtLotoChoose4.setEnabled(false);
						}
					}else{
						
						tvPostMessageTitle.setText(R.string.empty);
						layoutChooseLoto.setVisibility(View.GONE);
						btnLoto.setVisibility(View.GONE);
						btnLotoReport.setVisibility(View.GONE);
					}
					togglePopupPostMessage();
				}
				break;
		}
	}
	@Override
	public void onBackPressed() {
		if(layoutUpdateNick.getVisibility()==View.VISIBLE){
			togglePopupUpdateNick();
		}else if(layoutPostMessage.getVisibility()==View.VISIBLE){
			togglePopupPostMessage();
		}else{
			// The interstitial is shown now if it has already loaded, or once it finishes loading
			// after this listener is set.
			if(mInterstitialAd.isLoaded()){
				mInterstitialAd.show();
			}
			mInterstitialAd.setAdListener(new AdListener(){
				@Override
				public void onAdLoaded(){
					if(mInterstitialAd.isLoaded()){
						mInterstitialAd.show();
					}
				}
			});
			super.onBackPressed();
		}
	}
	
	/**
	 * Picks are kept per day in preferences. When DateTimeUtility reports a positive day
	 * difference from the stored date, all four slots are cleared and the stored date becomes
	 * today. Fields that already hold a saved pick are disabled, so a pick saved that day cannot
	 * be edited.
	 */
	private void loadchooseLoto(){
		String lastChooseDate = PreferenceUtility.readString(this, "thamkhaoxs_loto_choose_date", "01/01/2013");
		Calendar lupdate = Calendar.getInstance();
		SimpleDateFormat sdformat = new SimpleDateFormat("dd/MM/yyyy");
		try {
			// If the stored date cannot be parsed, lupdate keeps the current time and only the
			// stack trace is printed.
			lupdate.setTime(sdformat.parse(lastChooseDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long dayCount = DateTimeUtility.calculateDeltaInDays(Calendar.getInstance(), lupdate);
		if(dayCount>0){
			PreferenceUtility.writeString(this,"thamkhaoxs_loto_choose_number1","");
			PreferenceUtility.writeString(this,"thamkhaoxs_loto_choose_number2","");
			PreferenceUtility.writeString(this,"thamkhaoxs_loto_choose_number3","");
			PreferenceUtility.writeString(this,"thamkhaoxs_loto_choose_number4","");
			PreferenceUtility.writeString(this,"thamkhaoxs_loto_choose_date", sdformat.format(Calendar.getInstance().getTime()));
		}
		cloto1 = PreferenceUtility.readString(this, "thamkhaoxs_loto_choose_number1","");
		cloto2 = PreferenceUtility.readString(this, "thamkhaoxs_loto_choose_number2","");
		cloto3 = PreferenceUtility.readString(this, "thamkhaoxs_loto_choose_number3","");
		cloto4 = PreferenceUtility.readString(this, "thamkhaoxs_loto_choose_number4","");
		
		txtLotoChoose1.setText(cloto1);
		txtLotoChoose2.setText(cloto2);
		txtLotoChoose3.setText(cloto3);
		txtLotoChoose4.setText(cloto4);
		txtLotoChoose1.setEnabled(txtLotoChoose1.getText().toString().equals(""));
		txtLotoChoose2.setEnabled(txtLotoChoose2.getText().toString().equals(""));
		txtLotoChoose3.setEnabled(txtLotoChoose3.getText().toString().equals(""));
		txtLotoChoose4.setEnabled(txtLotoChoose4.getText().toString().equals(""));
	}
	
	/**
	 * Rejects an empty trimmed message. It then builds a comma-separated pick list from the
	 * enabled pick fields only, and sends the message with AsyncSendComment. The result and its UI
	 * handling come back in AsyncSendComment.onPostExecute.
	 */
	private void postMessage(){
		String commentstr = txtPostMessageContent.getText().toString().trim();
		if (commentstr.length() < 1) {
			Toast.makeText(getBaseContext(),getString(R.string.Comment_Requi),
					Toast.LENGTH_LONG).show();
		} else {
			if (DeviceUtility.checkNetworkEnable(this, true)) {
				if(customerId.equals("")){
					// getCustomerId may start asynchronous work, so customerId can still be
					// unchanged when it is used below.
					getCustomerId();
				}
				String lotoList = "";
				// Duplicate picks are filtered unless the string resource isAlowDuplicate is
				// exactly "true".
				boolean isAlowDuplicate = getString(R.string.isAlowDuplicate).equals("true");
				if(txtLotoChoose1.isEnabled()){
					cloto1 = txtLotoChoose1.getText().toString().trim();
					// A single digit is zero-padded: "7" becomes "07". With fields "1", "23", "45"
					// and "67" the list is "01,23,45,67".
					if(cloto1.length()==1){
						cloto1 = "0"+cloto1;
					}
					lotoList+=cloto1;
				}
				if (txtLotoChoose2.isEnabled()){
					cloto2 = txtLotoChoose2.getText().toString().trim();
					if(cloto2.length()==1){
						cloto2 = "0"+cloto2;
					}
					// A pick already found in the list built so far, or equal to an earlier
					// field's raw text, is replaced with an empty string.
					if(!isAlowDuplicate && (lotoList.indexOf(cloto2)>=0 || txtLotoChoose1.getText().toString().equals(cloto2))){
						cloto2="";
					}
					// A comma is inserted only when the list is non-empty and does not already end
					// with one.
					lotoList+=(((!lotoList.equals("") && !lotoList.endsWith(","))?",":"")+cloto2);
				}
				if (txtLotoChoose3.isEnabled()){
					cloto3 = txtLotoChoose3.getText().toString().trim();
					if(cloto3.length()==1){
						cloto3 = "0"+cloto3;
					}
					if(!isAlowDuplicate && (lotoList.indexOf(cloto3)>=0 || txtLotoChoose1.getText().toString().equals(cloto3)
							|| txtLotoChoose2.getText().toString().equals(cloto3))){
						cloto3="";
					}
					lotoList+=(((!lotoList.equals("") && !lotoList.endsWith(","))?",":"")+cloto3);
				}
				if (txtLotoChoose4.isEnabled()){
					cloto4 = txtLotoChoose4.getText().toString().trim();
					if(cloto4.length()==1){
						cloto4 = "0"+cloto4;
					}
					if(!isAlowDuplicate && (lotoList.indexOf(cloto4)>=0 || txtLotoChoose1.getText().toString().equals(cloto4)
							|| txtLotoChoose2.getText().toString().equals(cloto4) || txtLotoChoose3.getText().toString().equals(cloto4))){
						cloto4="";
					}
					lotoList+=(((!lotoList.equals("") && !lotoList.endsWith(","))?",":"")+cloto4);
				}
				// After the prize time, picks are dropped with a notice, but the message itself is
				// still posted.
				if(openPrizeTime.before(Calendar.getInstance()) && lotoList.length()>0){
					Toast.makeText(this, getString(R.string.HetGioChonSo), Toast.LENGTH_LONG).show();
					lotoList="";
				}
				CustomerLotosJson postLoto = new CustomerLotosJson();
				postLoto.setCustomerLotoId(0);
				// Integer.valueOf needs customerId to be a numeric string here.
				postLoto.setCustomerId(Integer.valueOf(customerId));
				postLoto.setLotoList(lotoList);
				postLoto.setLotteryGroupId(Byte.valueOf(groupId));
				postLoto.setLotteryId((short)0);
				
				currentMessage = new MessagesJson();
				currentMessage.setTopicId(Integer.valueOf(topicId));
				currentMessage.setMessageTitle("");
				// Local time in 12-hour "hh:mm dd/MM" form, stored on the message that is sent.
				currentMessage.setCreated(DateTimeUtility.getCurrentDateTimeString("hh:mm dd/MM"));
				currentMessage.setLotoList(lotoList);
				currentMessage.setMessageContent(commentstr);
				currentMessage.setCustomerId(Integer.valueOf(customerId));
				currentMessage.setAuthor(customerNickname);
				currentMessage.setLotoArr(postLoto);
				currentMessage.setParentId(replymessId);
				
				taskSendComment = new AsyncSendComment();
				taskSendComment.execute();
			} else {
				Toast.makeText(getBaseContext(),getString(R.string.msgCheckNetworkConnect),
						Toast.LENGTH_LONG).show();
			}
		}
	}
	/**
	 * Posts currentMessage to the forum service. Status "1" means success. Any exception in the
	 * background becomes {"-1", system error message}, so onPostExecute always receives two
	 * elements.
	 */
	private class AsyncSendComment extends AsyncTask<String, Void, String[]> {
		@Override
		protected void onPreExecute() {
			progress.setMessage(getString(R.string.msgloading));
			progress.show();
		}
		@Override
		protected void onPostExecute(String result[]) {
			try{
				if (progress.isShowing()) {
					progress.dismiss();
				}
				// On success the inputs are cleared, the popup closes and the picks just sent are
				// saved. loadchooseLoto then treats those slots as taken for the day.
				if (result[0].equals("1")) {
					txtLotoChoose1.setText("");
					txtLotoChoose2.setText("");
					txtLotoChoose3.setText("");
					txtLotoChoose4.setText("");
					txtPostMessageContent.setText("");
					
					if(layoutPostMessage.getVisibility()==View.VISIBLE) togglePopupPostMessage();
					
					PreferenceUtility.writeString(DiscussionGroup.this, "thamkhaoxs_loto_choose_number1", cloto1);
					PreferenceUtility.writeString(DiscussionGroup.this, "thamkhaoxs_loto_choose_number2", cloto2);
					PreferenceUtility.writeString(DiscussionGroup.this, "thamkhaoxs_loto_choose_number3", cloto3);
					PreferenceUtility.writeString(DiscussionGroup.this, "thamkhaoxs_loto_choose_number4", cloto4);
					
					hideKeyboard();
				} else {
					Toast.makeText(getBaseContext(), result[1],
							Toast.LENGTH_LONG).show();
				}
			}catch(Exception ex){
				ex.printStackTrace();
				Toast.makeText(getBaseContext(), getString(R.string.msgSystemError),
						Toast.LENGTH_LONG).show();
			}
			
		}
		@Override
		protected String[] doInBackground(String... arg) {
			String returnStatus[] = null;
			try {
				JsonResponse mJsonResponse  = MessagesJsonImp.MessagesPost(DiscussionGroup.this, 
						Config.FORUM_SERVICES_HOSTDOMAIN(), currentMessage);
				returnStatus = new String[] { mJsonResponse.getStatus(),mJsonResponse.getResultmsg()};
			}catch(Exception ex){
				ex.printStackTrace();
				returnStatus = new String[] {"-1", getString(R.string.msgSystemError) };
			}
			return returnStatus;
		}
	}
	
	/**
	 * Fades in over 200 ms when hidden, or out when visible, then flips the visibility. The fade
	 * direction depends on reading the visibility before the flip.
	 */
	private void togglePopupPostMessage(){
		if(layoutPostMessage.getVisibility()==View.VISIBLE){
			 Animation animate = new AlphaAnimation(1,0.1f);
			 animate.setDuration(200);
			 layoutPostMessage.startAnimation(animate);
		 }
		 else{
			 Animation animate = new AlphaAnimation(0.1f,1);
			 animate.setDuration(200);
			 layoutPostMessage.startAnimation(animate);
		 }
		 layoutPostMessage.setVisibility((layoutPostMessage.getVisibility() == View.VISIBLE)?View.GONE:View.VISIBLE);
	}
	private void togglePopupUpdateNick(){
		if(layoutUpdateNick.getVisibility()==View.VISIBLE){
			 Animation animate = new AlphaAnimation(1,0.1f);
			 animate.setDuration(200);
			 layoutUpdateNick.startAnimation(animate);
		 }
		 else{
			 Animation animate = new AlphaAnimation(0.1f,1);
			 animate.setDuration(200);
			 layoutUpdateNick.startAnimation(animate);
		 }
		 layoutUpdateNick.setVisibility((layoutUpdateNick.getVisibility() == View.VISIBLE)?View.GONE:View.VISIBLE);
	}
	//ASYNC TASKS
	/*GET INFO*/
	private class AsyncCustomerProfile extends AsyncTask<String, Void, String> {
		@Override
		protected void onPostExecute(String result) {
			// An empty result covers both a null customer and a customer with no nickname. Either
			// way the user is asked to choose one, and a non-empty result is cached in
			// preferences.
			if(result.equals("")){
				togglePopupUpdateNick();
			}
			else{
				customerNickname = result;
				PreferenceUtility.writeString(DiscussionGroup.this, "thamkhaoxs_account_nickname", customerNickname);
			}
		}
		@Override
		protected String doInBackground(String... arg) {
			String nickName = "";
			CustomersJson customer = new CustomersJson();
			JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequest(DiscussionGroup.this);
			customer = CustomersJsonImp.GetInfo(DiscussionGroup.this,Config.ACCOUNT_SERVICES_HOSTDOMAIN(), mJsonRequest);
			if(customer!=null){
				nickName = customer.getNickName();
			} 
			return nickName;
		}
	}
	
	/*UPDTE NICK NAME*/
	private class AsyncCustomerUpdateNick extends AsyncTask<String, Void, String[]> {
		@Override
		protected void onPreExecute() {
			progress.setMessage(getString(R.string.msgloading));
			progress.show();
		}
		@Override
		protected void onPostExecute(String result[]) {
			if (progress.isShowing()) {progress.dismiss();}
			if(result[0].equals("1")){
				togglePopupUpdateNick();
				hideKeyboard();
			}
			else{
				Toast.makeText(getBaseContext(), result[1], Toast.LENGTH_LONG).show();
			}
		}
		@Override
		protected String[] doInBackground(String... arg) {
			// customerNickname is written here on the background thread: the new name on status
			// "1", otherwise an empty string. A customerId that does not parse lands in the catch
			// and returns status "-1".
			String returnStatus[] = null;
			try {
				CustomersJson customer = new CustomersJson();
				customer.setCustomerId(Integer.parseInt(customerId));
				customer.setNickName(arg[0]);
				customer.setApplicationId(Config.APP_ID());
				customer.setAppPlatformId(Config.APPPLATFORM_ID());
				customer.setBusinessPartnerId(Config.BUSINESS_PARTNER_ID());
				customer.setPlatformId(Config.PLATFORM_ID());
				
				JsonResponse mJsonResponse = CustomersJsonImp.UpdateNickName(DiscussionGroup.this, 
						Config.ACCOUNT_SERVICES_HOSTDOMAIN(), customer);
				if( mJsonResponse.getStatus().equals("1")){
					customerNickname = arg[0];
					PreferenceUtility.writeString(DiscussionGroup.this, "thamkhaoxs_account_nickname", customerNickname);
				}
				else{
					customerNickname = "";
				}
				returnStatus = new String[] { mJsonResponse.getStatus(), mJsonResponse.getResultmsg() };
			} catch (Exception ex) {
				ex.printStackTrace();
				customerNickname = "";
				returnStatus = new String[] {"-1", getString(R.string.msgSystemError) };
			} 
			return returnStatus;
		}
	}
	
	/*INIT ACCOUNT*/
	private class AsyncCustomerInit extends AsyncTask<Void, Void, Boolean> {
		@Override
		protected void onPostExecute(Boolean result) {
			// Without a registered account the screen cannot post, so a failed registration
			// finishes the activity.
			if(result){
				getNickName();
			}
			else{
				finish();
			}
		}
		@Override
		protected Boolean doInBackground(Void... arg) {
			Boolean success = false;
			try {
				JsonResponse mJsonResponse = CustomersJsonImp.Initial(DiscussionGroup.this,
						Config.ACCOUNT_SERVICES_HOSTDOMAIN(), Util.CopyFromConfigToJsonRequest(DiscussionGroup.this));
				// The response status carries the new customer id. An empty status or "0" counts
				// as failure.
				if(!mJsonResponse.getStatus().equals("") && !mJsonResponse.getStatus().equals("0")){
					customerId = mJsonResponse.getStatus();
					PreferenceUtility.writeString(DiscussionGroup.this, "thamkhaoxs_account_id", customerId);
					success = true;
				}
				else{
					success = false;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				success = false;
			}
			return success;
		}
	}
	
	/**
	 * Fetches page pageIndex of the topic into array on a background thread. The main thread then
	 * updates the adapter, the paging flags and the loading header. isLoading is cleared first in
	 * onPostExecute, so even if a later step throws inside the empty catch, loading stays
	 * possible.
	 */
	private class AsyncLoadComment extends AsyncTask<String, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			isLoading = true;
		}

		@Override
		protected void onPostExecute(Boolean success) {
			try {
				isLoading = false;
				if (progress.isShowing()) {progress.dismiss();}
				lstTopic.onRefreshComplete();
				// A page shorter than Config.ROW_PER_PAGE sets isEnd to 0, which stops onScroll
				// from fetching further pages.
				if (array.size() < Config.ROW_PER_PAGE) {
					isEnd = 0;
					headerView.setVisibility(View.GONE);
				} else {
					isEnd = 1;  
					headerView.setVisibility(View.VISIBLE);
				}
				if(pageIndex==0){
					messageAdapter.refreshList(array);
				}else{
					messageAdapter.addList(array);
				}
				messageAdapter.notifyDataSetChanged();
				
				// Every group is expanded, so child rows appear without a tap.
				for (int i = 0; i < messageAdapter.getGroupCount(); i++) {
    				lstComment.expandGroup(i);
    			}
				if(pageIndex==0){
					// The first page is stacked from the bottom. Later pages move the selection to
					// group index Config.ROW_PER_PAGE instead.
					lstComment.setStackFromBottom(true); 
				}else{
					lstComment.setSelectedGroup(Config.ROW_PER_PAGE);
				}
			}catch (Exception ex) {}
		}

		@Override
		protected Boolean doInBackground(String... arg) {
			JsonRequest mJsonRequest = Util
					.CopyFromConfigToJsonRequest(DiscussionGroup.this);
			array = MessagesJsonImp.GetByTopicPaging(DiscussionGroup.this,
					Config.FORUM_SERVICES_HOSTDOMAIN(), mJsonRequest,
					Integer.valueOf(topicId), pageIndex, rowsAmount);
			return true;
		}
	}

	/**
	 * The view's tag holds the adapter group position as a string. The button is disabled before
	 * the request, so this view cannot send a second like.
	 */
	public void btnLikeClick(View v){
		if(v.getTag()!=null){
			v.setEnabled(false);
			messlikeId = ""+messageAdapter.getGroup(Integer.parseInt(v.getTag().toString())).getMessageId();
			AsyncMessageLike tasklike = new AsyncMessageLike();
			tasklike.execute(messlikeId);
			
		}
	}
	
	/**
	 * Makes the next post a reply to the tagged message. The popup title quotes the parent's text
	 * and the pick fields are hidden, because replies carry no picks.
	 */
	public void btnReplyClick(View v){
		if(v.getTag()!=null){
			MessagesJson mess =messageAdapter.getGroup(Integer.parseInt(v.getTag().toString()));
			replymessId = mess.getMessageId();
			tvPostMessageTitle.setText(" \""+mess.getMessageContent()+"\"");
			layoutChooseLoto.setVisibility(View.GONE);
			
			togglePopupPostMessage();
			
		}
	}
	/**
	 * Opening a message thread requires a nickname. Otherwise MessageByParent receives the topic
	 * id and the parent message id.
	 */
	public void btnDetailClick(View v){
		if(v.getTag()!=null){
			if(customerNickname==null || customerNickname.equals("")){
				togglePopupUpdateNick();
			}else{
				Intent intent = new Intent(this, MessageByParent.class);
				MessagesJson parentMessage = messageAdapter.getGroup(Integer.parseInt(v.getTag().toString()));
				intent.putExtra("topicId", topicId);
				intent.putExtra("parentId", parentMessage.getMessageId());
				startActivity(intent);
			}
			
		}
	}
	/**
	 * Sends a like for one message. likedMessId is set in doInBackground and read in
	 * onPostExecute. AsyncTask makes the background write visible to the main thread.
	 */
	private class AsyncMessageLike extends AsyncTask<String, Void, String[]> {
		private String likedMessId;
		@Override
		protected void onPostExecute(String result[]) {
			try {
				if (result[0].equals("1")) {
					// Liked ids are stored as one comma-separated preference string, which is
					// split into a list, updated and joined again.
					String arrLikedMessId = PreferenceUtility.readString(DiscussionGroup.this, "thamkhaoxs_message_like_listid", "");
					List<String> likedId = new ArrayList<String>();
					likedId.addAll(Arrays.asList(arrLikedMessId.split(",")));
					// The stored like list holds at most 100 ids. Once it is full, the oldest
					// entry is dropped and the new id is appended at the end.
					if(likedId.size()<100){
						likedId.add(likedMessId);
					}
					else{
						likedId.remove(0);
						likedId.add(likedMessId);
					}
					arrLikedMessId="";
					for (String string : likedId) {
						arrLikedMessId+=string+",";
					}
					// Drops the trailing comma from the join: ["5", "9"] gives "5,9," and then
					// "5,9".
					if(arrLikedMessId.length()>0) arrLikedMessId = arrLikedMessId.substring(0, arrLikedMessId.length()-1);
					PreferenceUtility.writeString(DiscussionGroup.this, "thamkhaoxs_message_like_listid", arrLikedMessId);
					
					// The adapter is told the id, so it can redraw that message as liked.
					messageAdapter.likeUpdate(likedMessId);
					messageAdapter.notifyDataSetChanged();
				} else {
					Toast.makeText(getBaseContext(), result[1],
							Toast.LENGTH_LONG).show();
				}
			}catch(Exception ex){
				ex.printStackTrace();
				Toast.makeText(getBaseContext(), getString(R.string.msgSystemError),
						Toast.LENGTH_LONG).show();
			}
		}
		@Override
		protected String[] doInBackground(String... arg) {
			String returnStatus[] = null;
			try {
				likedMessId = arg[0];
				MessageLikes mMessageLikes = new MessageLikes();
				mMessageLikes.setCustomerId(Integer.valueOf(customerId));
				mMessageLikes.setCustomerNick(customerNickname);
				mMessageLikes.setMessageId(Integer.valueOf(arg[0]));
				mMessageLikes.setLikeTime(DateTimeUtility.getCurrentDateTimeString("dd-MM-yyyy"));
				JsonResponse mJsonResponse = MessageLikesImp.MessageLikesPost(DiscussionGroup.this,
						Config.FORUM_SERVICES_HOSTDOMAIN(), mMessageLikes);
				returnStatus = new String[] { mJsonResponse.getStatus(), mJsonResponse.getResultmsg() };
			} catch (Exception ex) {
				ex.printStackTrace();
				returnStatus = new String[] {"-1", getString(R.string.msgSystemError) };
			} 
			return returnStatus;
		}
	}
	// hiden keyboard
	private void hideKeyboard(){
		InputMethodManager inputManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		// The window's decor view token is used to close the keyboard, so no focused view is
		// needed.
		inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	}
	/**
	 * Stops the timer, so no more updates are posted to this destroyed activity's views.
	 */
	@Override
    protected void onDestroy(){
        super.onDestroy();
        stopTask();
    } 
	@Override
    public void onStart() {
        super.onStart();
    } 
	
	/***************************************************************************************************************************************************/
	/* Start code lottery_Live */
	/***************************************************************************************************************************************************/
	
	public void doTimerTask() {
		mTimerTask = new TimerTask() {

            public void run() {
                // The TimerTask runs on the timer's thread, where the live results are fetched.
                // Posting to the handler runs the check and the view updates on the thread that
                // created the handler.
                final List<LotMsg> fetchedLot = fetchLiveLot();
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            Calendar calendar = Calendar.getInstance();
                            int hour1 = calendar.get(Calendar.HOUR);
                            int minute = calendar.get(Calendar.MINUTE);
                            int AM_orPM = calendar.get(Calendar.AM_PM);
                            
                            // AM_PM of 1 means afternoon. Group "2" uses hour 4, group "3" hour 5
                            // and group "1" hour 6, each for minutes 15 to 39. Outside these
                            // windows the tick changes nothing.
                            if ((groupId.equals("2") && AM_orPM == 1
    								&& (hour1==4 || hour1==16)
    								&& minute>14 && minute <=39)
									|| (groupId.equals("3") && AM_orPM == 1
											&& (hour1==5 || hour1==17)
											&& minute>14 && minute <=39)
										
									|| (groupId.equals("1") && AM_orPM == 1
											&& (hour1==6 || hour1==18)
											&& minute>14 && minute <=39)){
                            	
		                            	// The fetched list replaces arrayLot only when the network
		                            	// is available. Otherwise the previous list is shown
		                            	// again.
		                            	if (DeviceUtility.checkNetworkEnable(getBaseContext(), true)){ 
		                            		arrayLot = fetchedLot;
		                            	}
			                            //display new results
			                            for(int i=0;i<arrayLot.size();i++){
			                            	LotMsg m_LotteryDetail = arrayLot.get(i);
				    						List<LotteryPrize> l_LotteryPrize = m_LotteryDetail.getLotPrizes();
				    						for(int j=0;j<l_LotteryPrize.size();j++){
				    							LotteryPrize m_LotteryPrize = l_LotteryPrize.get(j);
				    							// A range that still contains "..." has not been
				    							// drawn yet. A drawn range is shown once and then
				    							// flagged in l_status, whose 4-by-9 size bounds i
				    							// and j.
				    							if( !m_LotteryPrize.getRange().contains("...") ){
				    								if(!l_status.get(i).get(j)){
				    									Log.d("print", m_LotteryPrize.getRange());
				    									String m_str;
				    									if ( groupId .equals("1") == true ){
				    										m_str = "Miền Bắc";
				    									}
				    									else{
				    										m_str = m_LotteryDetail.getLotteryName();
				    									}
				    									displayNotification(m_LotteryPrize.getPrize()+" "+m_str+" : ", m_LotteryPrize.getRange());
				    									Log.d("Result", m_LotteryPrize.getRange()+":123");
				    									l_status.get(i).set(j, true);
				    								}
				    							}
				    						}
			                            }
			                            // An empty list sets finished to false, so the banner
			                            // keeps its current visibility.
			                            if(arrayLot.size()>0){
			                            	finished=true;
		                            	}
		                            	else{
		                            		finished = false;
		                            	}
			                            for(int i=0;i<arrayLot.size();i++){
			                            	LotMsg m_LotteryDetail = arrayLot.get(i);
			                            	String status = m_LotteryDetail.getStatus();
		    								// Status "0" shows the banner. The first status other
		    								// than "1" marks the draw unfinished, and the loop
		    								// stops there.
		    								if(status.equals("0")){
		    									live_layout.setVisibility(View.VISIBLE);
		    								}
		    								if(!status.equals("1")){
		    									finished= false;
		    									break;
		    								}
			                            }
			                            if(finished){
			                            	live_layout.setVisibility(View.GONE);
			                            }
		                            }
                            
                        } catch (Exception e) {
                        	e.printStackTrace();
                        }
                    }

                });
            }

        };
        mTimer = new Timer();
        mTimer.schedule(mTimerTask, 0, 15000);
    }
	/*****************************************************************************************************************************************************
	 * DisplayNotification()
	 ******************************************************************************************************************************************************/
	private void displayNotification(String s1,String s2) {
		live_msg.setText(s1);
		live_msg_result.setText(s2);
	}
	
	/**
	 * Runs on the Timer's thread, so the network call stays off the main thread. It returns null
	 * outside the same afternoon windows the handler checks (group "2" at 4, "3" at 5, "1" at 6,
	 * minutes 15 to 39) or when the request fails.
	 */
	private List<LotMsg> fetchLiveLot(){
		Calendar calendar = Calendar.getInstance();
		int hour1 = calendar.get(Calendar.HOUR);
		int minute = calendar.get(Calendar.MINUTE);
		boolean inWindow = calendar.get(Calendar.AM_PM) == 1 && minute>14 && minute <=39
				&& ((groupId.equals("2") && hour1==4) || (groupId.equals("3") && hour1==5) || (groupId.equals("1") && hour1==6));
		if(!inWindow){
			return null;
		}
		try{
			return LotMsgImp.GetLotteryMsgLiveByGroup(Config.LOTTERY_SERVICES_HOSTDOMAIN(), String.valueOf(groupId),
					Util.CopyFromConfigToJsonRequest(getBaseContext()));
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * Cancels and clears the timer and its task. It does nothing when none exist, so onCreate and
	 * onDestroy can both call it.
	 */
	public void stopTask(){
		try{
			if (mTimer != null) {
				mTimer.cancel();
				mTimer = null;
			} 
			if (mTimerTask != null) {
				mTimerTask.cancel();
				mTimerTask = null;
			}
    	}
        catch(Exception ex){
		    ex.printStackTrace();
	    }
	}
	/**
	 * Reads the first live lottery's open time, parsed as hours before "h" and minutes after it:
	 * "18h15" gives 18:15 today. Any failure yields null, and onPostExecute then falls back to
	 * 18:15 today.
	 */
	private class AsyncGetOpenPrizeTime extends AsyncTask<String, Void, Calendar> {
		@Override
		protected void onPostExecute(Calendar result) {
			openPrizeTime = result;
			if(openPrizeTime==null){
				openPrizeTime = Calendar.getInstance();
				openPrizeTime.set(Calendar.HOUR_OF_DAY, 18);
				openPrizeTime.set(Calendar.MINUTE, 15);
			}
		}
		@Override
		protected Calendar doInBackground(String... arg) {
			Calendar rdateTime = null;
			try{
				LotMsg obj = new LotMsg();
				List<LotMsg> list = LotMsgImp.GetLotteryMsgLiveByGroup(Config.LOTTERY_SERVICES_HOSTDOMAIN(), String.valueOf(groupId),
						Util.CopyFromConfigToJsonRequest(DiscussionGroup.this));
				if(list.size()>0){
					obj = list.get(0);
				}
				rdateTime = Calendar.getInstance();
				rdateTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(obj.getOpenPrizeTime().substring(0, obj.getOpenPrizeTime().indexOf("h"))));
				rdateTime.set(Calendar.MINUTE, Integer.parseInt(obj.getOpenPrizeTime().substring(obj.getOpenPrizeTime().indexOf("h")+1)));
			}catch(Exception e){
				e.printStackTrace();
				rdateTime = null;
			}
			return rdateTime;
		}
	}
	// Admod
	private void requestNewInterstitial() {
		// Loads one interstitial. onBackPressed shows it when it is ready, or as soon as it loads.
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}
	/***************************************************************************************************************************************************/
	/* End code Admod */
	/***************************************************************************************************************************************************/
}
