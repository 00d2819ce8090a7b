/*
 * Lets the user pick a birth date and saves it as `dd-MM-yyyy` in preferences. The date goes to
 * `AsynGetBoiVanTrinh`, and the `VanTrinh` HTML it returns is rendered in the WebView. At start a
 * saved date is restored, looked up at once, and copied into the picker. The date picker dialog is
 * built once in `onCreate` and reused. When a date is set, it fills the text field and replaces
 * the cancel button with one that restores that date. The banner binds existing ad settings or
 * fetches them first, an interstitial may show on back press, and each resume sends an analytics
 * screen view.
 */
package com.sysalin.xosotructiepv2.utilities.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.RequiresApi;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.torberel.libapputility.objects.base.AdsJson;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.torberel.utilityobject.VanTrinh;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.common.AnalyticsApplication;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;
import com.sysalin.xosotructiepv2.xstt.async.AsynGetBoiVanTrinh;
import com.sysalin.xosotructiepv2.xstt.async.AsyncAdsGetinfo;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class BoiVanTrinhActivity extends Activity {
	private WebView webView;
	private Calendar c1;
	private Button btnSearch;
	private EditText txtDateSearch;
	private TextView tvMessage;
	private DatePickerDialog ChooseDate;
	private static final int DATE_DIALOG_ID = 0;
	private String date = "";
	private int mYear = 0;
	private int mMonth = 0;
	private int mDay = 0;
	String datesearch = "";
	private Calendar newCalendar;
	private String birthdate = "";
	private SimpleDateFormat dateFormatter;
	private SimpleDateFormat dateFormatter1;
	
	private InterstitialAd mInterstitialAd;
	
	private ICSAdsView icsAds;
	/**
	 * Static, set in `onCreate` from the application's default tracker and read in `onResume`,
	 * which runs after it.
	 */
	private static Tracker mTracker;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.boivantrinh);
		// Locale.US keeps digits ASCII, so the split and parse in the date listener work; 5 March
		// 1990 formats as "05/03/1990".
		dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
		dateFormatter1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
		webView = (WebView) findViewById(R.id.webView);
		txtDateSearch = (EditText) findViewById(R.id.txtSearchBoi);
		//Khong cho bat ban phim
		txtDateSearch.setInputType(InputType.TYPE_NULL);

		btnSearch = (Button) findViewById(R.id.btnSearch);

		tvMessage = (TextView) findViewById(R.id.message);

		btnSearch.setOnClickListener(btnListener);
		txtDateSearch.setOnClickListener(btnListener);

		Calendar c = Calendar.getInstance();

		tvMessage.setText(getResources().getString(R.string.text_vantrinh_title)
				+ c.get(Calendar.YEAR));

		 mInterstitialAd = new InterstitialAd(this);
	        mInterstitialAd.setAdUnitId(this.getResources().getString(R.string.interstitialAd_publisher_ID));

	        requestNewInterstitial();

	        mInterstitialAd.setAdListener(new AdListener() {
	            @Override
	            public void onAdLoaded() {
	               
	            }
	        });
		
		// Starts at today for the picker's first date, then is overwritten on each date set.
		newCalendar = Calendar.getInstance();
		ChooseDate = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {

					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// `monthOfYear` is zero-based: year 1990, month 2, day 5 formats as
						// "05/03/1990" and parses back to day 5, month 2, year 1990.
						newCalendar.set(year, monthOfYear, dayOfMonth);
						birthdate = dateFormatter.format(newCalendar.getTime());
						final String[] separated = birthdate.split("/");
						final int day = Integer.parseInt(separated[0].trim());
						final int month = Integer.parseInt(separated[1].trim()) - 1;
						final int yearofmonth = Integer
								.parseInt(separated[2].trim());
						txtDateSearch.setText(birthdate);

						// The cancel button is reinstalled on each set, capturing that date, so
						// cancelling after scrolling returns the picker to the last confirmed
						// date.
						ChooseDate.setButton(DialogInterface.BUTTON_NEGATIVE,
								getString(R.string.cancle),
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,
											int which) {
										if (which == DialogInterface.BUTTON_NEGATIVE) {
											ChooseDate.updateDate(yearofmonth,
													month, day);
										}
									}
								});
					}
				}, newCalendar.get(Calendar.YEAR), newCalendar
						.get(Calendar.MONTH), newCalendar
						.get(Calendar.DAY_OF_MONTH));

		// Stored with dashes ("05-03-1990"), shown with slashes; `splitDate` needs three
		// dash-separated numbers or `parseInt` throws.
		datesearch = PreferenceUtility.readString(this, "thamkhaoxs_date_born","");
		if (datesearch.length() > 0) {
			txtDateSearch.setText(datesearch.replace("-", "/"));
			BoiVanTrinhView(datesearch);
			splitDate(datesearch);
		}
		//Config ads
		 try {
	            icsAds = (ICSAdsView) findViewById(R.id.icsAds);
	            // Checked before the default settings are filled in. On first entry the banner
	            // waits for `updateServiceAds` to fetch settings; otherwise it binds the existing
	            // ones at once.
	            boolean noAdsInfo = Config.ads == null;
	            if(Config.ads==null){
	                Config.ads = new AdsJson();
	                Config.ads.setAdFlag((byte)1);
	                Config.ads.setAdvPartnerName("google");
	                PreferenceUtility.writeInteger(this,  "thamkhaoxs_ADS_FLAG", 1);
	            }
	            if (noAdsInfo) {
	                updateServiceAds();
	            } else {
	                icsAds.bindAds(Config.ads);
	            }
	        } catch (Exception ex) {
	            ex.printStackTrace();
	        }
		
		ImageView homeBtn = (ImageView) findViewById(R.id.homeLogo);
		homeBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent newActivity = new Intent(BoiVanTrinhActivity.this,
						MainNewActivity.class);
				// Clears the task so the home screen starts fresh, and this activity finishes too.
				newActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(newActivity);
				finish();
			}
		});
		
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
	}
	
   
	private void updateServiceAds() {
        new AsyncAdsGetinfo() {
            @Override
            protected void completeTask() {
                // Runs after the ads task completes; the flag defaults to 1, which binds ads, and
                // any other value turns them off.
                if (PreferenceUtility.readInteger(BoiVanTrinhActivity.this, "thamkhaoxs_ADS_FLAG", 1)==1){
                    icsAds.bindAds(Config.ads);
                }else{
                    icsAds.offAds();
                }
            }
        }.execute(new Context[]{this});
    }
	@Override
	protected void onDestroy() {
        // The banner is released before the superclass teardown.
        icsAds.adsDestroy();
		super.onDestroy();
	}
	
	@Override
    public void onBackPressed() {
        if (mInterstitialAd.isLoaded()) {
            if (Util.displayAd(this)) {
                mInterstitialAd.show();
            }
        }
        super.onBackPressed();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

	
	private View.OnClickListener btnListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.txtSearchBoi:
				// On API 19 and up, after showing, the picker is switched by reflection to its
				// year view.
				ChooseDate.show();

				    if(Build.VERSION.SDK_INT>=19){
				    	openYearView(ChooseDate.getDatePicker());
				    }
			
				break;
			case R.id.btnSearch:
				// An empty field shows a prompt; otherwise slashes become dashes, and the date is
				// saved and then looked up.
				if (txtDateSearch.getText().toString().length() > 0) {
					c1 = Calendar.getInstance();
					datesearch = txtDateSearch.getText().toString()
							.replace("/", "-");
					txtDateSearch.setText(txtDateSearch.getText().toString());
					PreferenceUtility.writeString(getApplicationContext(),"thamkhaoxs_date_born", datesearch);
					BoiVanTrinhView(datesearch);
				} else {
					Toast.makeText(getBaseContext(),getResources().getString(R.string.text_input_birthday),Toast.LENGTH_LONG).show();
				}
				break;				

			default:
				// Reached only by a view other than the two ids registered with this listener.
				Toast.makeText(getBaseContext(),getResources().getString(R.string.text_invalid_chosen), Toast.LENGTH_LONG) .show();
				break;
			}
		}
	};
	 /**
	  * Reads the picker's private `mDelegate` and calls its `setCurrentView` with argument 1;
	  * reflection errors are swallowed, so the picker keeps its default view.
	  */
	 @RequiresApi(api = Build.VERSION_CODES.KITKAT)    
	 private void openYearView(DatePicker datePicker){
		    try {
		    Field mDelegateField= datePicker.getClass().getDeclaredField("mDelegate");
		    mDelegateField.setAccessible(true);
		    Object delegate =  mDelegateField.get(datePicker);
		    Method setCurrentViewMethod = delegate.getClass().getDeclaredMethod("setCurrentView", int.class);
		    setCurrentViewMethod.setAccessible(true);
		    setCurrentViewMethod.invoke(delegate, 1  );
			
		} catch (NoSuchFieldException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
		}
	}

	/**
	 * "05-03-1990" gives `updateDate(1990, 2, 5)` because the month is made zero-based; it also
	 * installs a cancel button that restores this date.
	 */
	public void splitDate(String datesearch) {
		String[] separated = datesearch.split("-");
		final int day = Integer.parseInt(separated[0].trim());
		final int month = Integer.parseInt(separated[1].trim()) - 1;
		final int year = Integer.parseInt(separated[2].trim());

		ChooseDate.updateDate(year, month, day);

		ChooseDate.setButton(DialogInterface.BUTTON_NEGATIVE,
				this.getString(R.string.cancle),
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_NEGATIVE) {
							ChooseDate.updateDate(year, month, day);
						}
					}
				});
	}

	public void LoadArticleInfo(VanTrinh m_BoiVanTrinhl) {
		try {

			// Every "arial" in the HTML becomes "tahoma"; it loads with no base URL as UTF-8, and
			// any exception shows a toast with its text.
			String str = m_BoiVanTrinhl.getVanTrinhTongThe();
			str = str.replace("arial", "tahoma");
			webView.loadDataWithBaseURL(null, str, "text/html", "UTF-8", null);

		} catch (Exception ex) {
			Toast.makeText(getBaseContext(), "Lỗi ghi dữ liệu: " + ex.toString(),
					Toast.LENGTH_LONG).show();
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = this.getMenuInflater();
		inflater.inflate(R.menu.lottery_home_menu, menu);
		return true;
	}

	/**
	 * Result 1 for home and 2 for exit tell the caller which item closed this screen; other items
	 * return false so the framework handles them.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.lottery_detail_menu_item_home:
			this.setResult(1);
			finish();
			break;

		case R.id.lottery_detail_menu_item_exit:
			this.setResult(2);
			finish();
			break;

		default:
			result = false;
		}
		return result;
	}


	protected void BoiVanTrinhView(String datetime) {
		try {
			// With no network a toast is shown. Otherwise the lookup runs async: a null result is
			// ignored, empty text shows a connection-error toast, and exceptions are only logged.
			if (DeviceUtility.checkNetworkEnable(this, true)) {

				new AsynGetBoiVanTrinh(getApplicationContext(), datetime) {
					
					protected void taskPostExcute(VanTrinh result) {
						super.taskPostExcute(result);
						if (result != null) {
							if (result.getVanTrinhTongThe() != null
									&& result.getVanTrinhTongThe().length() > 0)
								LoadArticleInfo(result);
							else
								Toast.makeText(
										BoiVanTrinhActivity.this
												.getBaseContext(),
										BoiVanTrinhActivity.this
												.getString(R.string.connect_err),
										Toast.LENGTH_LONG).show();
						}
					};
				}.execute();
			} else
				Toast.makeText(getBaseContext(),
						R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG)
						.show();
		} catch (Exception e) {
			Log.i(this.getClass().getSimpleName() + " at Article", e.toString());
		}
	}
	
	 @Override
	    protected void onResume() {
	        super.onResume();
	        try{
	        // Any tracker failure is printed and does not stop the resume.
	        mTracker.setScreenName("Image~BoiVanTrinhActivity");
	        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	        }catch (Exception ex){
	            ex.printStackTrace();
	        }
	    }
}
