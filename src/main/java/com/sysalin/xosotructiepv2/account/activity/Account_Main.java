/*
 * Runs the account screen. onCreate reads the saved account id, nickname and fee flag, builds the
 * function menu and starts the ad loads. Each onStart checks the network and then either registers
 * a new account (after the phone-state permission, through AsyncCustomerInit) or fetches details
 * (AsyncGetAccountInfo). The two tasks share the customerId, m_Customers and l_ServicePayments
 * fields and one progress dialog, and the first chains into the second. Separately, camera or
 * gallery results become a file path that, once confirmed, is saved under "requestUri" and decoded
 * by getBitmap and loadBitmap to fit 220 by 220 pixels.
 */
package com.sysalin.xosotructiepv2.account.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.torberel.commonobjects.CustomerFunction;
import com.torberel.commonobjects.JsonRequest;
import com.torberel.commonobjects.JsonResponse;
import com.torberel.libaccount.objects.base.CustomersJson;
import com.torberel.libaccount.objects.imp.CustomersJsonImp;
import com.torberel.libpayment.objects.base.SMSPayment;
import com.torberel.libpayment.objects.imp.SMSPaymentImp;
import com.torberel.libutility.CommonUtility;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.torberel.libutility.StringUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapter.CustomerFunctionAdapter;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.UriToUrl;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.activities.forums.ThaoLuanActivity;
import com.sysalin.xosotructiepv2.utilities.activity.ICSAdsView;
import com.sysalin.xosotructiepv2.activities.utils.SettingActivity;
import com.sysalin.xosotructiepv2.activities.accounts.LotoHandBookActivity;
import com.sysalin.xosotructiepv2.activities.accounts.LoginActivity;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;
import com.sysalin.xosotructiepv2.xstt.async.AsyncAdsGetinfo;

import java.util.ArrayList;

/**
 * The background tasks write customerId, m_Customers and l_ServicePayments in doInBackground.
 * Their onPostExecute methods then read these fields on the UI thread, so the fields are the only
 * channel between the two threads.
 */
@SuppressLint("NewApi")
public class Account_Main extends Activity {
	LinearLayout layoutCurrBalance;
	TextView lblNickName;
	TextView lblAccId;
	TextView lblAccBalance;
	TextView lblPoint;
	TextView lblMessage;
	TextView lblVIPFeeMessage;
	ListView listFunctions;	
	private ArrayList<CustomerFunction> array;
	private CustomerFunctionAdapter arrayAdapter;
	ProgressDialog progress;
	private ImageView imgAvarta;
	
	/**
	 * An empty value or "0" means no account exists yet; onStart, initComponents and
	 * AsyncCustomerInit all test for it.
	 */
	String customerId = "";
	String customerNick = "";	
	/**
	 * HTML template whose placeholders are swapped by literal text replacement: "[MÃ TK]" in
	 * initComponents, and the number, amounts and command in AsyncGetAccountInfo.onPostExecute.
	 * Once a placeholder is replaced its text is gone, so later replacements in the same instance
	 * find nothing to change.
	 */
	String sms_charging_guide = "Soạn:  <b><font color='red'>PAY SMS [MÃ TK]</font></b> gửi <b><font color='red'>8736</font></b><br />" +
			"Để nạp <font color='red'>15.000</font> xu vào tài khoản (phí <font color='red'>15000</font>đ)</center>";
	
	String VIPFeeMessage = "<b><i>Phí sử dụng dịch vụ <font color='red'>VIP</font></i>" +
			"<br /><font color='red'>1000</font> XU / 1 Dịch vụ / 1 Ngày sử dụng</b>";
	
	/**
	 * 1 turns on the paid features: the balance row, the SMS guide, the two extra leading menu
	 * items and the payment-list fetch. Any other value hides them, and onItemClickListener then
	 * shifts positions by two.
	 */
	private int feeFlagId;
	
	/**
	 * Target size for avatar decoding, fixed to 220 by 220 in initComponents rather than taken
	 * from the display.
	 */
	private int screenWidth;
	private int screenHeight;
	/**
	 * Path of the avatar image. It is stored in preferences only when the user confirms in
	 * alertSaveImage.
	 */
	private String RequestImage = "";
	/**
	 * MediaStore entry created before a camera capture, kept so onActivityResult can resolve its
	 * path or pass it to UriToUrl.deleteUri.
	 */
	private Uri imageUri = null;
	
	/**
	 * Chosen SMS payment option. It starts empty and is replaced in
	 * AsyncGetAccountInfo.onPostExecute when options exist.
	 */
	private SMSPayment m_ServicePayment = new SMSPayment();	
	CustomersJson m_Customers = new CustomersJson();
	private ICSAdsView icsAds;
	private InterstitialAd mInterstitialAd;
	/**
	 * Filled at most once per activity instance, because doInBackground fetches it only while it
	 * is empty.
	 */
	ArrayList<SMSPayment> l_ServicePayments = new ArrayList<SMSPayment>();
		
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Must run before setContentView or the window feature cannot be applied.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.account_main);		
		icsAds = (ICSAdsView)findViewById(R.id.icsAdsmain);
		// Read before initComponents because the menu contents depend on this flag.
		feeFlagId = PreferenceUtility.readInteger(this, "thamkhaoxs_FeeFlagId", 0);
		
		// The id is needed by initComponents to fill the account code in the SMS guide.
		customerId = PreferenceUtility.readString(this, "thamkhaoxs_account_id", "0");
		customerNick = PreferenceUtility.readString(this, "thamkhaoxs_account_nickname", "");		
	    initComponents();	
	    
	    // The interstitial is requested at creation so it may already be loaded when onBackPressed
	    // checks it; the listener does nothing on load.
	    mInterstitialAd = new InterstitialAd(this);
	 	mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAd_publisher_ID));
	 	requestNewInterstitial();
	 	mInterstitialAd.setAdListener(new AdListener(){
	 		public void onAdLoaded() {
	 		}
	 	});
	    // This runs after initComponents has hidden lblMessage, so with the fee flag set the label
	    // becomes visible again here.
	    if(feeFlagId == 1){
	    	lblMessage.setVisibility(View.VISIBLE);
		    layoutCurrBalance.setVisibility(LinearLayout.VISIBLE);
	    }else{
	    	lblMessage.setVisibility(View.GONE);
		    layoutCurrBalance.setVisibility(LinearLayout.GONE);
	    }	    
	    
	    // When click home button on menu
		ImageView homeBtn = (ImageView) findViewById(R.id.homeLogo);
		homeBtn.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Account_Main.this, MainNewActivity.class);
				// Clearing the task makes MainNewActivity the root of a fresh task; finish also
				// removes this screen.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();		
			}
		});
		updateServiceAds();
	}
	
	/**
	 * When AsyncAdsGetinfo calls completeTask, "thamkhaoxs_ADS_FLAG" (default 1) decides whether
	 * the banner view shows Config.ads or is switched off.
	 */
	private void updateServiceAds(){
		AsyncAdsGetinfo mAdsGetinfo = new AsyncAdsGetinfo() {					
			@Override
			protected void completeTask() {				
				int flag = PreferenceUtility.readInteger(Account_Main.this, "thamkhaoxs_ADS_FLAG", 1);
				if(flag == 1){
					icsAds.setVisibility(View.VISIBLE);
					icsAds.bindAds(Config.ads);
				}else{
					icsAds.offAds();
				}
			}	
		};
		mAdsGetinfo.execute(new Context[]{ Account_Main.this });
	}
	
	@Override
    public void onBackPressed() {	 	
	  
	 	// The ad is shown only if loaded and if Util.displayAd agrees. Back handling then
	 	// continues regardless, so the activity finishes behind the ad.
	 	if (mInterstitialAd.isLoaded() && Util.displayAd(this)) {
	 		 mInterstitialAd.show();
	 	}
	    super.onBackPressed();
	}		
		
	private void requestNewInterstitial() {
	    AdRequest adRequest = new AdRequest.Builder().build();	     
	    mInterstitialAd.loadAd(adRequest);
	}
	
	@Override
	public void onStart(){
		super.onStart();
		// onStart runs every time the screen becomes visible, so returning from any child screen
		// fetches the account again.
		if(!DeviceUtility.checkNetworkEnable(this, true)){
	    	makeToast(getString(R.string.msgCheckNetworkConnect));
	    }else{
			// Registration needs READ_PHONE_STATE first. Without it, a non-cancelable dialog
			// explains why and then asks with request code 1, which onRequestPermissionsResult
			// matches.
			if(TextUtils.isEmpty(customerId) || customerId.equals("0"))
			{
				int permissionCheck = ContextCompat.checkSelfPermission(this,
						Manifest.permission.READ_PHONE_STATE);
				
				if(permissionCheck != PackageManager.PERMISSION_GRANTED){
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
					alertDialogBuilder.setTitle(getString(R.string.READ_PHONE_STATE_title));
					alertDialogBuilder.setMessage(getString(R.string.READ_PHONE_STATE_msg))
					.setCancelable(false)
					.setPositiveButton("Đồng ý", 
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							    ActivityCompat.requestPermissions(Account_Main.this, new String[]{ Manifest.permission.READ_PHONE_STATE }, 1);
							}
						});
					
					AlertDialog alert = alertDialogBuilder.create();						
					alert.show();
				}else{
					initAccount();				
				}
			} else {
				// Load information of account
				getAccountInfo();
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults){
	  // Code 1 calls initAccount whatever grantResults holds, so registration is attempted after
	  // either answer.
	  switch (requestCode) {
	    case 1: {
	      initAccount();
	    }
	  }
	}
	
    private void makeToast(String msg){
    	Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
	
	 /**
	  * Any exception here is only logged, so a failed lookup leaves the later widget fields null.
	  */
	 private void initComponents(){
		 try{
			 lblNickName = (TextView)findViewById(R.id.lblNickName);
			 lblAccId = (TextView)findViewById(R.id.lblAccId);
			 lblAccBalance = (TextView)findViewById(R.id.lblAccBalance);
			 lblPoint = (TextView)findViewById(R.id.lblPoint);
			 lblMessage = (TextView)findViewById(R.id.lblMessage);
			 lblVIPFeeMessage = (TextView)findViewById(R.id.lblVIPFeeMessage);
			 lblVIPFeeMessage.setText(Html.fromHtml(VIPFeeMessage));
			 imgAvarta = (ImageView)findViewById(R.id.imgAvarta);
			 screenWidth = 220;
			 screenHeight = 220;
			 lblMessage.setOnClickListener(btnListener);
			 
			 listFunctions = (ListView)findViewById(R.id.listFunctions);
			 listFunctions.setCacheColorHint(-1286);
			 
			 layoutCurrBalance = (LinearLayout)findViewById(R.id.layoutCurrBalance);			 
			 
			 // The list order is what onItemClickListener indexes. With fees there are seven items
			 // (positions 0 to 6); without fees there are five, starting at the profile item.
			 array = new ArrayList<CustomerFunction>();
			 if(feeFlagId == 1)
			 {
				 array.add(new CustomerFunction(getString(R.string.AddBalance_MenuItem), "", R.drawable.icon_nap_xu_the_cao_sms));
				 array.add(new CustomerFunction(getString(R.string.TransactionLog_MenuItem), "", R.drawable.icon_lich_su_giao_dich));
			 }
			 array.add(new CustomerFunction(getString(R.string.Profile_MenuItem), "", R.drawable.icon_ho_so_cua_toi));
			 array.add(new CustomerFunction(getString(R.string.LotoKetLog_MenuItem), "", R.drawable.icon_nhat_ky_chon_so));
			 array.add(new CustomerFunction(getString(R.string.Inbox_MenuItem), "", R.drawable.icon_hop_thu));
			 array.add(new CustomerFunction(getString(R.string.SytemInbox_MenuItem), "", R.drawable.icon_hop_thu));
			 array.add(new CustomerFunction(getString(R.string.Book_lottery), "", R.drawable.icon_hop_thu));
			 
			 arrayAdapter = new CustomerFunctionAdapter(this, R.layout.account_main_list_customview, array);
			 listFunctions.setAdapter(arrayAdapter);
			 listFunctions.setOnItemClickListener(onItemClickListener);
			 
			 progress = new ProgressDialog(this);
			 
			 // When the id is still "0", the "[MÃ TK]" placeholder stays in the guide text.
			 if(!customerId.equals("0")){
				 sms_charging_guide = sms_charging_guide.replace("[MÃ TK]", customerId);
			 }
			 lblMessage.setVisibility(View.GONE);
			 
			 // The VIP fee label opens SettingActivity.
			 lblVIPFeeMessage.setOnClickListener(new OnClickListener() {
				 @Override
				 public void onClick(View v) {
					Intent intent = new Intent(Account_Main.this, SettingActivity.class);
					startActivity(intent);
				 }
			 });
			 
		 }catch(Exception ex){
			 Log.e("initComponents", ex.toString());
		 }
	 }
	 
	 @Override
	 protected void onResume() {
		super.onResume();
		 // Reloads the avatar on each resume. An empty saved path shows the default drawable;
		 // otherwise getBitmap is used, and it returns null when decoding fails.
		 RequestImage = PreferenceUtility.readString(this, "requestUri", "");
		 if(RequestImage.equals(""))
		 {
			 imgAvarta.setImageResource(R.drawable.avata_65);
		 }
		 else
		 {
			 imgAvarta.setImageBitmap(getBitmap(RequestImage));
		 }
		
		
	}
	 
	 
	 /**
	  * Starts registration with the shared progress dialog. Exceptions thrown by execute are only
	  * logged.
	  */
	 public void initAccount(){
		 try{
			new AsyncCustomerInit(progress).execute();
		 }catch(Exception ex){
			 Log.e("initAccount", ex.toString());
		 }
	 }
	 
	 /**
	  * Starts the account fetch with the same shared dialog; if AsyncCustomerInit left it showing,
	  * that task's onPreExecute leaves it as is.
	  */
	 public void getAccountInfo(){
		 try{
			new AsyncGetAccountInfo(progress).execute();
		 }catch(Exception ex){
			 Log.e("getAccountInfo", ex.toString());
		 }
	 }
	 

	 /**
	  * Registers the device as a new account when needed. On a valid id, onPostExecute chains to
	  * getAccountInfo and keeps the dialog open for that task to dismiss. Otherwise it closes the
	  * dialog and shows a connection error.
	  */
	 private class AsyncCustomerInit extends AsyncTask<Void, Void, Void> {
		 	private ProgressDialog dialog;
		 	
		 	public AsyncCustomerInit(ProgressDialog dialog){
		 		this.dialog = dialog;
		 	}
		 	
	        @Override
	        protected void onPreExecute() {
	        	dialog.setMessage("Loading...");
	        	dialog.show();
	        }
	 
	        @Override
	        protected void onPostExecute(final Void unused) {	 
	            if(customerId.length() > 0 && !customerId.equals("0"))
	            {
	            	getAccountInfo();
	            }
	            else
	            {
	            	dialog.dismiss();
	            	makeToast(getString(R.string.connect_err));
	            }
	        }
	 
	        @Override
	        protected Void doInBackground(final Void... args) {
	           
	                try {		                  
		                  // Registration is redone when the stored version is older than the
		                  // running app, or when the id is empty, "0" or "-1". For example, the
		                  // default stored version 0 is below any positive current version, so it
		                  // always registers once.
		                  int accountForVersion = PreferenceUtility.readInteger(Account_Main.this, "thamkhaoxs_Account_For_Version", 0);
		                  int currVersion = CommonUtility.getSoftwareVersionNumber(Account_Main.this);
		                  if(accountForVersion < currVersion || customerId.length() <= 0 
		                		  || customerId.equals("0") || customerId.equals("-1")){
		                	    // Clears the saved nickname before creating a new account.
		                	    PreferenceUtility.writeString(Account_Main.this, "thamkhaoxs_account_nickname", "");
								JsonResponse mJsonResponse = CustomersJsonImp.Initial(Account_Main.this, 
			                			  Config.ACCOUNT_SERVICES_HOSTDOMAIN(),  Util.CopyFromConfigToJsonRequest(Account_Main.this));
								
								// A positive status is taken as the new id; for example "5321" is
								// saved together with the current version. Zero, a negative number
								// or non-numeric text (caught below) leaves customerId unchanged,
								// so onPostExecute reports an error.
								if(Integer.valueOf(mJsonResponse.getStatus()) > 0){
								        customerId = mJsonResponse.getStatus();
									    PreferenceUtility.writeString(Account_Main.this, "thamkhaoxs_account_id", customerId);
									    PreferenceUtility.writeInteger(Account_Main.this, "thamkhaoxs_Account_For_Version", currVersion);
								}
		                  }

	                } catch(Exception ex) {
	                	ex.printStackTrace();
	                }
	           
	            return null;
	        }
	 }
	 
	 /**
	  * Loads customer details and, if fees apply, the SMS payment options, then fills the labels
	  * and the guide on the UI thread.
	  */
	 private class AsyncGetAccountInfo extends AsyncTask<String, Void, Boolean> { 	
		 	private ProgressDialog dialog;
		 	
		 	public AsyncGetAccountInfo(ProgressDialog dialog){
		 		this.dialog = dialog;
		 	}
		 	
	        @Override
	        protected void onPreExecute() {
	        	if(!this.dialog.isShowing()){
	        		dialog.setMessage(getString(R.string.msgloading));
	        		dialog.show();
	        	}
	        }
	 
	        @Override
	        protected void onPostExecute(final Boolean result) {	
	        	// result is false only when doInBackground threw.
	        	if(result == true)
	            {	            	
	            	// Picks the first option with setDefault above 0, or else the first option. If
	            	// the pick has a fee of 0 or less, it falls back to the first option. Example:
	            	// options [fee 10000, default 0] and [fee 0, default 1] pick the second by
	            	// default, then fall back to the first.
	            	if(l_ServicePayments.size()>0){
	            		m_ServicePayment = new SMSPayment();
	            		boolean hasDefault = false;
	            		for(int i = 0;i<l_ServicePayments.size();i++){
	            			if(l_ServicePayments.get(i).getSetDefault() > 0){
	            				m_ServicePayment = l_ServicePayments.get(i);
	            				hasDefault = true;
	            				break;
	            			}
	            		}
	            		if(!hasDefault && l_ServicePayments.size()>0)
            				m_ServicePayment = l_ServicePayments.get(0);
	            		if(Integer.valueOf(m_ServicePayment.getServiceFee())<=0)
            				m_ServicePayment = l_ServicePayments.get(0);
	            		
	            		// Each call replaces only literal text still present in the guide, so the
	            		// SMS text shows the values from the first successful fetch.
	            		sms_charging_guide = sms_charging_guide.replace("8736", m_ServicePayment.getServiceNumber());
	            		sms_charging_guide = sms_charging_guide.replace("15.000", StringUtility.FomatNumber(m_ServicePayment.getServiceCoint(), "."));
	            		sms_charging_guide = sms_charging_guide.replace("15000", StringUtility.FomatNumber(m_ServicePayment.getServiceFee(), "."));
	            		sms_charging_guide = sms_charging_guide.replace("PAY SMS", m_ServicePayment.getCommandCode());
	            		lblMessage.setText(Html.fromHtml(sms_charging_guide));
	            		lblMessage.setVisibility(View.VISIBLE);
	            	}
	            	// A customer id above 0 marks a valid response. The nickname is written to
	            	// preferences only if none was known when the activity was created.
	            	if(m_Customers != null && m_Customers.getCustomerId() > 0)
	            	{
		            	lblAccId.setText(m_Customers.getCustomerId() + "");
		            	if(m_Customers.getNickName() != null && m_Customers.getNickName().length() > 0)
		            	{
		            		lblNickName.setText(m_Customers.getNickName());
		            		if(customerNick.length() <= 0)
		            			PreferenceUtility.writeString(Account_Main.this, "thamkhaoxs_account_nickname", m_Customers.getNickName());
		            	}
		            	lblAccBalance.setText(StringUtility.FomatNumber(m_Customers.getBalance(),"."));
		            	lblPoint.setText(StringUtility.FomatNumber(m_Customers.getCustomerScore(),"."));	            	
	            	}	            	
	            	else
	            	{
	            		makeToast(getString(R.string.connect_err));
	            	}
	            }
	            else
	            {
	            	makeToast(getString(R.string.connect_err));
	            }
	            // The shared dialog is closed on success and on failure.
	            if (dialog.isShowing()) {
	                dialog.dismiss();
	            }
	        }
	 
	        @Override
	        protected Boolean doInBackground(final String... args) {
	            try 
	            {	            			
	            		// One request object serves both service calls.
	            		JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequest(Account_Main.this);
	            		m_Customers = CustomersJsonImp.GetInfo(Account_Main.this, Config.ACCOUNT_SERVICES_HOSTDOMAIN(), 
	            				mJsonRequest);
	            		// The payment list is fetched only with the fee flag set and only while
	            		// the list is still empty.
	            		if(feeFlagId == 1 && l_ServicePayments.size() <= 0){
	            			l_ServicePayments = SMSPaymentImp.GetListUsingPost(Account_Main.this,
	            					Config.ACCOUNT_SERVICES_HOSTDOMAIN(), mJsonRequest);
	            		}
	            } catch (Exception e) {
	                Log.e("Loading SMS Error", "error", e);
	                return false;
	            }
	 
	            return true;
	        }
	    }
	 
	 /**
	  * Maps a tapped row to a screen. Positions without fees are shifted so the switch uses the
	  * fee layout's numbering.
	  */
	 private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					int position, long arg) {
				// Example: without fees, tapping the first row (position 0, the profile) becomes
				// pos 2 and opens Account_Profile.
				int pos = position;
				// Without fees the first two menu items are hidden
				if(feeFlagId != 1)
					pos +=2;
				Intent intent;
				com.sysalin.xosotructiepv2.objects.CustomersJson user = PreferenceUtility.getUser(Account_Main.this);
				// Cases 3 and 6 go to LoginActivity unless a stored user exists with
				// getNotIdentifierChecked above 0.
				boolean loggedIn = user != null && user.getNotIdentifierChecked() > 0;
				switch (pos) {
				case 0:
					intent = new Intent(Account_Main.this, Accounts.class);
					// Passes the balance from the last fetch in m_Customers.
					intent.putExtra("CrrBalance", m_Customers.getBalance());
					startActivity(intent);
					break;
				case 1:
					intent = new Intent(Account_Main.this, Account_Trans_History_Tab.class);
					startActivity(intent);
					break;
				case 2:
					intent = new Intent(Account_Main.this, Account_Profile.class);
					startActivity(intent);
					break;
				case 3:
					intent = new Intent(Account_Main.this, loggedIn ? ThaoLuanActivity.class : LoginActivity.class);
					// These extras are added whether the target is the forum screen or
					// LoginActivity.
					intent.putExtra("ARG_TYPENAME", "ThaoLuanActivity");
					intent.putExtra("activeTab", 0);
					startActivity(intent);
					break;
				case 4:
					intent = new Intent(Account_Main.this, Account_Mail_Inbox_FromForum.class);
					intent.putExtra("TypeId", 0);
					startActivity(intent);
					break;
				case 5:
					intent = new Intent(Account_Main.this, Account_Mail_Inbox.class);
					intent.putExtra("TypeId", 1);
					startActivity(intent);
					break;
					
					
				case 6:
					try {
						Intent intentloto = new Intent( Account_Main.this, loggedIn ? LotoHandBookActivity.class : LoginActivity.class);
						startActivity(intentloto);
					} catch (Exception e) {
						Log.i(getClass().getSimpleName(), e.toString());
					}
					break;
				}
			}
	 };
	 
	 /**
	  * Tapping the SMS guide opens the messaging app addressed to the chosen service number. The
	  * body is filled in, and "exit_on_sent" asks the app to return after sending.
	  */
	 private OnClickListener btnListener = new OnClickListener(){
		@Override
		public void onClick(View v) {
			Intent intent;
			switch(v.getId()){
				case R.id.lblMessage:
					// Example: command code "CMD" and id 5321 give the body "CMD 5321".
					String smsMessage = m_ServicePayment.getCommandCode() + " " + customerId;
					intent = new Intent(Intent.ACTION_SENDTO, 
					Uri.fromParts("sms",m_ServicePayment.getServiceNumber(), null))
							.putExtra("sms_body", smsMessage)
							.putExtra("exit_on_sent", true);
					startActivityForResult(intent,0);
					break;
				default:	
					break;
			}
		}
	 };
	 	 
	 
	 @SuppressLint("NewApi")
	 private OnClickListener btnShowAvarta = new OnClickListener() {
		@Override
		public void onClick(View v) {
			PopupMenu popup = new PopupMenu(Account_Main.this, v);
			MenuInflater inflater = popup.getMenuInflater();
		    inflater.inflate(R.menu.popup_menu, popup.getMenu());
		    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
		            public boolean onMenuItemClick(MenuItem item) {
		            	item.getItemId();
		                return true;
		            }
		        });
		    popup.show();
			
		}
	};
	
	/**
	 * Opens a JPEG picker only while external storage is mounted. The result returns to
	 * onActivityResult under Config.REQUEST_GALLERY.
	 */
	private void displayGallery(){		
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && 
				!Environment.getExternalStorageState() .equals(Environment.MEDIA_CHECKING)) {					
			Intent intent = new Intent();
			intent.setType("image/jpeg");
			intent.setAction(Intent.ACTION_GET_CONTENT);
	        startActivityForResult(intent, Config.REQUEST_GALLERY);
	        
		} else {
		    Toast.makeText(this, "",Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * The MediaStore entry is created first so the camera writes into it. imageUri keeps it for
	 * onActivityResult.
	 */
	private void displayCamera(){
		imageUri = getOutputMediaFile();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(intent,Config.REQUEST_CAMERA);	
	}
	
	/**
	 * Inserts an image row with a title and description and returns its content URI, which the
	 * camera intent uses as output.
	 */
	private Uri getOutputMediaFile(){
	    ContentValues values = new ContentValues();	    
	    values.put(Images.Media.TITLE, "Xoso");
	    values.put(Images.Media.DESCRIPTION,"Test");	   
	    return getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI, values);	  
	}		
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// On success the file path comes from MediaStore, or from the URI path when the query
		// gives null. On cancel the pre-created entry goes to UriToUrl.deleteUri. Any exception
		// shows the image-not-found toast.
		if (requestCode == Config.REQUEST_CAMERA) {
			try {
				if (resultCode == Activity.RESULT_OK) {
					RequestImage = getRealPathFromURI(imageUri);
					if (RequestImage == null)
						RequestImage = imageUri.getPath();
					alertSaveImage(getString(R.string.save_msg));
				} else {
					UriToUrl.deleteUri(getApplicationContext(), imageUri);
				}
			} catch (Exception e) {
				Toast.makeText(this, R.string.error_img_not_found, Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == Config.REQUEST_GALLERY) {
			try {
				Uri mImageCaptureUri = null;

				// Only RESULT_OK is handled. A null data intent throws and ends in the same toast.
				if (resultCode == Activity.RESULT_OK) {
					mImageCaptureUri = data.getData();

					RequestImage = getRealPathFromURI(mImageCaptureUri);
					if (RequestImage == null)
						RequestImage = mImageCaptureUri.getPath();
					alertSaveImage(getString(R.string.save_msg));
				}
			} catch (Exception e) {
				Toast.makeText(this, R.string.error_img_not_found, Toast.LENGTH_SHORT).show();
			}
		}
	}
	

	/**
	 * Confirming stores RequestImage under "requestUri", the key onResume reads, and shows the
	 * decoded image at once. Cancelling only closes the dialog.
	 */
	public void alertSaveImage(String alert) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage(alert).setCancelable(false)
				.setPositiveButton("Đồng ý", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						PreferenceUtility.writeString(Account_Main.this, "requestUri", RequestImage);
						imgAvarta.setImageBitmap(getBitmap(RequestImage));
					}
				})
                .setNegativeButton("Hủy", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                         dialog.dismiss();
                    }
                });

		AlertDialog alert11 = alertDialogBuilder.create();
		alert11.show();
	}	
	
	@SuppressWarnings("deprecation")
	public String getRealPathFromURI(Uri contentUri) {
        String [] proj={MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery( contentUri,
                        proj, // Which columns to return
                        null,       // WHERE clause; which rows to return (all rows)
                        null,       // WHERE clause selection arguments (none)
                        null); // Order-by clause (ascending by name)
        int column_index = 0;
        String path = null;
        if (cursor != null) {
                column_index = cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);                
                cursor.moveToFirst();
                path = cursor.getString(column_index);
               
        }
        return path;
	}
	@SuppressLint("NewApi")
	private Bitmap getBitmap(String path) {
		Log.e("inside of","getBitmap = "+path);
	    Bitmap bitmap = null;
	  
	    try {	  
	        BitmapFactory.Options bounds = new BitmapFactory.Options();	
	        bounds.inJustDecodeBounds = true;
	       
	        Matrix matrix = new Matrix();
	        ExifInterface exif = new ExifInterface(path);
	        
	        int degree = 0;
	        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
	        if (orientation != ExifInterface.ORIENTATION_NORMAL) {
	            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
	            	degree = 90;
	            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
	            	degree = 180;
	            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
	            	degree = 270;
	            }
	        } 
	        matrix.postRotate(degree); 
	        try{
	        	bitmap = loadBitmap(path, degree, screenWidth, screenHeight);
	        }catch(OutOfMemoryError ex){   }
	        System.gc();	
	    } catch (Exception e) {
	        Log.e("my tag", e.getMessage(),e);
	    }	  
	    return bitmap;
	}	
	
	/**
	 * Fits an image inside the target box, keeping its aspect ratio. A bounds-only pass measures
	 * it, a subsampled decode follows when it is too large, then rotation is applied, and finally
	 * an exact scale. Any exception is swallowed and returns whatever bm held.
	 */
	public static Bitmap loadBitmap(String url, int orientation,int targetWidth,int targetHeight) {
	    Bitmap bm = null;

	    try {
	        BitmapFactory.Options opts = new BitmapFactory.Options();
	        opts.inJustDecodeBounds = true;
	        BitmapFactory.decodeFile(url, opts);

	        int w,h;

	        // If we have to resize this image, first get the natural bounds.
	        if (orientation == 90 || orientation == 270){
	            // For 90 or 270 degrees the stored width and height swap after rotation, so they
	            // are swapped before comparing with the target.
	            w = opts.outHeight;
	            h = opts.outWidth;
	        } else {
	            w = opts.outWidth;
	            h = opts.outHeight;
	        }
	        
	        if(w> targetWidth || h > targetHeight)
	        {
		        float widthRatio = ((float)w) / ((float)targetWidth);
		        float heightRatio = ((float)h) / ((float)targetHeight);
		        float maxRatio = Math.max(widthRatio, heightRatio);	 
	        	opts.inJustDecodeBounds = false;
		        // Example: a 3000 by 4000 image against 220 gives ratios 13.6 and 18.2, so
		        // inSampleSize is 18. BitmapFactory rounds this down to a power of two, 16, and
		        // decodes about 187 by 250.
		        opts.inSampleSize = (int)maxRatio;	        
	            bm = BitmapFactory.decodeFile(url,opts); 
	        }
	        else
	        {
	        	bm = BitmapFactory.decodeFile(url); 
	        }

	        // Rotation happens after the subsampled decode, so the matrix works on the smaller
	        // bitmap.
	        if(orientation > 0) {	            
	            Matrix matrix = new Matrix();
	            matrix.postRotate(orientation);
	            bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(),matrix, true);	            
	        }

	        w = bm.getWidth();
	        h = bm.getHeight();
	        
	        // Scales by the larger ratio so the longer side equals the target. Example: 187 by 250
	        // gives a ratio of 1.136 and becomes 164 by 220. A 100 by 50 image is scaled up to 220
	        // by 110.
	        if(w != targetWidth || h !=targetHeight){
		        float widthRatio = ((float)w) / ((float)targetWidth);
		        float heightRatio = ((float)h) / ((float)targetHeight);
		        float maxRatio = Math.max(widthRatio, heightRatio);
		        w = (int) (((float)w)/maxRatio);
		        h = (int) (((float)h)/maxRatio);	       	
		        
		        bm = Bitmap.createScaledBitmap(bm, w, h, true);
	         }

	    } catch (Exception ex) {
	    }

	    return bm;
	}
	 
	 
}
