/*
 * Shows one page of news articles in a list, loaded from a web endpoint on a background task, and
 * lets the user page forward and back with buttons or horizontal swipes. onCreate wires the views
 * and adapter, then Init starts the first load. Every page change goes through ProgressTask: it
 * builds the request URL from the shared pageIndex, stores the download in arraydetail, and then,
 * on the UI thread, copies it into the adapter's list and into ArticleIDList. Tapping an article
 * opens News_Article with its position, its id and the id list of the current page.
 */
package com.sysalin.xosotructiepv2.utilities.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.torberel.utilityImp.ArticleImp;
import com.torberel.utilityobject.Article;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapter.ArticlesAdapter;
import com.sysalin.xosotructiepv2.common.AnalyticsApplication;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;

import java.util.ArrayList;

public class News_Cate extends Activity {
	/**
	 * Stays 0 in this class and is only passed as the first task argument; the request URL is
	 * built from fields, not from the task arguments.
	 */
	private short categoryId = 0;
	private String URL = "";
	/**
	 * Zero-based page number, read by doInBackground when the task runs rather than when it is
	 * queued.
	 */
	private int pageIndex = 0;
	ListView list;
	Typeface face;
	Typeface faceBD;
	ArrayList<Article> array;
	ArticlesAdapter arrayAdapter;
	private float oldTouchValue;
	ViewFlipper viewFlipper;
	Animation animFlipInNext, animFlipOutNext;
	ImageButton btnPrevious, btnNext;
	/**
	 * Number of download attempts per page; onCreate overwrites it with a resource value.
	 */
	private int loopCount = 1;
	/**
	 * Ids of the shown page in list order, so an index into array is also an index into this list.
	 */
	private ArrayList<Integer> ArticleIDList = new ArrayList<Integer>();
	private ICSAdsView icsAds;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.news_cate);
		viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
		btnPrevious = (ImageButton) findViewById(R.id.btnPrevious);
		btnPrevious.setOnClickListener(btnListener);
		btnNext = (ImageButton) findViewById(R.id.btnNext);
		btnNext.setOnClickListener(btnListener);
		loopCount = getResources().getInteger(R.integer.loopcount);
		array = new ArrayList<Article>();
		arrayAdapter = new ArticlesAdapter(this, R.layout.customviewcatgory,
				array);
		list = (ListView) findViewById(R.id.listCategories);
		list.setAdapter(arrayAdapter);
		list.setOnItemClickListener(onItemClickListener);
		list.setCacheColorHint(Color.WHITE);
		// Must run after the adapter and both buttons are assigned, because ArticleView changes
		// the buttons' visibility and the task's result fills array.
		Init();
		ImageView homeBtn = (ImageView) findViewById(R.id.homeLogo);
		homeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent newActivity = new Intent(News_Cate.this,
						MainNewActivity.class);
				// Together these flags make MainNewActivity the root of a fresh task and drop the
				// existing back stack; finish then closes this screen as well.
				newActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				newActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(newActivity);
				finish();
			}
		});
		/* Create Ads */
		icsAds = (ICSAdsView) findViewById(R.id.icsAds);
		// The flag defaults to 1 when it was never stored, so ads are bound unless the preference
		// holds some other value.
		if (PreferenceUtility.readInteger(this, "thamkhaoxs_ADS_FLAG", 1) == 1) {
			icsAds.bindAds(Config.ads);
		} else {
			icsAds.offAds();
		}
		// Google Analytics
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		// mTracker is static, so every instance of this activity shares the tracker that onResume
		// uses.
		mTracker = application.getDefaultTracker();
	}

	protected void Init() {

		// Identifier is read by doInBackground when it builds the URL, so it must be set before
		// ArticleView starts a task.
		Identifier = Settings.System.getString(this.getContentResolver(),
				Settings.System.ANDROID_ID);
		// Without a network no task starts, the list stays empty and only a toast is shown.
		if (DeviceUtility.checkNetworkEnable(getBaseContext(), false))
			ArticleView(categoryId);
		else
			Toast.makeText(this, getString(R.string.msgCheckNetworkConnect),
					Toast.LENGTH_LONG).show();

	}

	private View.OnClickListener btnListener = new View.OnClickListener() {

		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.btnPrevious:
				// Previous stops at page 0, but Next has no upper bound; a page past the end comes
				// back empty, and onPostExecute then shows an empty list.
				if (pageIndex > 0) {
					pageIndex--;
					ProgressDialog progress;
					progress = new ProgressDialog(News_Cate.this);
					progress.setMessage("loading ...");
					new ProgressTask(progress)
							.execute(new String[] {
									String.valueOf(categoryId),
									String.valueOf(pageIndex) });

				}
				break;
			case R.id.btnNext:
				pageIndex++;
				ProgressDialog progress;
				progress = new ProgressDialog(News_Cate.this);
				progress.setMessage("loading ...");
				new ProgressTask(progress).execute(new String[] {
						String.valueOf(categoryId), String.valueOf(pageIndex) });

				break;
			default:
				Toast.makeText(getBaseContext(), "Lựa chon không hợp lệ",
						Toast.LENGTH_LONG).show();
				break;
			}
		}
	};
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> adapter, View view,
				int position, long arg) {
			// position indexes array directly, which holds because onPostExecute fills array and
			// ArticleIDList in the same loop.
			Article m_Article = array.get(position);
			Intent i = new Intent(News_Cate.this, News_Article.class);
			i.putExtra("position", position);
			i.putExtra("ArticleId", Integer.valueOf(m_Article.getArticleId()));
			i.putIntegerArrayListExtra("ArticleIDList", ArticleIDList);
			startActivity(i);
		}
	};
	private ArrayList<Article> arraydetail;
	String Identifier;

	protected void ArticleView(int categoryId) {
		try {
			ProgressDialog progress;
			progress = new ProgressDialog(this);
			progress.setMessage("loading ...");
			new ProgressTask(progress).execute(new String[] {
					String.valueOf(categoryId), String.valueOf(pageIndex) });

			btnNext.setVisibility(View.VISIBLE);
			btnPrevious.setVisibility(View.VISIBLE);
		} catch (Exception ex) {
			Log.i(getClass().getSimpleName() + " at lotView", ex.toString());
		}
	}

	/**
	 * Shows the dialog, downloads on a worker thread, then replaces the list contents on the UI
	 * thread.
	 */
	private class ProgressTask extends AsyncTask<String, Void, Boolean> {
		private ProgressDialog dialog;

		public ProgressTask(ProgressDialog progressDialog) {
			this.dialog = progressDialog;
		}

		@Override
		protected void onPreExecute() {
			try {
				dialog.setMessage(getString(R.string.msgloading));
				dialog.show();
			} catch (Exception e) {
				Log.i("error", "error show");
			}
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			try {
				if (dialog.isShowing()) {
					dialog.dismiss();
					// The dialog is cleared only if it was still showing; a dialog that was
					// already closed keeps its reference.
					dialog = null;
				}
			} catch (Exception e) {
				Log.i("error", "error dissmis");
			}
			Article m_Article;
			// Both lists are cleared even when the load failed, so a failure shows an empty page
			// instead of the previous one.
			ArticleIDList.clear();
			array.clear();
			if (success && arraydetail != null && arraydetail.size() > 0) {
				for (int i = 0; i < arraydetail.size(); i++) {
					m_Article = arraydetail.get(i);
					array.add(m_Article);
					ArticleIDList
							.add(Integer.parseInt(m_Article.getArticleId()));
				}

			}
			arrayAdapter.notifyDataSetChanged();
		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}

		@Override
		protected Boolean doInBackground(String... arg) {
			try {

				// For pageIndex 2 this gives NEWS_URL_GETbyCATE followed by "2,10,", the app id, a
				// comma, the Identifier, a comma and the key string.
				URL = Config.NEWS_URL_GETbyCATE
						+ pageIndex
						+ ",10,"
						+ getString(R.string.app_id)
						+ ","
						+ Identifier + "," + getString(R.string.key);

				new Article();
				// Retry the download up to loopCount times, waiting a second between tries
				for (int i = 0; i < loopCount; i++) {
					arraydetail = ArticleImp.getArticlesByCate(URL);
					// If every attempt returns an empty list, the loop sleeps after each one and
					// still returns true. With loopCount 3 that means about three seconds of
					// waiting and an empty page. A null result throws here, is caught and returns
					// false.
					if (arraydetail.size() > 0)
						break;
					else
						Thread.sleep(1000);
				}
			} catch (Exception ex) {
				Log.e("viewArticle", "error", ex);
				return false;
			}
			return true;
		}
	}

	protected void exit() {
		finish();
	}

	/**
	 * Records X on down and compares it on up or cancel. On up any horizontal difference counts,
	 * while cancel needs more than 20 pixels. For example, down at 100 and up at 130 is a
	 * rightward swipe, which moves pageIndex from 0 to 1 and reloads. A leftward swipe goes back
	 * only while pageIndex is above 1, so swiping never reaches page 0, unlike the Previous
	 * button. The method always returns true, consuming the event.
	 */
	public boolean onTouch(View v, MotionEvent event) {

		try {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				oldTouchValue = event.getX();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				float currentX = event.getX();

				// Trượt từ trái sang phải
				if ((event.getAction() == MotionEvent.ACTION_UP && oldTouchValue < currentX)
						|| (event.getAction() == MotionEvent.ACTION_CANCEL && currentX
								- oldTouchValue > 20)) {
					// setup next view that we are going to use
					viewFlipper.setInAnimation(this,
							R.anim.view_transition_in_right);
					viewFlipper.setOutAnimation(this,
							R.anim.view_transition_out_right);
					pageIndex++;
					ArticleView(categoryId);
					viewFlipper.showPrevious();
				}
				// Trượt từ phảo sang trái
				if ((event.getAction() == MotionEvent.ACTION_UP && oldTouchValue > currentX)
						|| (event.getAction() == MotionEvent.ACTION_CANCEL && oldTouchValue
								- currentX > 20)) {
					// setup next view that we are going to use
					viewFlipper.setInAnimation(this,
							R.anim.view_transition_in_left);
					viewFlipper.setOutAnimation(this,
							R.anim.view_transition_out_left);
					if (pageIndex > 1) {
						viewFlipper.showNext();
						pageIndex--;
						ArticleView(categoryId);
					}
				}
			}
		} catch (Exception ex) {
			Log.i(this.getClass().getSimpleName(), ex.toString());
		}
		return true;
	}

	/* On Destroy */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the ad view after the superclass teardown.
		icsAds.adsDestroy();
	}
	// Google Analytics
	private static Tracker mTracker;
	@Override
	protected void onResume() {
		super.onResume();
		try {

			// The screen name is set again on every resume before the screen-view hit is sent, so
			// each return to this screen is counted.
			mTracker.setScreenName("Image~News_Cate");
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
