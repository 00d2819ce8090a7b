/*
 * Builds the app's home screen: a custom horizontal scroll view holds a sliding menu page beside
 * the main page, which carries a grid of feature icons and bottom-bar buttons that open other
 * screens. On creation it seeds preference defaults, starts or stops background services according
 * to the notification preference, and starts a background task that fetches platform configs into
 * the shared Config class. The static flag checkSliding tracks whether the side menu is out: the
 * slide button's listener flips it on each click, and the back key reads it to choose between
 * closing the menu and asking to quit. Further AsyncTask subclasses register the customer, load
 * ads and post a usage log, storing their results in Config fields and preferences.
 */
package com.sysalin.xosotructiepv2.xstt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.torberel.commonobjects.JsonRequest;
import com.torberel.commonobjects.JsonResponse;
import com.torberel.libaccount.objects.imp.CustomersJsonImp;
import com.torberel.libapputility.objects.base.AdsJson;
import com.torberel.libapputility.objects.base.ApplicationLogs;
import com.torberel.libapputility.objects.imp.AdsJsonImp;
import com.torberel.libapputility.objects.imp.AppPlatformConfigsImp;
import com.torberel.libapputility.objects.imp.ApplicationLogsImp;
import com.torberel.libutility.CommonUtility;
import com.torberel.libutility.DateTimeUtility;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.account.activity.Account_Main;
import com.sysalin.xosotructiepv2.account.activity.Account_TopReputation_CusLotoByDay_Tab;
import com.sysalin.xosotructiepv2.adapter.MenuItemAdapter;
import com.sysalin.xosotructiepv2.common.AnalyticsApplication;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.MyHorizontalScrollView;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.common.ViewUtils;
import com.sysalin.xosotructiepv2.database.DataBaseManager;
import com.sysalin.xosotructiepv2.activities.forums.ThaoLuanActivity;
import com.sysalin.xosotructiepv2.activities.accounts.LoginActivity;
import com.sysalin.xosotructiepv2.objects.CustomersJson;
import com.sysalin.xosotructiepv2.services.PushMessageNotifycationService;
import com.sysalin.xosotructiepv2.services.TuongThuatXoso;
import com.sysalin.xosotructiepv2.utilities.activity.AppPro;
import com.sysalin.xosotructiepv2.utilities.activity.ICSAdsView;
import com.sysalin.xosotructiepv2.activities.utils.IntroAppActivity;
import com.sysalin.xosotructiepv2.activities.utils.ContactActivity;
import com.sysalin.xosotructiepv2.activities.utils.SettingActivity;
import com.sysalin.xosotructiepv2.xstt.async.AsyncAdsGetinfo;

import java.util.ArrayList;

public class MainActivity extends Activity {
	/**
	 * Static so that the static nested ClickListenerForScrolling can flip it. Because it outlives
	 * any one activity instance, onCreate resets it before wiring a fresh listener.
	 */
	private static boolean checkSliding = false;
	/**
	 * Account id as a string. The async tasks treat "", "0" and "-1" as meaning no account yet,
	 * and AsyncCustomerInit may replace it from a worker thread.
	 */
	private String customerId = ""; 
	private MyHorizontalScrollView scrollView;
	private ArrayList<Integer> array_IdImage = new ArrayList<Integer>();
	private ArrayList<Integer> menu_icon = new ArrayList<Integer>();
	private ArrayList<String> menu_text = new ArrayList<String>();
	/**
	 * menusetting becomes child 0 (the sliding menu) and app becomes child 1 (the main page) of
	 * the scroll view.
	 */
	View menusetting;
	View app;
	View moremenu;
	private GridView menu;
	private ICSAdsView icsAds;
	LinearLayout btnSlide;
	LayoutInflater inflater;
	/**
	 * Assigned at the end of onCreate from the application's default tracker and used in onResume,
	 * which always runs after onCreate.
	 */
	private static Tracker mTracker;
	/**
	 * Receives the server reply to the usage-log post made by AsyncAppLoger.
	 */
	JsonResponse mJsonResponse = new JsonResponse();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Remove the title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Read user-id from the preferences
		customerId = PreferenceUtility.readString(this, "thamkhaoxs_account_id", "0");
		
		// Set the default text size if none is stored yet
		int textSize = PreferenceUtility.readInteger(MainActivity.this, "thamkhaoxs_text_size", 0);
		// An unset key reads as 0, so the first launch stores 16. A stored negative value is also
		// reset to 16.
		if (textSize <= 0){
			PreferenceUtility.writeInteger(MainActivity.this, "thamkhaoxs_text_size", 16);
		}
		
		inflater = LayoutInflater.from(this);
		scrollView = (MyHorizontalScrollView)inflater.inflate(R.layout.horz_scroll_with_list_menu, null);
		// Runs after requestWindowFeature, because Android requires window features to be
		// requested before the content view is set.
		setContentView(scrollView);
		// These pages are inflated with no parent; initViews below attaches menusetting and app to
		// the scroll view.
		moremenu = inflater.inflate(R.layout.horz_scroll_menu, null);
		menusetting = inflater.inflate(R.layout.sliding_menu1, null);
		app = inflater.inflate(R.layout.main, null);

		// Setting Slide
		ViewGroup tabBar = (ViewGroup) app.findViewById(R.id.layoutbottom);
		ListView alv = (ListView) menusetting.findViewById(R.id.listSlide);
		ViewUtils.initListView(MainActivity.this, alv);
		alv.setOnItemClickListener(onItemClickListener);
		btnSlide = (LinearLayout) tabBar.findViewById(R.id.btnMore);
		// The new listener starts with the menu collapsed, so the shared flag must match it.
		checkSliding = false;
		// The listener keeps its own menuOut flag, which starts false. That matches the
		// checkSliding reset on the line above.
		btnSlide.setOnClickListener(new ClickListenerForScrolling(scrollView, menusetting));
		final LinearLayout btnAccount = (LinearLayout) app.findViewById(R.id.btnAccount);
		btnAccount.setOnClickListener(btnListener);
		final LinearLayout btnThaoluan = (LinearLayout) app.findViewById(R.id.btnThaoluan);
		btnThaoluan.setOnClickListener(btnListener);
		final LinearLayout btnSetting = (LinearLayout) app.findViewById(R.id.btnSetting);
		btnSetting.setOnClickListener(btnListener);
		menu = (GridView) app.findViewById(R.id.Menu);

		// Order matters: index 0 is the menu, which SizeCallbackForMenu narrows, and index 1 is
		// the main page.
		View[] children = new View[] { menusetting ,app };
		// Scroll to app (view[1]) when layout finished.
		int scrollToViewIdx = 1;
		// The start index of 1 makes the first layout scroll to the main page, so the menu starts
		// hidden off the left edge.
		scrollView.initViews(children, scrollToViewIdx, new SizeCallbackForMenu(btnSlide));

		// Put bunch of icons on the first screen
		addMenu2();

		// Start or stop the live report service according to the notification setting
		try {
			// The option is stored as a string. A non-numeric value throws here, and the catch
			// then skips all service setup, including the push service. Values other than 0 or 1
			// leave the live-report service as it is.
			int notifycationOption = Integer.valueOf(PreferenceUtility.readString(this, "thamkhaoxs_notification", "1"));
			if (notifycationOption == 1 && !isMyServiceRunning(TuongThuatXoso.class)){
				startService(new Intent(getBaseContext(), TuongThuatXoso.class));
			}
			else if (notifycationOption == 0 && isMyServiceRunning(TuongThuatXoso.class)){
				stopService(new Intent(getBaseContext(), TuongThuatXoso.class));
			}
			// The push service is started whenever it is not already running, whatever the
			// notification option is.
			if (!isMyServiceRunning(PushMessageNotifycationService.class))
				startService(new Intent(getBaseContext(), PushMessageNotifycationService.class));
		}
		catch(Exception ex){
			ex.printStackTrace();
		}

		//Config Ads
		icsAds = (ICSAdsView) findViewById(R.id.icsAds);
		//Check Network Status
		if (DeviceUtility.checkNetworkEnable(MainActivity.this, true)) {
			AsyncConfigLoader configLoader = new AsyncConfigLoader();
			configLoader.execute();
		}

		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		mTracker = application.getDefaultTracker(); 
	}
	
	/**
	 * Runs AsyncAdsGetinfo with this activity as context. Once it finishes, completeTask either
	 * shows and binds Config.ads or turns ads off, based on the stored ads flag. AsyncCustomerInit
	 * calls this when no ads are cached in Config yet.
	 */
	private void updateServiceAds() {
		
		// Call the asynchronous task
		final Context localContext = this;
		AsyncAdsGetinfo adsLoading = new AsyncAdsGetinfo()
		{

			@Override
			protected void completeTask() {
				// A missing key counts as 1, so ads show by default. onDestroy writes 0 to this
				// key.
				int ADS_FLAG= PreferenceUtility.readInteger(MainActivity.this, "thamkhaoxs_ADS_FLAG", 1);
				if(ADS_FLAG == 1)
				{
					icsAds.setVisibility(View.VISIBLE);
					icsAds.bindAds(Config.ads);
				}
				//Version Banner
				else
				{
					icsAds.offAds();
				}
				final ListView sqAlv = (ListView) moremenu.findViewById(R.id.list);
				ViewUtils.initListView(MainActivity.this, sqAlv);
				}
		};
		adsLoading.execute(localContext);
	}
	
	//Check service is running return True : False
	private boolean isMyServiceRunning(Class<?> serviceClass) {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Compares fully qualified class names with the running-service list. On recent Android
		// versions that list holds only the caller's own services, which is enough for the two
		// services checked here.
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}
	
	// Show a long toast
	private void makeToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}
	@Override
	protected void onDestroy() {
		// Clears the ads flag and the shared Config.ads, so the next onCreate chain sees
		// Config.ads as null and fetches ads again.
		super.onDestroy();
		//Set flag ads
		PreferenceUtility.writeInteger(this,"thamkhaoxs_ADS_FLAG",0);
		Config.ads = null;
		Log.i("destroy", "clear ads flag");
		icsAds.adsDestroy();
		PreferenceUtility.writeString(MainActivity.this ,"false" ,"fasle" );
	}
	@Override
	public void onStart(){
		super.onStart();
	}
	//Set button
	private View.OnClickListener btnListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// The cast holds because all three views registered with this listener are
			// LinearLayouts. Any other id falls to the default branch and shows a toast.
			switch (((LinearLayout) arg0).getId()) {
			case R.id.btnAccount:
				Intent accountIntent = new Intent(MainActivity.this, Account_Main.class);
				// Request code 1 is not checked in onActivityResult; only the result code matters
				// there.
				startActivityForResult(accountIntent, 1);
				break;
			case R.id.btnThaoluan:
				CustomersJson user = PreferenceUtility.getUser(MainActivity.this);
				// The forum screen opens only when a stored user exists and
				// getNotIdentifierChecked is above 0. Otherwise the login screen opens, and the
				// extra tells it which screen was requested.
				Intent discussionIntent = new Intent(MainActivity.this, user != null && user.getNotIdentifierChecked() > 0 ? ThaoLuanActivity.class : LoginActivity.class);
				discussionIntent.putExtra("ARG_TYPENAME", "ThaoLuanActivity");
				startActivityForResult(discussionIntent, 1);
				break;
			case R.id.btnSetting:
				// Opens the tab screen on tab 0. It is not started for a result, so its result
				// cannot close this activity.
				Intent intent = new Intent(MainActivity.this,Account_TopReputation_CusLotoByDay_Tab.class);
				intent.putExtra("activeTab", 0);
				MainActivity.this.startActivity(intent);
				break;
			default:
				Toast.makeText(getBaseContext() , getResources().getString(R.string.text_invalid_chosen), Toast.LENGTH_LONG).show();
				break;
			}
		}
	};
	@Override
	protected void onResume() {
			super.onResume();
		try {

			if (scrollView != null) {

				// Debug log of the scroll offset, the menu's visibility and the slide flag, to
				// help trace menu state after returning to this screen.
				Log.e("MENU", scrollView.getScrollX() + "---------"
						+ menusetting.getVisibility() + ">>" + checkSliding);
			}

			mTracker.setScreenName("Image~MainActivity");
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result code of 2 from any child started for a result finishes this activity too, which
		// lets a child screen close the app. Every other code is ignored.
		switch (resultCode) {
		case 2:
			finish();
			break;
		}
	}

	// CALLBACK
	static class SizeCallbackForMenu implements MyHorizontalScrollView.SizeCallback {
		/**
		 * Set on global layout to the slide button's measured width plus 30 pixels, and 0 until
		 * then.
		 */
		int btnWidth;
		View btnSlide;

		public SizeCallbackForMenu(View btnSlide) {
			super();
			this.btnSlide = btnSlide;
		}

		@Override
		public void onGlobalLayout() {
			btnWidth = btnSlide.getMeasuredWidth()+30;
		}

		@Override
		public void getViewSize(int idx, int w, int h, int[] dims) {
			// Every page gets the full size, except the menu page (index 0), which is narrowed by
			// btnWidth. Example: w = 720 and a 90 px button give btnWidth 120, so the menu is 600
			// wide and 120 px of the main page, including the button, stays visible while the menu
			// is out.
			dims[0] = w;
			dims[1] = h;
			final int menuIdx = 0;
			if (idx == menuIdx) {
				dims[0] = w - btnWidth;
			}
		}
	}
	
	//-----------------Event click items menus----------------
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		// Handles taps on the slide-menu list filled by ViewUtils.initListView. Positions 0
		// through 9 each map to one branch, and positions 0 and 2 both open the intro screen. Any
		// exception thrown in a branch is logged and the tap is dropped.
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {

			Intent i;
			try {
				//-----About US---------------
				if (position == 0) {
					i = new Intent(MainActivity.this, IntroAppActivity.class);
					startActivityForResult(i, 1);
					// ----------live----------
				} else if (position == 1) {
					
					Intent sendIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://live-results.example/Live.htm"));
					Intent chooser = Intent.createChooser(sendIntent, "Mở bằng");
					// Checking resolveActivity first avoids an ActivityNotFoundException when no
					// app can open the web link.
					if (sendIntent.resolveActivity(getPackageManager()) != null) {
						startActivity(chooser);
					}
				} else if (position == 2) {
					i = new Intent(MainActivity.this, IntroAppActivity.class);
					startActivityForResult(i, 1);
					// -----------------------
				} else if (position == 3) {
					Intent activity_setting = new Intent(MainActivity.this, SettingActivity.class);
					startActivityForResult(activity_setting, 1);
					// -----------------------
				} else if (position == 4) {
					Intent email = new Intent(Intent.ACTION_SEND);
					email.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.support_email) });
					email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.GopY_Subject));
					email.putExtra(Intent.EXTRA_TEXT, "");
					// need this to prompts email client ONLY
					email.setType("message/rfc822");
					startActivity(Intent.createChooser(email, getResources().getString(R.string.chosen_txt)));
					// ----------------------------
				} else if (position == 5) {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						// The market scheme needs a store app. If startActivity throws, the catch
						// opens the same listing as a web page instead.
						intent.setData(Uri.parse("market://details?id=com.sysalin.xosotructiepv2"));
						startActivity(intent);
					} catch (Exception anfe) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.sysalin.xosotructiepv2"));
						startActivity(intent);
						return;
					}
					// ----------------share
				} else if (position == 6) {
					shareIt();
					// --------------------------directcontact
				} else if (position == 7) {
					i = new Intent(MainActivity.this, ContactActivity.class);
					startActivityForResult(i, 1);
				} else if (position == 8) {
					Uri uri;
					Intent intent = null;
					try {
						//Check connected with general services
						boolean connected = DeviceUtility.checkNetworkEnable(MainActivity.this, true);
						// Without a connection a toast explains why and nothing opens.
						if (!connected)
						{
							String msg = getResources().getString(R.string.msgCheckNetworkConnect);
							makeToast(msg);
							return;
						}
						uri = Uri.parse("https://play.google.com/store/apps/developer?id=CTC+Communications");
						intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(uri);

						// A failure to start the viewer is swallowed, so nothing happens from the
						// user's point of view.
						try {
							startActivity(intent);
						} 
						catch (Exception e2) {
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
//					-------------------------AppPro
				} else if (position == 9) {
					i = new Intent(MainActivity.this, AppPro.class);
					startActivity(i);
				}
			} catch (final Exception ex) {
				Log.i(this.getClass().getSimpleName(), ex.toString());
			}
		}
	};

	/**
	 * Opens or closes the side menu by smooth-scrolling the scroll view. Each click flips both its
	 * own menuOut and the shared checkSliding, so the two stay equal as long as all toggling goes
	 * through this listener.
	 */
	static class ClickListenerForScrolling implements View.OnClickListener {
		HorizontalScrollView scrollView;
		View menu;
		/**
		 * menu items should be in collapsed state initially
		 **/
		boolean menuOut = false;

		public ClickListenerForScrolling(HorizontalScrollView scrollView, View menu) {
			super();
			this.scrollView = scrollView;
			this.menu = menu;
		}

		@Override
		public void onClick(View v) {

			// Read at click time, because the measured width is 0 until layout has run.
			int menuWidth = menu.getMeasuredWidth();
			// Ensure menu is visible

			menu.setVisibility(View.VISIBLE);
			if (!menuOut) {
				// Scroll to 0 to reveal menu
				int left = 0;
				// Scroll x 0 aligns child 0 (the menu) with the left edge.
				scrollView.smoothScrollTo(left, 0);

			} else {
				// Scroll to menuWidth so menu isn't on screen.
				int left = menuWidth;
				// Scrolling by the menu's own width puts the main page back at the left edge.
				scrollView.smoothScrollTo(left, 0);
			}
			Log.e("MENU", scrollView.getScrollX() + "---------");
			menuOut = !menuOut;
			if (checkSliding) {
				checkSliding = false;
			} else {
				checkSliding = true;
			}
		}
	}
	//--------------------Base on keyCode find keyevent--------------------------
	public boolean onKeyDown(int KeyCode, KeyEvent event) {
		boolean eventProcessed = false;
		// Back is handled here so that an open menu closes before the exit prompt is offered.
		if (KeyCode == KeyEvent.KEYCODE_BACK) {
			Log.e("MENU", scrollView.getScrollX() + "++++" + menusetting.getVisibility() + ">>" + checkSliding);
			if (checkSliding) {
				new ClickListenerForScrolling(scrollView, menusetting);
				// Runs the listener registered on btnSlide in onCreate, which slides the menu back
				// and clears checkSliding.
				btnSlide.performClick();
			} else {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this,3 );
				alertDialogBuilder.setTitle("Thoát");
				// setCancelable(false) means the dialog closes only through one of its two
				// buttons.
				alertDialogBuilder.setMessage(getString(R.string.Exit_msg)).setCancelable(false)
						.setPositiveButton("Đồng ý", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								MainActivity.this.finish();
							}
						}).setNegativeButton("Hủy", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								dialog.dismiss();
							}
						});
		
					AlertDialog alertDialog = alertDialogBuilder.create();
					alertDialog.show();
			}
			// The back key is always consumed, so the default back handling never runs; every
			// other key goes to the superclass.
			eventProcessed = true;
		} else
			eventProcessed = super.onKeyDown(KeyCode, event);
		return eventProcessed;
	}

	// -------------ADD MENU GRIDVIEW--------------------
	public void addMenu2() {
		// Labels and icons are parallel arrays of twelve entries each, paired by index in
		// MenuItemAdapter. Adding or reordering an entry in one array needs the same change in the
		// other.
		String[] web = { getResources().getString(R.string.KQ_txt),
				getResources().getString(R.string.Today_txt),
				getResources().getString(R.string.KQ_dai_txt),
				getResources().getString(R.string.tuongthuat_txt),
				getResources().getString(R.string.thongke_txt),
                getResources().getString(R.string.quaythu_txt),
				getResources().getString(R.string.soket_txt),
				getResources().getString(R.string.DV_VIP_txt),

				getResources().getString(R.string.so_mo_txt),
                getResources().getString(R.string.ngu_hanh_txt),
				getResources().getString(R.string.tra_cuu_txt),
				getResources().getString(R.string.tien_ich_txt) };
		MenuItemAdapter adapter = new MenuItemAdapter(MainActivity.this, web, new int[] {
				R.drawable.ket_qua,
				R.drawable.xshn,
				R.drawable.ket_qua_dai,
				R.drawable.tuong_thuat,
				R.drawable.thong_ke ,
				R.drawable.quay_thu,
				R.drawable.du_doan,
				R.drawable.tham_khao,
				R.drawable.so_mo,
				R.drawable.ngu_hanh,
				R.drawable.tc,
				R.drawable.tien_ich
				});
		// Needs menu to be set, so onCreate calls this only after finding the grid view.
		menu.setAdapter(adapter);
	}

	// --------------Share application-----------------------
	private Intent shareIt() {
		// Returns the share intent, or null if building or starting the chooser threw.
		Intent intent = null;
		try {
			intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
			intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_txt));
			startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_via_txt)));
		} catch (Exception e) {
			e.printStackTrace();
			intent = null;
		}
		return intent;
	}
	
	//--------------- Async load platform configs------------
	private class AsyncConfigLoader extends AsyncTask<Void, Void, Void> {
		public AsyncConfigLoader() {
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(Void result) {

			// Runs on the UI thread after the fetch. If the request threw, the field keeps its
			// earlier value, which may be null, and the fee flag is not written.
			if (Config.mAppPlatformConfigs != null) {
				PreferenceUtility.writeInteger(MainActivity.this, "thamkhaoxs_FeeFlagId", Config.mAppPlatformConfigs.getFeeFlagId());
			}
		}

		@Override
		protected Void doInBackground(Void... arg) {
			try {
				String utilityServices = Config.UTILITY_SERVICES_HOSTDOMAIN();
				JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequest(MainActivity.this);

				// Stored in the static Config class so other screens can read the platform
				// configs.
				Config.mAppPlatformConfigs = AppPlatformConfigsImp.GetUsingPost(MainActivity.this, utilityServices, mJsonRequest);

				DataBaseManager ins = DataBaseManager.instance(MainActivity.this);
				// Opened and closed at once on the worker thread, so whatever work open does
				// happens off the UI thread.
				ins.open();
				ins.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return null;
		}
	}
	//end-- asyncLoader
	
	//----------------Async customer initialisation--------------//
		private class AsyncCustomerInit extends AsyncTask<Void, Void, Void> {

			public AsyncCustomerInit() {
			}
	
			@Override
			protected void onPreExecute() {
			}
	
			@Override
			protected void onPostExecute(Void result) {
				// Runs on the UI thread after registration. It binds ads (fetching them if none
				// are cached), starts GetAdvTask, and posts a usage log only when the id passes
				// the same validity test that AsyncAppLoger repeats.
				if (Config.ads == null)
				{
					//updateServices values for Ads  
					updateServiceAds();
				}
				else
				{
					icsAds.bindAds(Config.ads);
				}
				
				//Add Load Ads Background
				GetAdvTask getAdv = new GetAdvTask();
				getAdv.execute();
				
				if (customerId != null && customerId.length() > 0 && !customerId.equals("0") && !customerId.equals("-1"))
				{
					//new Log Application
					AsyncAppLoger mAsLoger = new AsyncAppLoger();
					mAsLoger.execute();
				}
			}
	
			@Override
			protected Void doInBackground(Void... arg) {
				try {
					int accountForVersion = PreferenceUtility.readInteger(MainActivity.this, "thamkhaoxs_Account_For_Version", 0);
					int currVersion = CommonUtility.getSoftwareVersionNumber(MainActivity.this);
					// Registers again when the stored account version is older than the installed
					// app version, or when the id is missing, "0" or "-1". Example: a stored
					// version of 0 and an installed version of 15 trigger a new registration.
					if (accountForVersion < currVersion || customerId.length() <= 0 || customerId.equals("0") || customerId.equals("-1"))
					{
						// The nickname is cleared before the request, so it stays empty even if
						// registration fails.
						PreferenceUtility.writeString(MainActivity.this, "thamkhaoxs_account_nickname", "");
						try{
							JsonResponse mJsonResponse = CustomersJsonImp.Initial(MainActivity.this, Config.ACCOUNT_SERVICES_HOSTDOMAIN(), Util.CopyFromConfigToJsonRequest(MainActivity.this));
							// The status string carries the new id. A non-numeric status throws
							// and is caught, and only a positive value is accepted. Storing the
							// current version below keeps this from running on the next launch.
							int cusReturnId = Integer.valueOf(mJsonResponse.getStatus());
							if (cusReturnId > 0)
							{
								customerId = mJsonResponse.getStatus();
								PreferenceUtility.writeString(MainActivity.this, "thamkhaoxs_account_id", customerId);
								PreferenceUtility.writeInteger(MainActivity.this, "thamkhaoxs_Account_For_Version", currVersion);
							}
							
						}catch(Exception ex){ex.printStackTrace();}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				return null;
			}
		}
		
		//Async application usage log
		@SuppressLint("SimpleDateFormat")
		private class AsyncAppLoger extends AsyncTask<Void, Void, Void> {

			@Override
			protected void onPostExecute(Void result) {
				
			}
			@Override
			protected Void doInBackground(Void... arg) {
				try {
					// Checks the id again here, because this task reads the field on the worker
					// thread.
					if (customerId != null && customerId.length() > 0 && !customerId.equals("0") && !customerId.equals("-1"))
					{
						// Fourteen-digit timestamp, for example 20240131235959 for the last second
						// of a day.
						String currentDateandTime = DateTimeUtility.getCurrentDateTimeString("yyyyMMddHHmmss");
						ApplicationLogs mApplicationLogs = new ApplicationLogs();
						mApplicationLogs.setRequestPage("Home");
						mApplicationLogs.setRequestTime(currentDateandTime);
						mApplicationLogs.setIdentifier(DeviceUtility.getClientIdentifier(MainActivity.this));
						mApplicationLogs.setAppVersion(CommonUtility.getSoftwareVersion(MainActivity.this));	
						
						MainActivity.this.mJsonResponse =  ApplicationLogsImp.ApplicationLogsPost(Config.UTILITY_SERVICES_HOSTDOMAIN(), 
								mApplicationLogs);
						
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				return null;
			}
		}
		//------------------------------------------------
		//Ads
		private class GetAdvTask extends AsyncTask<String, Void, Boolean>
		{
			public GetAdvTask() 
				{ 
					
				}
			
			protected Boolean doInBackground(String... arg)
			{
			  // Despite its name, this is the success flag: it becomes true only after the fetch
			  // and both preference writes finish, and any exception leaves it false.
			  boolean position = false;
			  try {
				  AdsJson mAdsJson = new AdsJson();
				  // Requests ads of type 2. If the call returned null, the next line would throw
				  // and the catch would swallow it, leaving the preferences unchanged.
				  mAdsJson = AdsJsonImp.GetByAdType(MainActivity.this, Config.UTILITY_SERVICES_HOSTDOMAIN(), Util.CopyFromConfigToJsonRequest(MainActivity.this), 2);
				  PreferenceUtility.writeString(MainActivity.this, "thamkhaoxs_adv_des",mAdsJson.getAdDesc());
				  PreferenceUtility.writeString(MainActivity.this, "thamkhaoxs_adv_url",mAdsJson.getAdLink());
				  position = true;
			  } catch (Exception e) {
				  
			  }
			  return position;
			}
		}
}
