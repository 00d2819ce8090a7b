/*
 * A utilities menu with two list entries that open sub-screens, plus banner and interstitial ads.
 * The banner depends on the shared static Config.ads. If it is unset, a default Google config is
 * created and fresh ad info is fetched asynchronously; otherwise the existing config is bound at
 * once. The interstitial is loaded at creation and shown on back press when allowed. Sub-screens
 * are started for result, and a result code of 1 or 2 closes this screen and passes the code up.
 */
package com.sysalin.xosotructiepv2.utilities.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.torberel.libapputility.objects.base.AdsJson;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapter.UtilitiesAdapter;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;
import com.sysalin.xosotructiepv2.xstt.async.AsyncAdsGetinfo;

import java.util.ArrayList;

public class Utilities extends Activity 
{
	private ArrayList<String> array;
	private UtilitiesAdapter arrayAdapter;
	private ListView list;
	private InterstitialAd mInterstitialAd;
	/**
	 * The banner view, either bound to Config.ads or switched off after the ad info fetch.
	 */
	private ICSAdsView icsAds;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(getWindow().FEATURE_NO_TITLE);
		setContentView(R.layout.utilities);
	
		// The order of the entries matters: position 0 and position 1 are mapped to screens in
		// goSubactivity.
		array = new ArrayList<String>();
		array.add(getResources().getString(R.string.vantrinh_txt));		
		array.add(getResources().getString(R.string.truyen_cuoi_txt));
				
		arrayAdapter = new UtilitiesAdapter(this, R.layout.customviewutilities, array);
		list =(ListView)findViewById(R.id.listUtilites);
		list.setAdapter(arrayAdapter);
		list.setOnItemClickListener(onItemClickListener);
		
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAd_publisher_ID));
		// The load starts at creation so the ad may be ready when the user presses back.
		requestNewInterstitial();
		mInterstitialAd.setAdListener(new AdListener() 
		{
			@Override
			public void onAdLoaded() 
			{
				
			}
		});
		
		icsAds = (ICSAdsView) findViewById(R.id.icsAds);
		
		// The null check is captured before the default is assigned, since Config.ads is never
		// null after the next block.
		boolean noAdsInfo = Config.ads == null;
		if(Config.ads == null)
		{
			Config.ads = new AdsJson();
			Config.ads.setAdFlag((byte)1);
			Config.ads.setAdvPartnerName("google");
			PreferenceUtility.writeInteger(this, "thamkhaoxs_ADS_FLAG", 1);
		}
		
		if (noAdsInfo) 
		{
			this.updateServiceAds();
		} 
		else 
		{
			icsAds.bindAds(Config.ads);
		}
		
		ImageView homeBtn = (ImageView) findViewById(R.id.homeLogo);
		
		homeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent newActivity=new Intent( Utilities.this, MainNewActivity.class);
				newActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(newActivity);
				finish();
			}
		});
	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapter,View view, int position,long arg) 
		{
			goSubactivity(position);
		}
	};
	
	private void updateServiceAds() 
	{
		new AsyncAdsGetinfo() {
			protected void completeTask() {
				// After the fetch, the saved flag decides between showing and hiding the banner.
				// It defaults to 1, so with no saved value ads are shown.
				if (PreferenceUtility.readInteger(Utilities.this,"thamkhaoxs_ADS_FLAG", 1) == 1) {
					icsAds.bindAds(Config.ads);
				} else {
					icsAds.offAds();
				}
			}
		}.execute(Utilities.this);
	}
	
	@Override
	public void onBackPressed() 
	{
		// The ad shows only if it finished loading and Util.displayAd agrees. The back navigation
		// proceeds either way.
		if (mInterstitialAd.isLoaded() && Util.displayAd(this)) 
		{
			mInterstitialAd.show();
		}
		super.onBackPressed();
	}
	
	private void requestNewInterstitial() 
	{
		AdRequest adRequest = new AdRequest.Builder().build();				
		mInterstitialAd.loadAd(adRequest);
	}
	
	@Override
	protected void onDestroy() {
		this.icsAds.adsDestroy();
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A child finishing with code 1 or 2 closes this screen too and forwards the same code to
		// its parent. Any other code leaves it open.
		if (resultCode == 2) 
		{
			setResult(2);
			finish();
		} else if (resultCode == 1) 
		{
			setResult(1);
			finish();
		}
	}
	
	public void goSubactivity(int position)
	{
		try{
			if(position == 0){						
									
							Intent i = new Intent(this, BoiVanTrinhActivity.class);
							startActivityForResult(i, 1);
						
			}else if(position == 1){
							
							Intent i = new Intent(this, News_Cate.class);					
							startActivityForResult(i, 1);					

			}else{
							
							// Any position other than 0 and 1 also opens News_Cate.
							Intent i = new Intent(this, News_Cate.class);					
							startActivityForResult(i, 1);					
				}	
		}catch(Exception e) 
		{
			// A failure to start the screen is only logged, and the menu stays open.
			Log.i(this.getClass().getSimpleName(), e.toString());
		}	
	}
	
	protected void exit()
	{		 
		this.finish();
	}
	
}
