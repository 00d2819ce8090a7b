/*
 * Shows a web page fetched for a saved birth date and a viewed day, and lets the user step the
 * viewed day back from today and forward again. The birth date is picked in a DatePickerDialog and
 * stored in preferences as dd-MM-yyyy. On the next launch it is restored and its page is requested
 * at once. The buttons and horizontal swipes on the WebView share the same state: c1 holds the
 * viewed day and counter holds how many days it lies before today. Each step calls
 * BoiVanTrinhView, which fetches in the background and drops any reply that is not the newest.
 * Banner and interstitial ads and screen tracking run alongside.
 */
package com.sysalin.xosotructiepv2.utilities.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.RequiresApi;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.handmark.pulltorefresh.IntroController;
import com.torberel.libapputility.objects.base.AdsJson;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.torberel.utilityobject.VanTrinh;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.common.AnalyticsApplication;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;
import com.sysalin.xosotructiepv2.xstt.async.AsynGetNguHanh;
import com.sysalin.xosotructiepv2.xstt.async.AsyncAdsGetinfo;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Implements OnTouchListener so this same instance, registered on the WebView in onCreate, turns
 * swipes into day steps.
 */
public class NguHanhActivity extends Activity implements View.OnTouchListener{
	private IntroController introController;
	private EditText txtDateSearch;
	private ImageView btnPrevious,btnNext;
	private Button btnSearch;
	private TextView title, txtDate;
	private SimpleDateFormat dateFormatter,dateFormatter1;
	private DatePickerDialog ChooseDate;
	/**
	 * c1 is the viewed day; it starts at the current time and moves one day per step, while
	 * newCalendar only carries the picked birth date.
	 */
	private Calendar newCalendar,c1;
	private ScrollView scrollMain;
	private RelativeLayout rlvdate;

	private static final int DATE_DIALOG_ID = 0;

	private TextView tvMessage;
	private WebView webView;
	private LinearLayout lnmainlayout ;
	
	private String date = "";
	private String intMonth;
	private String dayy;
	private String year;
	 
	private int mYear = 0;
	private int mMonth = 0;
	private int mDay = 0;
	private String KeyName = "";
	private boolean flagshow = true;
	/**
	 * Number of days c1 lies before today. The forward step only runs while this is at least 1, so
	 * it never drops below zero, and the next button is hidden whenever a step leaves it at zero.
	 */
	private int counter = 0;
	private String strVantrinh = "";
	private ViewFlipper viewFlipper;
	
	private String birthdate = "";
	private int s1,s2,s3;
	
	/**
	 * Birth date in dd-MM-yyyy form, as saved in preferences and passed to every fetch; it stays
	 * empty until a date is searched or restored.
	 */
	String datesearch="";
	private ICSAdsView icsAds;
	private static Tracker mTracker;
	private InterstitialAd mInterstitialAd;
	private ProgressDialog progress;
	/**
	 * Incremented once per fetch; each callback compares its own copy against it, so only the
	 * newest request updates the page.
	 */
	private int requestSeq = 0;
	@SuppressLint("SimpleDateFormat")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.nguhanh);
		c1=Calendar.getInstance();
		progress = new ProgressDialog(getApplicationContext());
		txtDate=(TextView)findViewById(R.id.txtDate);
		rlvdate=(RelativeLayout)findViewById(R.id.rlvdate);
		// Locale.US keeps the formatted date independent of the device locale.
		dateFormatter = new SimpleDateFormat("dd/MM/yyyy",Locale.US);
		dateFormatter1 = new SimpleDateFormat("dd/MM/yyyy",Locale.US);
		webView = (WebView) findViewById(R.id.webView);
		introController = new IntroController(this);

		txtDateSearch=(EditText)findViewById(R.id.txtDateSearch);
		// TYPE_NULL keeps the soft keyboard from opening, so the field is filled only through the
		// date picker that its click listener shows.
		txtDateSearch.setInputType(InputType.TYPE_NULL);
		btnSearch = (Button) findViewById(R.id.btnSearch);
        title = (TextView) findViewById(R.id.title);
        btnPrevious=(ImageView)findViewById(R.id.btnPreviousNguHanh);
		btnNext=(ImageView)findViewById(R.id.btnNextNguHanh);
		scrollMain = (ScrollView)findViewById(R.id.scrollMain);
		tvMessage= (TextView) findViewById(R.id.message);
		
		title.setText(getResources().getString(R.string.ngu_hanh_txt));
		btnSearch.setOnClickListener(btnListener);
        txtDateSearch.setOnClickListener(btnListener);
        viewFlipper = (ViewFlipper)findViewById(R.id.viewFlipper);
        lnmainlayout=(LinearLayout)findViewById(R.id.lnmainlayout);
        webView.setOnTouchListener(this);
        btnPrevious.setOnClickListener(btnListener);
		btnNext.setOnClickListener(btnListener);
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAd_publisher_ID));
		requestNewInterstitial();
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				
			}
			
		});
		tvMessage.setText(getResources().getString(R.string.ngu_hanh_msg));
		newCalendar = Calendar.getInstance();

		// The picker starts on today; splitDate later moves it to a restored birth date.
		ChooseDate =new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {

				newCalendar.set(year, monthOfYear, dayOfMonth);
				birthdate=dateFormatter.format(newCalendar.getTime());

				// Re-parsing the formatted text gives the zero-based month the picker expects:
				// 05/03/1990 yields day 5, month 2, year 1990.
				String[] separated = birthdate.split("/");
				 final int day = Integer.parseInt(separated[0].trim());
				 final int month = Integer.parseInt(separated[1].trim())-1;
				 final int  yearofmonth = Integer.parseInt(separated[2].trim());


				txtDateSearch.setText(birthdate);
				
				// Cancel restores the picker to the date chosen last
			    ChooseDate.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancle), new DialogInterface.OnClickListener() { 
			        public void onClick(DialogInterface dialog, int which) { 
			            if(which == DialogInterface.BUTTON_NEGATIVE){
							ChooseDate.updateDate(yearofmonth, month, day);
			            }
			        } 
			    }); 
			     
			}

		}, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH),
				newCalendar.get(Calendar.DAY_OF_MONTH));
		
		// A previous search survives restarts: the stored dd-MM-yyyy value is shown with slashes,
		// and its page is requested for today straight away.
		datesearch=PreferenceUtility.readString(this, "thamkhaoxs_date_born", "");
		if(datesearch.length()>0)
		{
			txtDateSearch.setText(datesearch.replace("-", "/"));
			Calendar c =  Calendar.getInstance();
			 txtDate.setText(getString(R.string.emptxtNguhanh)+" "+dateFormatter.format(c.getTime()));
			rlvdate.setVisibility(View.VISIBLE);
			BoiVanTrinhView(datesearch, "");

			// Moves the picker and its Cancel action to the restored date, so reopening the dialog
			// starts there.
			splitDate(datesearch);
		}
	
	
		
		try {
			icsAds = (ICSAdsView)this.findViewById(R.id.icsAds);
			// Captured before the default below is assigned, so the server lookup still runs when
			// that default has just been created.
			boolean noAdsInfo = Config.ads == null;
			// Without ad info, an enabled default config is installed and the flag is saved as 1
			// before the lookup starts.
			if(Config.ads==null){
				Config.ads = new AdsJson();
				Config.ads.setAdFlag((byte)1);
				Config.ads.setAdvPartnerName("google");
				PreferenceUtility.writeInteger(this, "thamkhaoxs_ADS_FLAG",1);
			}
			if (noAdsInfo){
				updateServiceAds();
			}else{
				icsAds.bindAds(Config.ads);
			}
			} catch (Exception ex) { ex.printStackTrace(); }
			
			ImageView homeBtn = (ImageView)this.findViewById(R.id.homeLogo);
			homeBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent newActivity = new Intent(NguHanhActivity.this, MainNewActivity.class);
				// Clears the task so that MainNewActivity becomes the only screen, then closes
				// this one.
				newActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(newActivity);
				finish();
			}
		   });
			// The tracker fetched here is used for the screen view sent on every onResume.
			AnalyticsApplication application = (AnalyticsApplication) getApplication();
			mTracker = application.getDefaultTracker();
	}
	@Override
	public void onBackPressed() {
		// The interstitial appears only when it is loaded and Util.displayAd allows it; the super
		// call closes the activity either way.
		if (mInterstitialAd.isLoaded()&&(Util.displayAd(this))) {
			mInterstitialAd.show();
		}
	
		super.onBackPressed();
	}
	 private void requestNewInterstitial() {
		    AdRequest adRequest = new AdRequest.Builder().build();
		    mInterstitialAd.loadAd(adRequest);
		 }
	
	/**
	 * Expects dd-MM-yyyy with three numeric parts; the month is decremented because DatePicker
	 * months start at zero, so 05-03-1990 becomes 1990, 2, 5.
	 */
	public void splitDate(String datesearch){
		String[] separated = datesearch.split("-");
		final int day = Integer.parseInt(separated[0].trim());
		final int month = Integer.parseInt(separated[1].trim())-1;
		final int  year = Integer.parseInt(separated[2].trim());
		
		ChooseDate.updateDate(year, month, day);
		// Cancel re-applies this date, so changes made in the open dialog are discarded instead of
		// kept for the next opening.
		ChooseDate.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancle), new DialogInterface.OnClickListener() { 
	        public void onClick(DialogInterface dialog, int which) { 
	            if(which == DialogInterface.BUTTON_NEGATIVE){
					ChooseDate.updateDate(year, month, day);
	            }
	        } 
	    }); 
	}
	private void updateServiceAds() {
		new AsyncAdsGetinfo() {
			@Override
			protected void completeTask() {
				// The flag defaults to 1 when it is unset; any other stored value turns the banner
				// off.
				if (PreferenceUtility.readInteger(NguHanhActivity.this, "thamkhaoxs_ADS_FLAG",1) == 1){
					icsAds.bindAds(Config.ads);
				} else {
					icsAds.offAds();
				}				
			}
		}.execute(new Context[] {this});
	}
	protected void onDestroy() {
		icsAds.adsDestroy();
		super.onDestroy();
	}
	protected void onResume() {
		super.onResume();
		try {
			// Sends one screen view per resume, so returning from another activity counts again.
			mTracker.setScreenName("Image~" + NguHanhActivity.class.getSimpleName());
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
    // Opens the date picker on its year list through the hidden delegate
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void openYearView(DatePicker datePicker) {
        // Any reflection failure is ignored and leaves the picker on its default view; the click
        // listener calls this right after show().
        try {
            Field mDelegateField = datePicker.getClass().getDeclaredField("mDelegate");
            mDelegateField.setAccessible(true);
            Object delegate = mDelegateField.get(datePicker);
            Method setCurrentViewMethod = delegate.getClass().getDeclaredMethod("setCurrentView", int.class);
            setCurrentViewMethod.setAccessible(true);
            setCurrentViewMethod.invoke(delegate, 1);
        } catch (NoSuchFieldException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
        }
    }

	private View.OnClickListener btnListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btnSearch:
				// Empty text means no birth date has been picked, so only a prompt is shown.
				if(txtDateSearch.getText().toString().length()>0)
				{
					// A new search resets the viewed day to now and counter to zero.
					c1=Calendar.getInstance();
					counter=0;
					txtDate.setText(getString(R.string.emptxtNguhanh)+" "+dateFormatter.format(c1.getTime()));

					// Slashes become dashes; this is the form that is stored, fetched and later
					// read by splitDate.
					datesearch=txtDateSearch.getText().toString().replace("/", "-");
					PreferenceUtility.writeString(getApplicationContext(), "thamkhaoxs_date_born",datesearch);
					BoiVanTrinhView(datesearch, "");
					rlvdate.setVisibility(View.VISIBLE);
				}
				else
				{
					Toast.makeText(getBaseContext(), R.string.text_input_birthday,Toast.LENGTH_LONG).show();
				}
				
				break;
			case R.id.txtDateSearch:
				// On KitKat and later, the picker then switches views through openYearView.
				ChooseDate.show();
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					openYearView(ChooseDate.getDatePicker());
				}
				break;
			case R.id.btnPreviousNguHanh:
				viewFlipper.setInAnimation(getApplicationContext(), R.anim.view_transition_in_right);
				viewFlipper.setOutAnimation(getApplicationContext(), R.anim.view_transition_out_right);
				viewFlipper.showPrevious();
				// Stepping back raises counter and moves c1 one day earlier; for example, going
				// from counter 0 to 1 reveals the next button.
				counter++;
				c1.add(Calendar.DATE, -1);
				String datePrevious=dateFormatter1.format(c1.getTime());
				txtDate.setText(getString(R.string.emptxtNguhanh)+" "+datePrevious);
				
				if (date != null) {
					BoiVanTrinhView(datesearch, datePrevious);
				}
				if(counter>=1){
					btnNext.setVisibility(View.VISIBLE);
				}
				else{
					btnNext.setVisibility(View.GONE);
				}
				
				break;
			case R.id.btnNextNguHanh:
				viewFlipper.setInAnimation(getApplicationContext(), R.anim.view_transition_in_left);
				viewFlipper.setOutAnimation(getApplicationContext(), R.anim.view_transition_out_left);
				// Forward steps only run while the viewed day is before today. At counter 1 the
				// step returns to today (counter 0) and hides the button; otherwise both branches
				// do the same step.
				if(counter>=1){
					if(counter==1){
						viewFlipper.showNext();
						counter--;
						c1.add(Calendar.DATE, +1);
						String dateNext=dateFormatter1.format(c1.getTime());
						txtDate.setText(getString(R.string.emptxtNguhanh)+" "+dateNext);
						
						// dateNext is in dd/MM/yyyy form while datesearch is in dd-MM-yyyy form;
						// the fetch receives both as they are.
						BoiVanTrinhView(datesearch, dateNext);
						btnNext.setVisibility(View.GONE);
						}
					else{
						viewFlipper.showNext();
						counter--;
						c1.add(Calendar.DATE, +1);
						String dateNext=dateFormatter1.format(c1.getTime());
						txtDate.setText(getString(R.string.emptxtNguhanh)+" "+dateNext);
						
						BoiVanTrinhView(datesearch, dateNext);
					}
				}
				else{
					btnNext.setVisibility(View.GONE);
				}
				
				break;
			
			default:
				Toast.makeText(getBaseContext(), R.string.text_invalid_chosen,Toast.LENGTH_LONG).show();
			}
			
		}
		
	};
	/**
	 * Search and restore pass an empty dateNext, while steps pass the viewed day. With no network
	 * only a toast is shown and no request starts; exceptions are only logged.
	 */
	protected void BoiVanTrinhView(String datetime,String dateNext) {
		try {
			if (DeviceUtility.checkNetworkEnable(this,true)) {
				// Example: two quick steps start requests 3 and 4; if 3 returns last, its seq no
				// longer matches requestSeq and its result is dropped.
				final int seq = ++requestSeq;
				new AsynGetNguHanh(getApplicationContext(),datetime,dateNext) {
					@Override
					protected void taskPostExcute(VanTrinh result) {
						super.taskPostExcute(result);
						if (seq != requestSeq) {
							return;
						}
						// A null result is dropped without any message.
						if (result != null ) {
							if(progress.isShowing())
									{
										progress.dismiss();
									}
							// Only a non-empty body is rendered; an empty or missing one shows a
							// connection error toast and leaves the previous page in place.
							if (result.getVanTrinhTongThe() !=null && result.getVanTrinhTongThe().length()>0 ) {
								LoadArticleInfo(result);
							} else {
								Toast.makeText(getBaseContext(),"L\u1ed7i k\u1ebft n\u1ed1i " ,Toast.LENGTH_LONG).show();
							}
						}
					}
				}.execute();

			} else {
				Toast.makeText(getBaseContext(),R.string.msgCheckNetworkConnect,Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Log.i(getClass().getSimpleName() + " at Article", e.toString());
		}
	}
	
	/**
	 * Replaces every occurrence of arial in the HTML with tahoma before loading; with a null base
	 * URL, relative links have nothing to resolve against.
	 */
	public void LoadArticleInfo(VanTrinh m_BoiVanTrinhl) {
		try {
			strVantrinh = m_BoiVanTrinhl.getVanTrinhTongThe();
			strVantrinh = strVantrinh.replace("arial", "tahoma");
			webView.loadDataWithBaseURL(null, strVantrinh,
					"text/html", "UTF-8", null);
		} catch (Exception e) {

			Toast.makeText(getBaseContext(), "2131100161" + e.toString(),Toast.LENGTH_LONG).show();
		}
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.lottery_home_menu, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.lottery_detail_menu_item_home:
			// Result code 1 for the home item and 2 for exit let the calling activity tell them
			// apart.
			setResult(1);
			finish();
			return true;

		// Exit
		case R.id.lottery_detail_menu_item_exit:
			setResult(2);
			finish();
			return true;
		default:
			return false;
		}

	}
	
	/**
	 * X position where the current touch went down, compared with the release position to tell the
	 * swipe direction.
	 */
	private float oldTouchValue;
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try{
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				oldTouchValue = event.getX();
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP: {
				float currentX = event.getX();
				// A rightward move steps back a day, exactly like btnPrevious. On release any
				// rightward move counts, so down at 100 and up at 101 steps back; on cancel the
				// move must exceed 20 pixels.
				if ((event.getAction() == MotionEvent.ACTION_UP && oldTouchValue < currentX)
						|| (event.getAction() == MotionEvent.ACTION_CANCEL && (currentX - oldTouchValue) > 20)) {
				
                 viewFlipper.setInAnimation(getApplicationContext(), R.anim.view_transition_in_right);
                   viewFlipper.setOutAnimation(getApplicationContext(), R.anim.view_transition_out_right);
                                           viewFlipper.showPrevious();
                                           counter++;
                                           c1.add(Calendar.DATE, -1);
                                           String datePrevious=dateFormatter1.format(c1.getTime());
                                           txtDate.setText(getString(R.string.emptxtNguhanh)+" "+datePrevious);
                                           
                                                  BoiVanTrinhView(datesearch, datePrevious);
                                                  if(counter>=1){
                                            	   btnNext.setVisibility(View.VISIBLE);
                                                  }
                                                  else{
                                            	   btnNext.setVisibility(View.GONE);
                                                  }
	      
				}
				// A leftward move mirrors btnNext and steps forward only while counter is at least
				// 1. Equal start and end X on release triggers neither branch.
				if ((event.getAction() == MotionEvent.ACTION_UP && oldTouchValue > currentX)
						|| (event.getAction() == MotionEvent.ACTION_CANCEL && (oldTouchValue - currentX) > 20)) {
					 viewFlipper.setInAnimation(getApplicationContext(), R.anim.view_transition_in_left);
					 viewFlipper.setOutAnimation(getApplicationContext(), R.anim.view_transition_out_left);
					 if(counter>=1){
				            if(counter==1){
				                   viewFlipper.showNext();
				                   counter--;
				                   c1.add(Calendar.DATE, +1);
				                   String dateNext=dateFormatter1.format(c1.getTime());
				                   txtDate.setText(getString(R.string.emptxtNguhanh)+" "+dateNext);
				                   
				                          BoiVanTrinhView(datesearch, dateNext);
				                          btnNext.setVisibility(View.GONE);
				                          }
				            else{
				                   viewFlipper.showNext();
				                   counter--;
				                   c1.add(Calendar.DATE, +1);
				                   String dateNext=dateFormatter1.format(c1.getTime());
				                   txtDate.setText(getString(R.string.emptxtNguhanh)+" "+dateNext);
				                   
				                          BoiVanTrinhView(datesearch, dateNext);
				            }
				     }
				     else{
				            btnNext.setVisibility(View.GONE);
				     }
				}
				break;
			}
			default: {
				break;
			}
			}
		}catch(Exception e){
			Log.i(getClass().getSimpleName(),e.toString() );
		}
		// Returning true consumes every event, so the WebView's own onTouchEvent never runs for
		// these touches.
		return true;
	}
}
