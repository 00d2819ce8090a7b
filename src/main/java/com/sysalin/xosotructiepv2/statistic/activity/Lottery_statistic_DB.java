/*
 * Runs a screen that shows a month view (`MonthDBView`) and a drop-down menu that the menu button
 * shows or hides. The first menu item moves the view to another month. The second opens a
 * month-only date picker, and the chosen year and month go to `showLastTwo`. An interstitial ad
 * starts loading at creation and may show on back press. A banner is bound or switched off by a
 * stored flag.
 */
package com.sysalin.xosotructiepv2.statistic.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapter.SettingsAdapter;
import com.sysalin.xosotructiepv2.common.AppSettings;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.lottery.objects.base.MonthDBView;
import com.sysalin.xosotructiepv2.utilities.activity.ICSAdsView;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class Lottery_statistic_DB extends Activity {
   
	MonthDBView monthview;
	private ListView listMenu;
	/**
	 * Tracks the menu's visibility, and the menu button flips it together with the list's
	 * visibility.
	 */
	private boolean openMenu = false;
	private ArrayList<AppSettings> arrayMenu;
	private SettingsAdapter arrayAdapter;
	
	private InterstitialAd mInterstitialAd;

	/**
	 * `showDialog` uses this key, and `onCreateDialog` matches it; the framework creates the
	 * dialog once and reuses it for this id.
	 */
	private static final int DATE_DIALOG_ID = 999;
	
	private ICSAdsView icsAds;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView(R.layout.lottery_statistic_db);
		
		monthview=(MonthDBView)findViewById(R.id.monthview);
		
		listMenu= (ListView) findViewById(R.id.list_menu);
		
		arrayMenu= new ArrayList<AppSettings>();
		// The onItemClickListener switch depends on each item's position, 0 or 1, so reordering
		// these lines swaps what the items do.
		arrayMenu.add(new AppSettings("Chọn nhanh tháng", ""));
		arrayMenu.add(new AppSettings("Xem 2 số cuối", ""));
		
		arrayAdapter= new SettingsAdapter(this, R.layout.customviewgroup, arrayMenu);
		
		listMenu.setAdapter(arrayAdapter);
		
		// Loading starts here so the ad may be ready by the time the user presses back.
		mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(this.getResources().getString(R.string.interstitialAd_publisher_ID));

        requestNewInterstitial();

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                
            }
        });
		
		Button menuBtn = (Button) findViewById(R.id.menu_btn);
		menuBtn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						if(openMenu){
							openMenu=false;
							listMenu.setVisibility(View.GONE);
						}else{
							openMenu=true;
							listMenu.setVisibility(View.VISIBLE);
						}
					}
				});
		
		listMenu.setOnItemClickListener(onItemClickListener);
		
        icsAds = (ICSAdsView) findViewById(R.id.icsAds);
        // The flag defaults to 1 when it was never written, so ads show unless the preference
        // holds another value.
        if (PreferenceUtility.readInteger(this, "thamkhaoxs_ADS_FLAG", 1)==1){
            icsAds.bindAds(Config.ads);
        }else{
            icsAds.offAds();
        }
		
	}
	
	private AdapterView.OnItemClickListener onItemClickListener= new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> adapter, View view, int position, long arg) {
			switch (position) {
			case 0:
				monthview.gotoOtherMonth();
				listMenu.setVisibility(View.GONE);
				break;
			case 1:
				// On first use, `showDialog` calls `onCreateDialog` with this id to build the
				// dialog.
				showDialog(DATE_DIALOG_ID);
				break;

			default:
				break;
			}
		}
	};
	//Month picker sử dụng Datepicker
	@Override
	protected Dialog onCreateDialog(int id) {
	    switch (id) {
	    case DATE_DIALOG_ID:
	        return createDialogWithoutDateField();
	    }
	    // Any unknown id gets no dialog.
	    return null;
	}
	
	@Override
    public void onBackPressed() {
        // The ad shows only if it finished loading and `Util.displayAd` allows it;
        // `super.onBackPressed` runs in every case.
        if (mInterstitialAd.isLoaded()) {
            if( Util.displayAd(this)){
                mInterstitialAd.show();
            }
        }
        super.onBackPressed();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
	
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() 
	{
	    @Override
	    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay)
	    {
	        // The picker's month is zero-based and is passed on unchanged; the day is ignored.
	        monthview.showLastTwo(selectedYear, selectedMonth);
	    }
	};
	
	private DatePickerDialog createDialogWithoutDateField() {
	    // The picker opens at year 2014, month index 1 (February), day 24 until the user changes
	    // it.
	    DatePickerDialog dpd = new DatePickerDialog(this, datePickerListener, 2014, 1, 24);
	    try {
	        // Uses reflection to find the dialog's private `mDatePicker` field, then the
	        // `mDaySpinner` field inside the picker, and hides that spinner so only month and year
	        // remain; any exception is swallowed, leaving the dialog as built.
	        Field[] datePickerDialogFields = dpd.getClass().getDeclaredFields();
	        for (Field datePickerDialogField : datePickerDialogFields) {
	            if (datePickerDialogField.getName().equals("mDatePicker")) {
	                datePickerDialogField.setAccessible(true);
	                DatePicker datePicker = (DatePicker) datePickerDialogField.get(dpd);
	                Field[] datePickerFields = datePickerDialogField.getType().getDeclaredFields();
	                for (Field datePickerField : datePickerFields) {
	                    // Logs every field name of the picker type.
	                    Log.i("test", datePickerField.getName());
	                    if ("mDaySpinner".equals(datePickerField.getName())) {
	                        datePickerField.setAccessible(true);
	                        Object dayPicker = datePickerField.get(datePicker);
	                        ((View) dayPicker).setVisibility(View.GONE);
	                    }
	                }
	           }
	                
	        }
	        dpd.setTitle("Chọn tháng");
	    }
	    catch (Exception ex) {
	    }
	    return dpd;
	}

	@Override
	protected void onDestroy() {
		// The banner view is released after the superclass teardown.
		super.onDestroy();
        icsAds.adsDestroy();
	}

	
}
