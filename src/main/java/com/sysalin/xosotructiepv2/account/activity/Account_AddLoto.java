/*
 * Lets a signed-in user place a loto bet. The screen loads the bet types and today's lotteries,
 * shows one to four two-digit number fields depending on the chosen type, and posts the filled-in
 * bet to the booking service. init starts three background loads: the bet types (initData),
 * today's lottery list (ProgressTask) and the customer record (AsyncGetAccountInfo). Each load
 * fills shared fields that the click handlers read later. The type spinner's listener sets
 * pointid, which both the Update and Clear buttons switch on, and customerid must be above zero
 * before any bet is built. A successful post refreshes data through AsyncGetData, returns result
 * code 2 and closes the screen.
 */
package com.sysalin.xosotructiepv2.account.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.handmark.pulltorefresh.IntroController;
import com.handmark.pulltorefresh.IntroLayout;
import com.handmark.pulltorefresh.SpinnerCustom;
import com.torberel.commonobjects.JsonRequest;
import com.torberel.commonobjects.JsonResponse;
import com.torberel.libaccount.objects.base.CustomersJson;
import com.torberel.libaccount.objects.imp.CustomersJsonImp;
import com.torberel.liblotteries.config.VipServiceConfig;
import com.torberel.liblotteries.object.base.ViewLotteries;
import com.torberel.liblotteries.object.imp.LotteriesImp;
import com.torberel.liblotteries.statistic.objects.base.LotoBooksJson;
import com.torberel.liblotteries.statistic.objects.base.LotoTypesList;
import com.torberel.liblotteries.vipservices.objects.imp.BookLotoImp;
import com.torberel.libutility.DateTimeUtility;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.torberel.libutility.StringUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapter.AdapterLocation;
import com.sysalin.xosotructiepv2.adapter.AdapterPointLoto;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.utilities.activity.ICSAdsView;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;
import com.sysalin.xosotructiepv2.xstt.async.AsynGetLotoType;
import com.sysalin.xosotructiepv2.xstt.async.AsyncAdsGetinfo;
import com.sysalin.xosotructiepv2.xstt.async.AsyncGetData;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Account_AddLoto extends Activity {

	
	/**
	 * Lottery list behind the province spinner's adapter. fillLotteryData clears and refills this
	 * same list object, so notifying the adapter is enough to show the new entries.
	 */
	private ArrayList<ViewLotteries> array;
	private AdapterLocation adapterloc;
	private AdapterPointLoto adapterpoint;
	private Button btnUpdate,btnclear;
	private EditText edtonlyone,edtonlytwo,edtonlythree,edtonlyfour,edtpoint;
	private ImageView imgHome;
	private SpinnerCustom spform, spconvince;
	private LinearLayout lncapso;
	private Calendar caltoday;
	private int day , month, year;
	private BookLotoImp bookimp;
	/**
	 * Lottery id of the province chosen in spconvince, set by provincelistener.
	 */
	private int locid;
	private InterstitialAd mInterstitialAd;
	/**
	 * Bet types from the server, assigned only when initData's task returns a non-null list.
	 */
	private List<LotoTypesList> lotoTypeList;
	/**
	 * customerid stays 0 until AsyncGetAccountInfo succeeds, and the Update button builds nothing
	 * while it is 0. pointid is the selected bet type id. Only 2, 3, 5 and 6 drive the layout,
	 * clear and update switches, so any other value, including the starting 0, makes them do
	 * nothing.
	 */
	private int customerid = 0,pointid = 0;
	/**
	 * ptarget and pbeat hold the win and bet prices copied from the chosen bet type by
	 * typelistener.
	 */
	private int ptarget;
	private int pbeat;
	/**
	 * When mYear, mMonth and mDay are all 0, no date has been set, so ProgressTask fills them from
	 * today; mMonth then holds a 1-based month.
	 */
	private int mYear = 0;
	private int mMonth = 0;
	private int mDay = 0;
	/**
	 * Day-first date string built by ProgressTask. It is reused as the suffix of each lottery's
	 * open-prize text.
	 */
	private String date;
	public String dtto = "";
	private ICSAdsView icsAds;
	/**
	 * Bet built by clickUpdate on the UI thread and read by AsyncLotoBookPost on its background
	 * thread. A new object is made for each valid click.
	 */
	private LotoBooksJson ltobookjson;
	
	/**
	 * Starts as an empty record and is replaced by the service response in AsyncGetAccountInfo.
	 */
	private CustomersJson m_Customers = new CustomersJson();
	/**
	 * Set to true and saved under KeyName once the bet types load, so the guided intro is shown
	 * only until the first successful load.
	 */
	private boolean flagshow = false;
	private String KeyName = "KeyName_ShowGuide";
	
	/**
	 * Builds the form, then sets up the interstitial with its first ad request, then the banner
	 * area. icsAds is looked up after init, so init must not touch it; updateServiceAds binds it
	 * only when its task completes.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addloto);
		
		init();
		icsAds = (ICSAdsView) findViewById(R.id.icsAdsloto);
		
		
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAd_publisher_ID));
		requestNewInterstitial();
		// The load callback is empty; whether an ad is ready is checked with isLoaded on back
		// press.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}
		});
		updateServiceAds();
	}
	private void updateServiceAds() {
		
		// After the ad-info task completes, the stored flag decides the banner. A value of 1,
		// which is also the default when nothing is stored, shows the banner bound to Config.ads;
		// any other value turns it off.
		AsyncAdsGetinfo task = new AsyncAdsGetinfo() {
			@Override
			protected void completeTask() {
				int flag = PreferenceUtility.readInteger(Account_AddLoto.this, "thamkhaoxs_ADS_FLAG", 1);
				if (flag == 1) {
					icsAds.setVisibility(View.VISIBLE);
					icsAds.bindAds(Config.ads);
				} else icsAds.offAds();	
			}
		};
		
		task.execute(Account_AddLoto.this);
	}
	/**
	 * Closes an open drop-down by calling Spinner's non-public onDetachedFromWindow through
	 * reflection. A failure of either the lookup or the call is only printed.
	 */
	public static void hideSpinnerDropDown(SpinnerCustom spinner) {
	    try {
	         Method method = Spinner.class.getDeclaredMethod("onDetachedFromWindow");
	         method.setAccessible(true);
	         method.invoke(spinner);
	    } catch(Exception e) {
	         e.printStackTrace();
	    }
	}
	/**
	 * Wires every view and listener and starts the three background loads. Order matters here:
	 * adapterloc is set on spconvince before ProgressTask runs, because fillLotteryData notifies
	 * that adapter, and bookimp exists before any Update click can post.
	 */
	public void init(){
		lncapso = (LinearLayout)findViewById(R.id.lncapso);
		//Config show add Loto
		
		final IntroController introController = new IntroController(this);
		spform = (SpinnerCustom) findViewById(R.id.spform);
		spconvince = (SpinnerCustom) findViewById(R.id.spconvince);
		array = new ArrayList<ViewLotteries>();
		// These today values are kept in fields; the lottery query builds its own date in
		// ProgressTask.
		caltoday = Calendar.getInstance();
		day = caltoday.get(Calendar.DAY_OF_MONTH);
		month = caltoday.get(Calendar.MONTH);
		year = caltoday.get(Calendar.YEAR);		
		
		
		
		btnUpdate = (Button)findViewById(R.id.btnUpdate);
		btnclear = (Button)findViewById(R.id.btnhuy);
		edtonlyone = (EditText)findViewById(R.id.edtonlyone);
		edtonlytwo = (EditText)findViewById(R.id.edtonlytwo);
		edtonlythree = (EditText)findViewById(R.id.edtonlythree);
		edtonlyfour = (EditText)findViewById(R.id.edtonlyfour);
		edtpoint = (EditText)findViewById(R.id.edtpoint);
		spconvince.setClickable(false);
		
		// Each number field moves focus forward once it holds two characters. If the next field is
		// hidden for the current bet type (isShown is false once it is GONE), focus jumps to the
		// points field instead. For example, with type 3 only two fields show, so filling the
		// second one sends focus to edtpoint.
		edtonlyone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.length() == 2){
					if (edtonlytwo.isShown()) {
						edtonlytwo.requestFocus();
					} else{
						edtpoint.requestFocus();
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		});
		
		edtonlytwo.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.length() == 2){
					if (edtonlythree.isShown()) {
						edtonlythree.requestFocus();
					} else{
						edtpoint.requestFocus();
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		});
		
		edtonlythree.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.length() == 2){
					if (edtonlyfour.isShown()) {
						edtonlyfour.requestFocus();
					} else{
						edtpoint.requestFocus();
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		});
		
		// The fourth field is the last number field, so two characters always move focus to the
		// points field.
		edtonlyfour.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.length() == 2){
					edtpoint.requestFocus();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		});
		
		
		imgHome = (ImageView) findViewById(R.id.imghome);
		imgHome.setVisibility(View.VISIBLE);
		
		// The flag stays false until a bet-type load has succeeded once. On a first visit a
		// step-by-step intro runs over the six controls, each paired in order with one of the six
		// messages. Both branches then load the bet types.
		boolean flag = getFlagAddLoto(KeyName);
		if(flag == false){
			introController.getIntroLayout().setTargetShapeType(IntroLayout.ShapeType.SHAPE_RECTANGLE);
			introController.setTargets(spform , edtonlyone , edtpoint , spconvince , btnUpdate , btnclear);
			introController.setMessages(getResources().getString(R.string.emptyTypeLoto)
					, getResources().getString(R.string.emptyCoupleLoto)
					, getResources().getString(R.string.emptyChoosePoint)
					, getResources().getString(R.string.emptyChooseProvince)
					, getResources().getString(R.string.emptyUpdate)
					, getResources().getString(R.string.emptyCancle));
			introController.startShow();
			
			initData();
		}else{
			initData();
		}
		
		
		bookimp = new BookLotoImp();
		adapterloc = new AdapterLocation(Account_AddLoto.this,array);
		spconvince.setAdapter(adapterloc);
		spconvince.setOnItemSelectedListener(provincelistener);
		
		// The dialog is shown in ProgressTask.onPreExecute and dismissed in onPostExecute.
		ProgressDialog progress = new ProgressDialog(this);
		progress.setMessage(getString(R.string.msgloading));
		new ProgressTask(progress).execute();
		
		// Attached before initData's result sets the adapter. The spinner's initial selection
		// therefore reaches typelistener, which sets pointid and the field layout.
		spform.setOnItemSelectedListener(typelistener);
		
		
		
		// Touching either spinner hides the soft keyboard. Returning false lets the spinner still
		// handle the touch and open its list.
		spconvince.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideKeyboard();
				return false;
			}
		});
		
		spform.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideKeyboard();
				return false;
			}
		});
		
		
		
		btnUpdate.setOnClickListener(clickUpdate);
		btnclear.setOnClickListener(clickclear);
		// Going home clears the whole task and starts MainNewActivity as its new root, then
		// finishes this screen.
		imgHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent newActivity = new Intent(Account_AddLoto.this,MainNewActivity.class);
				newActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(newActivity);
				finish();
			}
		});
		
		getAccountInfo();
	}
	/**
	 * Stores the intro flag in a private preference file; commit writes it synchronously.
	 */
	public void saveFlagAddLoto(String key,boolean StatusShow) { 
		SharedPreferences sharedPref;
		SharedPreferences.Editor editor;

		sharedPref = getApplicationContext().getSharedPreferences(" ADDLOTO_NAME ", Context.MODE_PRIVATE);
		editor = sharedPref.edit();
		editor.putBoolean(key, StatusShow);
		editor.commit();
	}
	/**
	 * Returns false when the key was never saved, which is what makes the intro show on a first
	 * run.
	 */
	public boolean getFlagAddLoto(String key) { 
		SharedPreferences sharedPref;
		sharedPref = getApplicationContext().getSharedPreferences(" ADDLOTO_NAME ", Context.MODE_PRIVATE);
		return sharedPref.getBoolean(key, false);
	}
	/**
	 * Maps the chosen bet type to the number of fields shown: 2 gives one field, 3 gives two, 5
	 * gives three and 6 gives four. Other ids still set pointid and the prices but leave the
	 * layout as it was.
	 */
	private AdapterView.OnItemSelectedListener typelistener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			LotoTypesList lototypelist = (LotoTypesList) parent.getItemAtPosition(position);
			
			pbeat = lototypelist.getBetLotoPrice();
			ptarget = lototypelist.getWinPrice();
			pointid = lototypelist.getLotoTypeId();
			
			switch (pointid) {
			case 2:
				
				InitLotoOnly();
				break;
			case 3:
				
				InitLotoXien1();
				break;
			case 5:
				
				InitLotoXien2();
				break;
			case 6:
				
				InitLotoXien3();
				break;
				
			}
		}
		
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
	};
	
	private AdapterView.OnItemSelectedListener provincelistener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// The chosen row is cast to ViewLotteries, the type held by adapterloc's list.
			ViewLotteries locloto = (ViewLotteries) parent.getItemAtPosition(position);
			
			locid = locloto.getLotteryId();
		}
		
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
	};
	
	/**
	 * Clears only the fields used by the current bet type; with no matching pointid the button
	 * does nothing.
	 */
	private View.OnClickListener clickclear = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
				switch (pointid) {
				case 2:
					clearOnlyOne(v);break;
				case 3:
					clearTwo(v);break;
				case 5:
					clearThree(v);break;
				case 6:
					clearFour(v);break;
				}
		}
	};
	
	/**
	 * Hides the keyboard using the window token of the view that currently has focus.
	 */
	private void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	
	/**
	 * Hides the keyboard using the given view's window token; the clear methods pass the clicked
	 * button.
	 */
	public void hideSoftKeyboard(Activity activity,View view) {
	    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);  
	}

	/**
	 * Runs AsyncGetData first, and only once it finishes sets result code 2 with an empty intent
	 * and closes. The caller therefore receives the code after that refresh.
	 */
	public void returnResult(){
		new AsyncGetData(this){
			
			@Override
			protected void taskPostExcute(Void result) {
				super.taskPostExcute(result);
				Intent intent = new Intent();
				setResult(2, intent);
				finish();
			}
			
		}.execute();
	}
	
	
	
	/**
	 * Each clear method empties the number fields shown for its type plus the points field, puts
	 * focus back on the first number field and hides the keyboard.
	 */
	public void clearOnlyOne(View v){
		edtonlyone.requestFocus();
		edtonlyone.getText().clear();
		edtpoint.getText().clear();
		hideSoftKeyboard(Account_AddLoto.this,v);
	}
	
	public void clearTwo(View v){
		edtonlyone.requestFocus();
		edtonlyone.getText().clear();
		edtonlytwo.getText().clear();
		edtpoint.getText().clear();
		hideSoftKeyboard(Account_AddLoto.this,v);
	}
	
	public void clearThree(View v){
		edtonlyone.requestFocus();
		edtonlyone.getText().clear();
		edtonlytwo.getText().clear();
		edtonlythree.getText().clear();
		edtpoint.getText().clear();
		hideSoftKeyboard(Account_AddLoto.this,v);
	}
	
	public void clearFour(View v){
		edtonlyone.requestFocus();
		edtonlyone.getText().clear();
		edtonlytwo.getText().clear();
		edtonlythree.getText().clear();
		edtonlyfour.getText().clear();
		edtpoint.getText().clear();
		hideSoftKeyboard(Account_AddLoto.this,v);
	}
	
	
	
	
	
	
	/**
	 * Each layout method shows the fields its type needs and splits the same total weight of 0.90
	 * among them: one field at 0.90, two at 0.45, three at 0.3, four at 0.225 (4 x 0.225 = 0.90).
	 * A width of 0 lets the weight set the size, and every field but the last gets a right margin
	 * of 5 as a gap. Here the margin is reset to 0 because a wider type may have set it. The
	 * edited params object is the one already on edtonlyone, so requestLayout applies it.
	 */
	public void InitLotoOnly(){
		edtonlytwo.setVisibility(View.GONE);
		edtonlythree.setVisibility(View.GONE);
		edtonlyfour.setVisibility(View.GONE);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)edtonlyone.getLayoutParams();
		layoutParams.weight = (float) 0.90;
		layoutParams.width = 0;
		layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		layoutParams.rightMargin = 0;
		edtonlyone.requestLayout();
	}
	
	
	/**
	 * Two fields at 0.45 each. edtonlytwo is made visible again in case type 2 hid it.
	 */
	@SuppressLint("NewApi")
	public void InitLotoXien1() {
		edtonlythree.setVisibility(View.GONE);
		edtonlyfour.setVisibility(View.GONE);
		edtonlytwo.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)edtonlyone.getLayoutParams();
		layoutParams.weight = (float) 0.45;
		layoutParams.width = 0;
		layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		layoutParams.rightMargin = 5;
		edtonlyone.setLayoutParams(layoutParams);
		LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams)edtonlytwo.getLayoutParams();
		layoutParams1.weight = (float) 0.45;
		layoutParams1.width = 0;
		layoutParams1.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		layoutParams1.rightMargin = 0;
		edtonlytwo.setLayoutParams(layoutParams1);
	}
	/**
	 * Three fields at 0.3 each, with gaps after the first two.
	 */
	public void InitLotoXien2() {
		edtonlythree.setVisibility(View.VISIBLE);
		edtonlyfour.setVisibility(View.GONE);
		edtonlytwo.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)edtonlyone.getLayoutParams();
		layoutParams.weight = (float) 0.3;
		layoutParams.width = 0;
		layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		layoutParams.rightMargin = 5;
		edtonlyone.setLayoutParams(layoutParams);
		LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams)edtonlytwo.getLayoutParams();
		layoutParams1.weight = (float) 0.3;
		layoutParams1.width = 0;
		layoutParams1.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		layoutParams1.rightMargin = 5;
		edtonlytwo.setLayoutParams(layoutParams1);
		LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)edtonlythree.getLayoutParams();
		layoutParams2.weight = (float) 0.3;
		layoutParams2.width = 0;
		layoutParams2.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		layoutParams2.rightMargin = 0;
		edtonlythree.setLayoutParams(layoutParams2);
	}
	
	/**
	 * All four number fields are visible at 0.225 each.
	 */
	public void InitLotoXien3() {
		edtonlythree.setVisibility(View.VISIBLE);
		edtonlyfour.setVisibility(View.VISIBLE);
		edtonlytwo.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)edtonlyone.getLayoutParams();
		layoutParams.weight = (float) 0.225;
		layoutParams.width = 0;
		layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		layoutParams.rightMargin = 5;
		edtonlyone.setLayoutParams(layoutParams);
		LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams)edtonlytwo.getLayoutParams();
		layoutParams1.weight = (float) 0.225;
		layoutParams1.width = 0;
		layoutParams1.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		layoutParams1.rightMargin = 5;
		edtonlytwo.setLayoutParams(layoutParams1);
		LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)edtonlythree.getLayoutParams();
		layoutParams2.weight = (float) 0.225;
		layoutParams2.width = 0;
		layoutParams2.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		layoutParams2.rightMargin = 5;
		edtonlythree.setLayoutParams(layoutParams2);
		LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams)edtonlyfour.getLayoutParams();
		layoutParams3.weight = (float) 0.225;
		layoutParams3.width = 0;
		layoutParams3.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		layoutParams3.rightMargin = 0;
		edtonlyfour.setLayoutParams(layoutParams3);
	}
	
	/**
	 * The settings item is consumed without any action; other items go to the default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{

		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Lấy dữ liệu của kiểu dự thưởng
	 */
	private void initData() {
		// On a non-null result, the list becomes the type spinner's data and the intro flag is
		// saved as shown. A null result leaves the spinner empty, so the intro shows again next
		// time.
		AsynGetLotoType tasktype = new AsynGetLotoType(this) {
			@Override
			protected void taskPostExcute(List<LotoTypesList> result) {
				super.taskPostExcute(result);
				if(result != null){
					lotoTypeList = result;
					adapterpoint = new AdapterPointLoto(Account_AddLoto.this, lotoTypeList);
					spform.setAdapter(adapterpoint);
					adapterpoint.notifyDataSetChanged();
					flagshow = true;
					saveFlagAddLoto(KeyName,flagshow);
				}
			}
		};
		tasktype.execute();
	}
	/**
	 * Shows the interstitial when one has loaded and Util.displayAd allows it, then always
	 * performs the normal back action.
	 */
	@Override
	public void onBackPressed() {
		if (mInterstitialAd.isLoaded() && Util.displayAd(this)) {
	        mInterstitialAd.show();
	    }		
		super.onBackPressed();
	}
	/**
	 * Called once from onCreate; nothing in this class requests another ad after one is shown.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}
	private void makeToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}
	
	
	/**
	 * An exception while starting the task is only printed; failures inside the request come back
	 * through onPostExecute as false.
	 */
	public void getAccountInfo() {
		try {
			AsyncGetAccountInfo task = new AsyncGetAccountInfo();
			task.execute();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Fetches the customer record in the background. On success, customerid becomes the record's
	 * id, which unlocks the Update button. On failure, a connection-error toast shows and
	 * customerid stays 0.
	 */
	private class AsyncGetAccountInfo extends AsyncTask<String, Void, Boolean> {
		@Override
		protected void onPostExecute(Boolean success) {
			if (success) {
				customerid = m_Customers.getCustomerId();
			} else {
				makeToast(getString(R.string.connect_err));
			}
		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				// The request carries config values copied by Util; any exception during the
				// lookup turns into false.
				JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequest(Account_AddLoto.this);
				m_Customers = CustomersJsonImp.GetInfo(Account_AddLoto.this, Config.ACCOUNT_SERVICES_HOSTDOMAIN(),mJsonRequest);
				
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
	}
	
	/**
	 * Filled on ProgressTask's background thread and read in its onPostExecute on the UI thread.
	 */
	private List<ViewLotteries> arraydetail = new ArrayList<ViewLotteries>();
	/**
	 * Copies each lottery into array after prefixing its open-prize time with the open-date label
	 * and the day-first date string, then notifies adapterloc. An error is printed and leaves
	 * array holding whatever was added before it.
	 */
	private void fillLotteryData(List<ViewLotteries> arrLotteryProvince) {
		try {
			array.clear();
			for (int i = 0; i < arrLotteryProvince.size(); i++) {
				ViewLotteries m_LotteryProvince = arrLotteryProvince.get(i);

				m_LotteryProvince.setOpenPrizeTime(getResources().getString(R.string.open_date_text) + date);
				m_LotteryProvince.setLotteryName(m_LotteryProvince.getLotteryName());

				array.add(m_LotteryProvince);
			}
			adapterloc.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Loads the lotteries for today's date behind a progress dialog.
	 */
	private class ProgressTask extends AsyncTask<String, Void, Boolean>{
		private ProgressDialog dialog;

		public ProgressTask(ProgressDialog dialog) {
			this.dialog = dialog;
		}
		
		@Override
		protected void onPreExecute() {
			try{
				this.dialog.setMessage(getString(R.string.msgloading));
				this.dialog.show();
			}catch(Exception e){
				Log.i("error", "error show");
			}
		}
		
		/**
		 * The dialog is dismissed before the data check. An empty arraydetail, whether from no
		 * network, a failed request or no lotteries that day, shows the network message instead of
		 * filling the spinner.
		 */
		@Override
		protected void onPostExecute(final Boolean success) {
			try {
				if(this.dialog.isShowing()){
					this.dialog.dismiss();
					this.dialog = null;
				}
			} catch (Exception e) {
				Log.i("error", "error dissmis");
			}
			if (arraydetail.size() > 0) {
				fillLotteryData(arraydetail);
			} else {
				Toast.makeText(getBaseContext(), R.string.msgCheckNetworkConnect,Toast.LENGTH_LONG).show();
			}
		}
		/**
		 * The date is built only while all three parts are still 0. Calendar.MONTH is zero-based,
		 * so the +1 gives the usual month number: day 5 of March gives mMonth 3 and a date
		 * starting "5-3-". The day-first string is converted to month-first for the lottery
		 * service. With no network the request is skipped and true is still returned, leaving
		 * arraydetail empty.
		 */
		@Override
		protected Boolean doInBackground(String... params) {
			try {
				Calendar c = Calendar.getInstance();
				if (mDay == 0 && mMonth == 0 && mYear == 0) {
					mDay = c.get(Calendar.DAY_OF_MONTH);
					mMonth = c.get(Calendar.MONTH) + 1;
					mYear = c.get(Calendar.YEAR);
					date = mDay + "-" + mMonth + "-" + mYear;
				}
				if (DeviceUtility.checkNetworkEnable(Account_AddLoto.this, false)) {
					String dateStr = DateTimeUtility.convertDateTimeFormat(date,"dd-MM-yyy", "MM-dd-yyyy");
					JsonRequest request = Util.CopyFromConfigToJsonRequest(getBaseContext());
					arraydetail = LotteriesImp.GetLotteryByDate(Config.LOTTERY_SERVICES_HOSTDOMAIN(),dateStr, request);
				}
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		
	}
	
	/**
	 * Validates the fields for the current type, builds ltobookjson and posts it. A break inside a
	 * check leaves the whole switch, so a failed check shows its toast and posts nothing. Each
	 * number needs at least two characters and points must not be empty. Numbers are joined with
	 * commas, so 12 and 34 give "12,34". Nothing happens while customerid is 0.
	 */
	private View.OnClickListener clickUpdate = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (pointid) {
			case 2:
				if(customerid > 0){
					ltobookjson = new LotoBooksJson();
					String tvnumberlto = edtonlyone.getText().toString();
					String tvpoint = edtpoint.getText().toString();
					
					if(tvnumberlto.length() < 1){
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_enterloto), Toast.LENGTH_LONG).show();
						break;
					}
					if(tvnumberlto.length() < 2){
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_enterlotonumber), Toast.LENGTH_LONG).show();
						break;
						
					}
					if(tvpoint.length() < 1){
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_enterpoint), Toast.LENGTH_LONG).show();
						break;
					}
						
						
					// The lottery id is sent as 0, and the points text becomes the bet value
					// through Integer.parseInt.
					ltobookjson.setLotoTypeId((short)pointid);
					ltobookjson.setLotteryId(0);
					ltobookjson.setLotteryNumberList(tvnumberlto);
					ltobookjson.setBetLotoType(Integer.parseInt(tvpoint));
					ltobookjson.setCustomerId(customerid);
					
					// The form is cleared and the post starts; once the server accepts it, the
					// success toast shows and returnResult closes the screen.
					clearOnlyOne(v);
					AsyncLotoBookPost taskpostlotobook = new AsyncLotoBookPost();
					taskpostlotobook.execute();
					
				}
				break;
			// Type 3 checks both numbers in order and sends them as one comma-joined list.
			case 3:
				if(customerid > 0){
					ltobookjson = new LotoBooksJson();
					String tvnumberlto = edtonlyone.getText().toString();
					String tvnumbertwo = edtonlytwo.getText().toString();
					String tvpoint = edtpoint.getText().toString();
					
					if(tvnumberlto.length() < 1){
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_enterloto), Toast.LENGTH_LONG).show();
						break;
					}
					if(tvnumberlto.length() < 2){
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_enterlotonumber), Toast.LENGTH_LONG).show();
						break;
						
					}
					if(tvnumbertwo.length() < 1){
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_enterloto), Toast.LENGTH_LONG).show();
						break;
					}
					if(tvnumbertwo.length() < 2){
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_enterlotonumber), Toast.LENGTH_LONG).show();
						break;
						
					}
					if(tvpoint.length() < 1){
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_enterpoint), Toast.LENGTH_LONG).show();
						break;
					}
				
					ltobookjson.setLotoTypeId((short)pointid);
					ltobookjson.setLotteryId(0);
					ltobookjson.setLotteryNumberList(tvnumberlto+","+tvnumbertwo);
					ltobookjson.setBetLotoType(Integer.parseInt(tvpoint));
					ltobookjson.setCustomerId(customerid);

					clearTwo(v);
					AsyncLotoBookPost taskpostlotobook = new AsyncLotoBookPost();
					taskpostlotobook.execute();
				}
				break;
			// Type 5 does the same for three numbers; an empty second or third field shows
			// check_enterloto2 rather than check_enterloto.
			case 5:
				if(customerid > 0){
					ltobookjson = new LotoBooksJson();
					String tvnumberone = edtonlyone.getText().toString();
					String tvnumbertwo = edtonlytwo.getText().toString();
					String tvnumberthree = edtonlythree.getText().toString();
					String tvpointtwo = edtpoint.getText().toString();
					
					if(tvnumberone.length() < 1){
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_enterloto), Toast.LENGTH_LONG).show();
						break;
					}
					if(tvnumberone.length() < 2){
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_enterlotonumber), Toast.LENGTH_LONG).show();
						break;
						
					}
					if(tvnumbertwo.length() < 1){
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_enterloto2), Toast.LENGTH_LONG).show();
						break;
					}
					if(tvnumbertwo.length() < 2){
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_enterlotonumber), Toast.LENGTH_LONG).show();
						break;
					}
					if(tvnumberthree.length() < 1){
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_enterloto2), Toast.LENGTH_LONG).show();
						break;
					}
					if(tvnumberthree.length() < 2){
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_enterlotonumber), Toast.LENGTH_LONG).show();
						break;
					}if(tvpointtwo.length() < 1){
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_enterpoint), Toast.LENGTH_LONG).show();
						break;
					}
					
					ltobookjson.setLotoTypeId((short)pointid);
					ltobookjson.setLotteryId(0);
					ltobookjson.setLotteryNumberList(tvnumberone+","+tvnumbertwo+","+tvnumberthree);
					ltobookjson.setBetLotoType(Integer.parseInt(tvpointtwo));
					ltobookjson.setCustomerId(customerid);
					
					clearThree(v);
					AsyncLotoBookPost taskpostlotobook = new AsyncLotoBookPost();
					taskpostlotobook.execute();
				}
				break;
			// Type 6 checks all four numbers and sends four comma-joined values.
			case 6:
				if(customerid > 0){
					ltobookjson = new LotoBooksJson();
					String tvone = edtonlyone.getText().toString();
					String tvtwo = edtonlytwo.getText().toString();
					String tvthree = edtonlythree.getText().toString();
					String tvfour = edtonlyfour.getText().toString();
					String tvpoint = edtpoint.getText().toString();
					
					if(tvone.length() < 1){
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_enterloto), Toast.LENGTH_LONG).show();
						break;
					}
					if(tvone.length() < 2){
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_enterlotonumber), Toast.LENGTH_LONG).show();
						break;
						
					}
					if(tvtwo.length() < 1){
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_enterloto2), Toast.LENGTH_LONG).show();
						break;
					}
					if(tvtwo.length() < 2){
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_enterlotonumber), Toast.LENGTH_LONG).show();
						break;
					}
					if(tvthree.length() < 1){
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_enterloto2), Toast.LENGTH_LONG).show();
						break;
					}
					if(tvthree.length() < 2){
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_enterlotonumber), Toast.LENGTH_LONG).show();
						break;
					}
					if(tvfour.length() < 1){
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_enterloto2), Toast.LENGTH_LONG).show();
						break;
					}
					if(tvfour.length() < 2){
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_enterlotonumber), Toast.LENGTH_LONG).show();
						break;
					}if(tvpoint.length() < 1){
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_enterpoint), Toast.LENGTH_LONG).show();
						break;
					}
							
					ltobookjson.setLotoTypeId((short)pointid);
					ltobookjson.setLotteryId(0);
					ltobookjson.setLotteryNumberList(tvone+","+tvtwo+","+tvthree+","+tvfour);
					ltobookjson.setBetLotoType(Integer.parseInt(tvpoint));
					ltobookjson.setCustomerId(customerid);
					
					clearFour(v);
					AsyncLotoBookPost taskpostlotobook = new AsyncLotoBookPost();
					taskpostlotobook.execute();
				}
				break;
			}
		}
	};
	
	/**
	 * Posts ltobookjson to the booking service and returns the status and message as strings, so
	 * onPostExecute can compare the status text with "1".
	 */
	private class AsyncLotoBookPost extends AsyncTask<String, Void, String[]>{

		@Override
		protected void onPostExecute(String[] result) {
			// Only status 1 counts as success; it shows the success toast and hands off to
			// returnResult, which closes the screen.
			if (result[0].equals("1")) {
				Toast.makeText(getApplicationContext(), R.string.text_insertsuccess, Toast.LENGTH_SHORT).show();
				returnResult();
			} else {
				// An unreachable server leaves no message of its own.
				Toast.makeText(getApplicationContext(), result[1].length() > 0 ? result[1] : getString(R.string.msgSystemError), Toast.LENGTH_LONG).show();
			}
		}

		@Override
		protected String[] doInBackground(String... params) {
			try{
				
				JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequest(Account_AddLoto.this);
				// appkey is the MD5 hash of the service user name, password and this request's
				// time, joined in that order. The same request time is passed alongside it to
				// LotoBookPost.
				String appkey      = StringUtility.MD5Hash(VipServiceConfig.serviceUserName + 
															VipServiceConfig.servicePassword + 
															mJsonRequest.getRequestTime());
				
				
				JsonResponse mJsonResponse = bookimp.LotoBookPost(Account_AddLoto.this, 
				mJsonRequest.getRequestTime(), appkey, ltobookjson);
				
				// The int status is turned into text, so 1 becomes "1".
				return new String[]{mJsonResponse.getStatus() + "" , mJsonResponse.getResultmsg()};
			}catch(Exception ex){
				// Any exception becomes status -1 with the system-error message, which
				// onPostExecute shows as a failure.
				return new String[]{-1 + "" , getString(R.string.msgSystemError)};
			}
		}
		
	}
}
