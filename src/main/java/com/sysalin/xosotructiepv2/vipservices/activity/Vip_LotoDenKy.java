/*
 * Shows one page of loto entries per time offset and lets the user step to older pages with the
 * Previous button or a right swipe, and back to newer ones with Next or a left swipe. onCreate
 * builds the views, then loadData starts a ProgressTask. The task takes the page at index isXemLai
 * from the cache arrayLotoDenKyImp or requests it from the service on a worker thread. On the UI
 * thread it then caches the page and calls bindData, which lays the entries out as button rows
 * sized to the screen and fills the result list. A response status of "3" shows a dialog offering
 * to open Accounts, and tapping an entry opens Vip_ThongKeLotoTheoChuKy for it.
 */
package com.sysalin.xosotructiepv2.vipservices.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.torberel.commonobjects.JsonRequest;
import com.torberel.liblotteries.object.base.Loto;
import com.torberel.liblotteries.vipservices.objects.base.LotoDenKy;
import com.torberel.liblotteries.vipservices.objects.imp.LotoDenKyImp;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.torberel.libutility.UIUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.account.activity.Accounts;
import com.sysalin.xosotructiepv2.adapter.Vip_LotoHeadTailAdapter;
import com.sysalin.xosotructiepv2.common.AnalyticsApplication;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.utilities.activity.ICSAdsView;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;

import java.util.ArrayList;

public class Vip_LotoDenKy extends Activity implements View.OnTouchListener {
    /**
     * Page offset, where 0 is the newest page and each step back adds one; it is also the index
     * into the arrayLotoDenKyImp cache and is sent with each service request.
     */
    private int 								isXemLai 	= 0;
	private LotoDenKyImp 						mLotoDenKyImp;
	/**
	 * Cache of loaded pages indexed by isXemLai; a page is appended only when isXemLai equals the
	 * size, so entries stay contiguous from index 0.
	 */
	private ArrayList<LotoDenKyImp> 			arrayLotoDenKyImp;
	
	private ImageView 							btnPrevious;
	private ImageView 							btnNext;
	
	private LinearLayout 						main_layout;
	private ScrollView 							scrollMain;
	private ViewFlipper 						viewFlipper;
	/**
	 * X coordinate saved on ACTION_DOWN; onTouch compares it with the X at up or cancel to pick
	 * the swipe direction.
	 */
	private float 								oldTouchValue;
	
	private TextView 							lblLotteryName ;
	private TextView 							lblLotteryDate ;
	
	private ListView								listView;
	private Vip_LotoHeadTailAdapter					arrayAdapter;
	private ArrayList<Loto> 								array;
	
	private LinearLayout								resultLayout;
	private LinearLayout 								lotoLayout;
	
	private ICSAdsView	icsAds;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vip_lotodenky);

		// Must exist before loadData, because doInBackground reads its size.
		arrayLotoDenKyImp = new ArrayList<LotoDenKyImp>();
		
		// Gives a non-null page until the first load finishes; onPostExecute replaces it with the
		// loaded page.
		mLotoDenKyImp = new LotoDenKyImp();
		
		// Views and the adapter must be set up before loadData, because bindData writes to them.
		initComponent();

		// Without a network nothing is loaded and the page stays empty until the user swipes or
		// taps Previous or Next.
		if(DeviceUtility.checkNetworkEnable(Vip_LotoDenKy.this, true)){
            loadData();
        }else
            UIUtility.makeToast(Vip_LotoDenKy.this, this.getResources().getString(R.string.msgCheckNetworkConnect));
		
		final ImageView homeBtn = (ImageView) findViewById(R.id.homeLogo);
        homeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent newActivity = new Intent(Vip_LotoDenKy.this,MainNewActivity.class);
                // CLEAR_TOP brings an existing MainNewActivity to the front and removes the
                // activities above it, and this one also finishes itself.
                newActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(newActivity);
                finish();
            }
        });
        
        icsAds = (ICSAdsView) findViewById(R.id.icsAds);
        // The flag defaults to 1, so ads are shown unless another value has been stored.
        if (PreferenceUtility.readInteger(this, "thamkhaoxs_ADS_FLAG", 1) == 1) {
            icsAds.bindAds(Config.ads);
        } else
            icsAds.offAds();
        
        // Obtain a reference to your application 'Tracker' object.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        // Assigned here, before onResume reads it in the same lifecycle.
        mTracker = application.getDefaultTracker();
	}

	/**
	 * Static, so every instance of this activity shares the last tracker assigned.
	 */
	private static Tracker mTracker;
	
    @Override
    protected void onResume() {
        super.onResume();
        // Tracking failures are caught so they cannot stop the screen from resuming.
        try {
        	// Set screen name
        	mTracker.setScreenName("Image~Vip_LotoDenKy");
        	mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }catch (Exception ex){
        	ex.printStackTrace();
        }
    }

	public void initComponent(){
	    scrollMain = (ScrollView) this.findViewById(R.id.scrollMain);
	    
	    viewFlipper = (ViewFlipper) this.findViewById(R.id.viewFlipper);
	    
	    main_layout = (LinearLayout) this.findViewById(R.id.main_layout);
	    // Touches on the main layout and the list go to onTouch, which turns horizontal swipes
	    // into page changes.
	    main_layout.setOnTouchListener(this);

	    lblLotteryName = (TextView) this.findViewById(R.id.lblLotteryName);
	    lblLotteryDate = (TextView) this.findViewById(R.id.lblLotteryDate);
	    
	    lotoLayout =  (LinearLayout) this.findViewById(R.id.lotoLayout);
	    resultLayout =  (LinearLayout) this.findViewById(R.id.resultLayout);
	    
	    listView = (ListView)this.findViewById(R.id.listView);
	    listView.setOnTouchListener(this);
	    array = new ArrayList<Loto>();
	    // The adapter holds this same list object; bindData clears and refills it and then
	    // notifies, so the field must not be reassigned.
	    arrayAdapter = new Vip_LotoHeadTailAdapter(this,R.layout.vip_lotoheadtail_customview, array);
	    listView.setAdapter(arrayAdapter);
		listView.setCacheColorHint(Color.WHITE);
		
		btnPrevious = (ImageView) findViewById(R.id.btnPrevious);
		btnNext = (ImageView) findViewById(R.id.btnNext);
		// One listener serves these two buttons and the entry buttons created in bindData, which
		// it tells apart by view id.
		btnPrevious.setOnClickListener(btnListener);
		btnNext.setOnClickListener(btnListener);
	}
	
	public void loadData() {
        try {
            // A new dialog is created on each call; the task shows it in onPreExecute and
            // dismisses it in onPostExecute.
            ProgressDialog progress = new ProgressDialog(this);
            progress.setMessage(getString(R.string.msgloading));
            // The task reads isXemLai when it runs, so it loads whatever offset the field holds at
            // that time.
            new ProgressTask(progress).execute();
        } catch (Exception e) {
            Log.e("loadData", e.toString());
        }
    }
	
	public void showChargingDialog() {
		// Shown when the response status is "3", using the server's message; either button
		// finishes this activity, and the positive one opens Accounts first.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set title
		alertDialogBuilder.setTitle(getString(R.string.ThongBao));

		// set dialog message
		alertDialogBuilder.setMessage(mLotoDenKyImp.mMsgResponse.getResultmsg()).setCancelable(false)
				.setPositiveButton(getString(R.string.Add_Balance_Title), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						Intent accountsIntent = new Intent(Vip_LotoDenKy.this, Accounts.class);
						startActivity(accountsIntent);
						finish();
					}
				})
				.setNegativeButton(getString(R.string.btnCancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();
						finish();
					}
				});
		
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		
		// show it
		alertDialog.show();
	}

	/**
	 * doInBackground finds the page off the UI thread, and onPostExecute publishes it and updates
	 * the views.
	 */
	private class ProgressTask extends AsyncTask<String, Void, Boolean> {

		private ProgressDialog dialog;
		/**
		 * Filled on the worker thread and only copied to mLotoDenKyImp on the UI thread.
		 */
		private LotoDenKyImp loaded;

		public ProgressTask(ProgressDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		protected void onPreExecute() {
		    try{
		        dialog.setMessage(getString(R.string.msgloading));
				dialog.show();
		    }catch(Exception ex){
		        Log.i("error", "error show");
		    }
		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}

		@Override
		protected void onPostExecute(final Boolean success) {
		    try{
    			if (success) {
    				mLotoDenKyImp = loaded;
                    // Returns before caching, so a status "3" page is never stored and a later
                    // visit to that offset asks the service again.
                    if (mLotoDenKyImp.mMsgResponse.getStatus().equals("3")) {
						dialog.dismiss();
						showChargingDialog();
						return;
					}
					
					// Caches only a freshly fetched page; with two cached pages and isXemLai at 2,
					// the page goes in at index 2, while a cached hit has isXemLai below the size
					// and is not added again.
					if(isXemLai == arrayLotoDenKyImp.size())
				           arrayLotoDenKyImp.add(isXemLai, mLotoDenKyImp);
					
    				bindData();
    			} else {
                    UIUtility.makeToast(Vip_LotoDenKy.this, getResources().getString(R.string.connect_err));
    			}
    			// The dialog is cleared once dismissed, because each task instance runs
    			// onPostExecute only once.
    			if (dialog.isShowing()) {
    				dialog.dismiss();
    				dialog = null;
    			}
		    }catch(Exception ex){
		        Log.i("error", "error dissmis");
		    }
			
			if(isXemLai == 0 && arrayLotoDenKyImp.size() <= 1){
			}
		}

		@Override
		protected Boolean doInBackground(final String... args) {
			try {
				// The page is built on the background thread and handed to mLotoDenKyImp on the
				// UI thread in onPostExecute.
				loaded = new LotoDenKyImp();

				// Cache hit: the stored object is reused and no request is made.
				if(isXemLai < arrayLotoDenKyImp.size())
					loaded = arrayLotoDenKyImp.get(isXemLai);
				else{
					JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequest(Vip_LotoDenKy.this);
					loaded.LoadFromService(Vip_LotoDenKy.this, Config.VIP_SERVICES_HOSTDOMAIN(), mJsonRequest, isXemLai);
				}

				return true;
			} catch (final Exception ex) {
				Log.e("l_ExchangeRate", "error", ex);
				return false;
			}
		}
	}
	
	public void bindData(){
		try {
			// Old buttons are removed first so pages do not stack; when the page is empty only a
			// toast is shown, and the labels and result list keep the previous page's values.
			lotoLayout.removeAllViews();
			if (mLotoDenKyImp.arrayLotoDenKy.size() <= 0) {
				UIUtility.makeToast(this,getResources().getString(R.string.msgNoResult));				
			} else {
				lblLotteryName.setText(getString(R.string.XSMB));
				lblLotteryDate.setText(getString(R.string.LotoDenKyGanNhatDesc) + " " + mLotoDenKyImp.DuLieuChoNgay);
				
				/********************************** Loto Layout *************************************/
				int screenWith = DeviceUtility.getScreenWidthDP(Vip_LotoDenKy.this);
				int marginLeft = 10; 
				int widthLotoButton = 50;
				int heightLotoButton = 36;
				// Button count per row, worked in dp: a 360 dp wide screen gives 360 / (50 + 10) =
				// 6 buttons.
				int numOfLoto = screenWith / (widthLotoButton + marginLeft);
				
				DisplayMetrics dm = getResources().getDisplayMetrics();
				// The dp sizes are converted to pixels for the layout params; at density 2, 50 dp
				// becomes 100 px and 36 dp becomes 72 px.
				int mWidthLotoButton = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthLotoButton, dm));
				int mHeightLotoButton = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightLotoButton, dm));
				int iMarginLeft = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginLeft, dm));
				LinearLayout row;
		        row = new LinearLayout(this);
		        row.setOrientation(LinearLayout.HORIZONTAL);
		        
			    LinearLayout.LayoutParams paramsRow = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			    // The top margin is in raw pixels, not converted from dp like the button sizes.
			    paramsRow.setMargins(0, 10 ,0,0);
			    row.setLayoutParams(paramsRow);
		        
		        int countLoto = 0;
				for (int i = 0; i < mLotoDenKyImp.arrayLotoDenKy.size(); i++) {
					countLoto++;
					// Loto Button
		            LotoDenKy mLotoDenKy = mLotoDenKyImp.arrayLotoDenKy.get(i);
		            Button btnLoto = new Button(this);
		            // The background marks entries whose getTongSoDaVe is above zero, and red bold
		            // text marks those whose getVeGiaiDacBiet is above zero.
		            if(mLotoDenKy.getTongSoDaVe() > 0){
		            	btnLoto.setBackgroundResource(R.drawable.loto_button_ve);
		            }else{
		            	btnLoto.setBackgroundResource(R.drawable.loto_button);
		            }
		            btnLoto.setText(mLotoDenKy.getLoto());
		            if(mLotoDenKy.getVeGiaiDacBiet() > 0){
		            	btnLoto.setTextColor(getResources().getColor(R.color.red));
		            	btnLoto.setTypeface(null, Typeface.BOLD);
		            }else{
		            	btnLoto.setTextColor(getResources().getColor(R.color.black));
		            }
		            
		            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidthLotoButton, mHeightLotoButton);
                    // Only buttons after the first in a row get a left margin, so a row of 6 takes
                    // 6·50 + 5·10 = 350 dp and stays within the 360 dp computed above.
                    if(countLoto > 1){
                    	params.setMargins(iMarginLeft, 0 ,0,0);
                    }
                    btnLoto.setLayoutParams(params);
                    btnLoto.setPadding(0, 0, 0, 0);
		            btnLoto.setOnClickListener(btnListener);
                    // The id is the list index, which btnListener uses to find the tapped entry.
                    btnLoto.setId(i);
                    row.addView(btnLoto);
                    
                    // A full row is added and a fresh one started, with the counter reset to 0.
                    if(countLoto == numOfLoto){
                    	countLoto = 0;
                    	lotoLayout.addView(row);
                    	
                    	// Create new row
                    	row = new LinearLayout(this);
                        
                        LinearLayout.LayoutParams paramsRow2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        paramsRow2.setMargins(0, 10 ,0,0);
                        row.setLayoutParams(paramsRow2);
                    }
				}
				// Adds the partial last row: 14 entries at 6 per row give rows of 6, 6 and 2; when
				// the count divides evenly the counter is 0 and the empty row is dropped.
				if(countLoto > 0){
					lotoLayout.addView(row);
				}
				/********************************** Loto Layout End *************************************/
				if(mLotoDenKyImp.hasResult){
					array.clear();
					for (int i = 0; i < mLotoDenKyImp.arrayLotos.size(); i++) {
						array.add(mLotoDenKyImp.arrayLotos.get(i));
					}
					arrayAdapter.notifyDataSetChanged();
					// The list sits inside a ScrollView, so its height is set to fit all its rows
					// rather than scrolling on its own.
					UIUtility.setListViewHeightBasedOnChildren(listView);
					resultLayout.setVisibility(View.VISIBLE);
					/* Allow ScrollView to intercept touch events. */
					LinearLayout root = (LinearLayout) findViewById(R.id.root_layout); 
					// With the result list shown, the root no longer handles touches itself, so
					// the ScrollView can take vertical drags.
					root.setOnTouchListener(null);
				}else{
					resultLayout.setVisibility(View.GONE);
					/* Allow LinearLayout to intercept touch events. */
					LinearLayout root = (LinearLayout) findViewById(R.id.root_layout); 
					root.setOnTouchListener(this);
				}
			    
			    // There is no newer page at offset 0, so Next is hidden there.
			    if(isXemLai == 0)
			    	btnNext.setVisibility(View.GONE);
			    else 
			    	btnNext.setVisibility(View.VISIBLE);
			    
			    scrollMain.smoothScrollTo(0, 0);
			}
		} catch (Exception e) {
			Log.e("bindData", e.toString());
		}
	}
	
    private View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	// Previous moves to an older page by raising isXemLai, and Next lowers it again; Next
        	// can only be tapped while it is visible, which requires isXemLai above 0.
        	if (v.getId() == R.id.btnPrevious){
                isXemLai++;
                viewFlipper.setInAnimation(Vip_LotoDenKy.this,R.anim.view_transition_in_right);
                viewFlipper.setOutAnimation(Vip_LotoDenKy.this,R.anim.view_transition_out_right);
                viewFlipper.showPrevious();
                //reload
                loadData();
            } else if (v.getId() == R.id.btnNext){
                isXemLai--;
                viewFlipper.setInAnimation(Vip_LotoDenKy.this,R.anim.view_transition_in_left);
                viewFlipper.setOutAnimation(Vip_LotoDenKy.this,R.anim.view_transition_out_left);
                viewFlipper.showNext();
                //reload
                loadData();
            }else{
                // Any other id is an entry button, whose id is its index in the current page's
                // arrayLotoDenKy.
                int id = v.getId();
                LotoDenKy mLotoDenKy = mLotoDenKyImp.arrayLotoDenKy.get(id);
                Intent intent = new Intent(Vip_LotoDenKy.this, Vip_ThongKeLotoTheoChuKy.class);
		        intent.putExtra("loto", mLotoDenKy.Loto);
                startActivity(intent);
            }
        }
    };

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try{
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				{
					oldTouchValue = event.getX();
					break;
				}
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:{
					float currentX = event.getX();
					
					// swipe right: older data
					if (((event.getAction() == MotionEvent.ACTION_UP) && oldTouchValue < currentX) || (event.getAction() == MotionEvent.ACTION_CANCEL) &&  (currentX - oldTouchValue) > 20) {
						viewFlipper.setInAnimation(Vip_LotoDenKy.this,R.anim.view_transition_in_right);
						viewFlipper.setOutAnimation(Vip_LotoDenKy.this,R.anim.view_transition_out_right);
						viewFlipper.showPrevious();
						isXemLai++;
	                    //reload
		                loadData();
					}
					// swipe left: newer data
					if (((event.getAction() == MotionEvent.ACTION_UP) && oldTouchValue > currentX) || (event.getAction() == MotionEvent.ACTION_CANCEL) && (oldTouchValue - currentX) > 20){
						// This guard keeps isXemLai from going below 0 on a left swipe, matching
						// the hidden Next button on page 0.
						if(isXemLai > 0){
							viewFlipper.setInAnimation(Vip_LotoDenKy.this,R.anim.view_transition_in_left);
							viewFlipper.setOutAnimation(Vip_LotoDenKy.this,R.anim.view_transition_out_left);
							viewFlipper.showNext();
							isXemLai--;
						    //reload
							loadData();
						}
					}
				  break;
				}
			}
		}catch(Exception ex){
			Log.i(getClass().getSimpleName(), ex.toString());
		}
		// Returning true consumes every event, so the views using this listener do not run their
		// own touch handling, which includes the list's scrolling and row clicks.
		return true;
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad view along with the activity.
        icsAds.adsDestroy();
    }
}
