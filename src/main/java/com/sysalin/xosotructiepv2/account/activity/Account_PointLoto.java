/*
 * Shows a table of bet and win prices for each loto type, lets the user edit a row's prices, and
 * shows banner and interstitial ads. On the first visit, when the stored flag under PointName is
 * false, initData fetches the types with AsynGetLotoType, draws them, inserts each into
 * DataBaseManager and then sets the flag. Later visits call loadData, which rebuilds the table
 * from the database only. Each row's edit image carries its LotoTypesList as a tag; clicking it
 * opens dlEditPoint, which writes the new prices to the database and calls loadData again.
 */
package com.sysalin.xosotructiepv2.account.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.torberel.liblotteries.statistic.objects.base.LotoTypesList;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.accounts.LotoHandBookActivity;
import com.sysalin.xosotructiepv2.activities.accounts.LoginActivity;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.customviews.RowViewPointLoto;
import com.sysalin.xosotructiepv2.database.DataBaseManager;
import com.sysalin.xosotructiepv2.utilities.activity.ICSAdsView;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;
import com.sysalin.xosotructiepv2.xstt.async.AsynGetLotoType;
import com.sysalin.xosotructiepv2.xstt.async.AsyncAdsGetinfo;
import com.sysalin.xosotructiepv2.xstt.async.AsyncGetData;

import java.util.List;

public class Account_PointLoto extends Activity {
	/**
	 * lttypelist holds the server result from initData, while lstpoinlotodb holds the list last
	 * read from the database by loadData.
	 */
	private List<LotoTypesList> lttypelist,lstpoinlotodb;
	public LotoTypesList pltlist;
	private LotoTypesList lototypelist;
	private TableLayout tbl_pointresult, tbl_pointtitle;
	private RowViewPointLoto rvpoinloto;
	public int index =0;
	public ImageView imghome;
	/**
	 * Set to true only after a non-null server result, and then saved as the first-load flag.
	 */
	private boolean flagfirst =false;
	private DataBaseManager dbmanager;
	public TextView edtid;
	private InterstitialAd mInterstitialAd;
	/**
	 * Key under which the first-load flag is stored in the " POINT_NAME " preferences file;
	 * getFlagPoint and saveFlagPoint must use the same key.
	 */
	private String PointName = "";
	private ICSAdsView icsAds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ativity_point);
		// Runs after setContentView, because initDataLoad looks up its views with findViewById.
		initDataLoad();
		icsAds = (ICSAdsView) findViewById(R.id.icsAdspoint);
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAd_publisher_ID));
        // The interstitial starts loading here, so onBackPressed can show it once isLoaded is
        // true.
        requestNewInterstitial();
		mInterstitialAd.setAdListener(new AdListener() {
		    @Override
		    public void onAdLoaded() {
		    }
		});
		updateServiceAds();
    }

	private void updateServiceAds() {
		new AsyncAdsGetinfo() {
			@Override
			protected void completeTask() {
				// The default of 1 means ads are shown when the flag has never been stored.
				int flag = PreferenceUtility.readInteger(Account_PointLoto.this,
						"thamkhaoxs_ADS_FLAG",
						1);
				if (flag == 1) {
					icsAds.setVisibility(View.VISIBLE);
					icsAds.bindAds(Config.ads);
				} else {
					icsAds.offAds();
				}
			}
		}.execute(this);

	}
	
	// initial data load
	public void initDataLoad() {
		tbl_pointresult = (TableLayout) findViewById(R.id.tbl_pointlotoresult);
		tbl_pointtitle = (TableLayout) findViewById(R.id.tbl_pointlototitle);
		imghome = (ImageView) findViewById(R.id.imghome);
		imghome.setVisibility(View.VISIBLE);
		dbmanager = new DataBaseManager(this);
		// A true flag means an earlier server load has already filled the database, so rows are
		// read locally instead of being fetched again.
		boolean flag = getFlagPoint(PointName);
		if(flag){
			loadData();
		}else{
			initData();
		}
		
		// handle when user press icon home to back Main activity
		imghome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent newActivity = new Intent(Account_PointLoto.this,MainNewActivity.class);
				// Clearing the task leaves the main screen as the only activity, and finish
				// removes this screen as well.
				newActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(newActivity);
				finish();
			}
		});
		// The header row goes in its own title table, so the removeAllViews calls on the result
		// table in loadData and initData never erase it.
		RowViewPointLoto rvpointitle = new RowViewPointLoto(this);
		rvpointitle.tvtype.setText(R.string.label_typeloto);
		setTextStyle(rvpointitle.tvtype);
		rvpointitle.tvbeatpoint.setText(R.string.label_beatpoint);
		setTextStyle(rvpointitle.tvbeatpoint);
		rvpointitle.tvtargetpoint.setText(R.string.label_hitpoint);
		setTextStyle(rvpointitle.tvtargetpoint);
		// The header has no edit icon, so it has no click handler either.
		rvpointitle.imgtargetpoint.setImageDrawable(null);
		rvpointitle.setBackgroundResource(R.color.color_account_yalow_row);
		tbl_pointtitle.addView(rvpointitle);

	}

	public void setTextStyle(TextView tvstyle) {
		tvstyle.setTextColor(Color.BLACK);
		tvstyle.setTypeface(null, Typeface.BOLD);
	}

	public void dlEditPoint(final LotoTypesList lotoType) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		LayoutInflater inflater = this.getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.activity_edit_point, null);
		dialogBuilder.setView(dialogView);
		// This local view shadows the edtid field and is used only inside this dialog.
		final TextView edtid = (TextView) dialogView.findViewById(R.id.tvidedit);
		final EditText editbeat = (EditText) dialogView.findViewById(R.id.edtbeat);
		final EditText edithit = (EditText) dialogView.findViewById(R.id.edthit);
		edtid.setText(""+lotoType.getLotoTypeDesc());
		// A price of 0 or less is shown only as a hint, so the field starts empty. For example, a
		// win price of 0 leaves the hit field blank with hint "0", and pressing OK without typing
		// makes the parse fail, so nothing is saved.
		if(lotoType.getBetLotoPrice()>0){
			editbeat.setText(""+lotoType.getBetLotoPrice());
		}else{
			editbeat.setHint(""+lotoType.getBetLotoPrice());
		}
		if(lotoType.getWinPrice()>0){
			edithit.setText(""+lotoType.getWinPrice());
		}else{
        	edithit.setHint(""+lotoType.getWinPrice());
		}
		dialogBuilder.setPositiveButton("Đồng ý", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The new prices are read and saved in taskPostExcute, after AsyncGetData has run
				// its task.
				new AsyncGetData(Account_PointLoto.this) {
					@Override
					protected void taskPostExcute(Void result) {
						super.taskPostExcute(result);
						LotoTypesList editedLotoType = new LotoTypesList();
						editedLotoType.setLotoTypeId(lotoType.getLotoTypeId());
						editedLotoType.setLotoTypeName(lotoType.getLotoTypeName());
						editedLotoType.setLotoTypeDesc(lotoType.getLotoTypeDesc());
						// If the bet field is empty or not an integer, neither price is set; if
						// only the hit field fails, the bet is set and the win is not. The update
						// below is skipped in either case.
						try {
							editedLotoType.setBetLotoPrice(Integer.parseInt(editbeat.getText().toString()));
							editedLotoType.setWinPrice(Integer.parseInt(edithit.getText().toString()));
							
						} catch (NumberFormatException ex) {
							ex.getMessage();
							return;
						}
						// The database is updated first, and loadData then redraws every row from
						// the database, so the table shows the stored values.
						dbmanager.updateLotoTypeList(editedLotoType);
						loadData();
				}
			}.execute();
		   }
		});
		dialogBuilder.setNegativeButton("Hủy", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog alertDialog = dialogBuilder.create();
		alertDialog.show();
	}
	
	
	@Override
    public void onBackPressed() {
        // The ad is shown only when it has finished loading and Util.displayAd allows it;
        // super.onBackPressed runs in every case.
        if (mInterstitialAd.isLoaded() && Util.displayAd(this)) {
        	mInterstitialAd.show();
        }
        super.onBackPressed();
    }
	
	private void requestNewInterstitial(){
    	AdRequest adRequest = new AdRequest.Builder()
    			.build();
    	mInterstitialAd.loadAd(adRequest);
    }
		
	public void saveFlagPoint(String key, boolean value) {
		SharedPreferences pref = getApplicationContext().getSharedPreferences(" POINT_NAME ",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(key, value);
		// commit writes synchronously, so the flag is stored before this method returns.
		editor.commit();
		
	}

	public boolean getFlagPoint(String key) {
		SharedPreferences pre = getApplicationContext().getSharedPreferences(" POINT_NAME ",MODE_PRIVATE);
		// The default of false sends a first-time user to the server load in initData.
		return pre.getBoolean(key, false);
	}

	/**
	 * Load data from server
	 */
	private void initData() {

		new AsynGetLotoType(this) {
			@Override
			protected void taskPostExcute(List<LotoTypesList> result) {
				super.taskPostExcute(result);
				// On a null result the flag is not saved, so the next visit tries the server
				// again.
				if (result != null) {
					lttypelist = result;
					if (lttypelist != null) {
						tbl_pointresult.removeAllViews();
						for (int i = 0; i < lttypelist.size(); i++) {
							pltlist = lttypelist.get(i);
							// add beat and hit item row
							rvpoinloto = new RowViewPointLoto(Account_PointLoto.this);
							rvpoinloto.tvbeatpoint.setText(""+ pltlist.getBetLotoPrice());
							rvpoinloto.tvtargetpoint.setText(""+ pltlist.getWinPrice());
							rvpoinloto.tvtype.setText(pltlist.getLotoTypeDesc());
							// Rows alternate colour by index: 0 is white, 1 is yellow, 2 is white,
							// and so on.
							if (i % 2 != 0) {
								rvpoinloto.setBackgroundColor(getResources().getColor(R.color.color_account_yalow_row));
							} else {
								rvpoinloto.setBackgroundColor(getResources().getColor(R.color.white));
							}
							tbl_pointresult.addView(rvpoinloto);
							// Each server row is copied into the database, so later visits and
							// loadData after an edit can find it.
							dbmanager.insertLotoTypeList(pltlist);
							// The tag ties the shared click handler to this row's object, so
							// dlEditPoint receives the type that was clicked.
							rvpoinloto.imgtargetpoint.setTag(pltlist);
							rvpoinloto.imgtargetpoint.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									LotoTypesList pointlotoObject = (LotoTypesList) v.getTag();
									dlEditPoint(pointlotoObject);
									
								}
							});
						}
					}
					flagfirst =true;
					// The flag is saved even when the server list is empty, and later visits then
					// read the database only.
					saveFlagPoint(PointName, flagfirst);
				}

			};
		}.execute();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// The back key is consumed here and opens the loto notebook with CLEAR_TOP and result
		// code 3; other keys keep the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			com.sysalin.xosotructiepv2.objects.CustomersJson user = PreferenceUtility.getUser(this);
			// A stored user whose getNotIdentifierChecked is above 0 goes to LotoHandBookActivity;
			// a missing user, or one with a value of 0 or less, goes to LoginActivity.
			Intent intent = new Intent(getApplicationContext(), user != null && user.getNotIdentifierChecked() > 0 ? LotoHandBookActivity.class : LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			setResult(3, intent);
			startActivity(intent);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}
	
	public void loadData(){
		 
		//get all point loto from database
		lstpoinlotodb =  dbmanager.getAllLotoTypeList();
		if(lstpoinlotodb != null){
			tbl_pointresult.removeAllViews();
			for(int i = 0;i< lstpoinlotodb.size();i++){
				lototypelist = lstpoinlotodb.get(i);
				rvpoinloto = new RowViewPointLoto(Account_PointLoto.this);
				rvpoinloto.tvbeatpoint.setText(""+ lototypelist.getBetLotoPrice());
				rvpoinloto.tvtargetpoint.setText(""+ lototypelist.getWinPrice());
				rvpoinloto.tvtype.setText(lototypelist.getLotoTypeDesc());
				if (i % 2 != 0) {
					rvpoinloto.setBackgroundColor(getResources().getColor(R.color.color_account_yalow_row));
				} else {
					rvpoinloto.setBackgroundColor(getResources().getColor(R.color.white));
				}
				tbl_pointresult.addView(rvpoinloto);
				// Rows built here carry the objects read from the database, so an edit starts from
				// the stored prices rather than the server values.
				rvpoinloto.imgtargetpoint.setTag(lototypelist);
				//handle when click edit point bog points
				rvpoinloto.imgtargetpoint.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						LotoTypesList pointlotoObject = (LotoTypesList) v.getTag();
						dlEditPoint(pointlotoObject);
						
					}
				});
			}
		}
	}

}
