/*
 * Shows one news article as HTML in a WebView and lets the user swipe left or right through the
 * ids in ArticleIDList. Each id is fetched off the UI thread by ProgressTask. Articles reached
 * with pageIndex at 1 or above are kept in arrayPre at pageIndex-1, and those reached at 0 or
 * below are kept in arrayNext at -pageIndex, so revisiting a page loads it from the list without
 * fetching it again. An ad slot is bound from Config.ads unless a stored preference turns it off,
 * and a screen view is sent to Analytics on every resume.
 */
package com.sysalin.xosotructiepv2.utilities.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.torberel.utilityImp.ArticleImp;
import com.torberel.utilityobject.Article;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.common.AnalyticsApplication;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;

import java.util.ArrayList;

public class News_Article extends Activity implements OnTouchListener {
	ViewFlipper viewFlipper;
	Animation animFlipInNext;
	Animation animFlipOutNext;
	/**
	 * Caches fetched articles; onPostExecute appends to them, so each list holds the pages in the
	 * order they were first reached away from page 1.
	 */
	ArrayList<Article> arrayNext = new ArrayList<Article>();
	ArrayList<Article> arrayPre = new ArrayList<Article>();
	WebView webView;
	private ICSAdsView icsAds;

	Typeface faceBD, face;

	/**
	 * Index in ArticleIDList of the article that opened this screen; the current list index is
	 * position + pageIndex - 1.
	 */
	private int position;
	/**
	 * 1 means the opening article; a right swipe adds 1 and a left swipe subtracts 1.
	 */
	private int pageIndex = 1;
	/**
	 * X coordinate recorded at ACTION_DOWN and compared at ACTION_UP or ACTION_CANCEL.
	 */
	private float oldTouchValue;
	private String URL = "";
	private int articleId = 0;
	private String Identifier;

	private ArrayList<Integer> ArticleIDList = new ArrayList<Integer>();
	/**
	 * 0 after a right swipe and 1 after a left swipe; it picks which cache check
	 * ArticlePreviousOrNextView uses.
	 */
	private int status = -1;
	private Article m_Article = new Article();

	private static Tracker mTracker;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.news_article);
		viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
		webView = (WebView) findViewById(R.id.webView);
		Intent intent = super.getIntent();
		Bundle bun = intent.getExtras();
		// Requires the extras ArticleId, ArticleIDList and position in the launching intent.
		articleId = bun.getInt("ArticleId");
		ArticleIDList = bun.getIntegerArrayList("ArticleIDList");
		position = bun.getInt("position");
		Identifier = Settings.System.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);
		ArticleView(articleId);
		ImageView homeBtn = (ImageView) findViewById(R.id.homeLogo);
		homeBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent newActivity = new Intent(News_Article.this,
						MainNewActivity.class);
				newActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				News_Article.this.startActivity(newActivity);
				News_Article.this.finish();
			}
		});
		// ADs
		icsAds = (ICSAdsView) findViewById(R.id.icsAds);
		// Ads stay on unless the stored flag is something other than 1, because the default is 1.
		if (PreferenceUtility.readInteger(this, "thamkhaoxs_ADS_FLAG", 1) == 1) {
			icsAds.bindAds(Config.ads);
		} else {
			icsAds.offAds();
		}
		// Google Analytics
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		mTracker = application.getDefaultTracker();
	}

	/* View article */
	protected void ArticleView(int articleId) {
		// Starts the fetch for the opening article; the result is shown later by onPostExecute,
		// which also caches it in arrayPre at index 0.
		try {
			if (DeviceUtility.checkNetworkEnable(this.getBaseContext(), false)) {
				ProgressDialog progress = new ProgressDialog(this);
				progress.setMessage("loading ...");
				new ProgressTask(progress).execute(String.valueOf(articleId));
			} else {
				Toast.makeText(this.getBaseContext(),
						R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG)
						.show();
			}
			// On the first call both caches are still empty, so this branch is skipped.
			if (arrayNext.size() > 0) {
				Article m_Article = arrayNext.get(pageIndex - 1);
				LoadArticleInfo(m_Article);
			}
		} catch (Exception e) {
			Log.i(getClass().getSimpleName() + " at Article", e.toString());
		}

	}

	/* Article Previous OR Next */
	protected void ArticlePreviousOrNextView(int articleId) {
		try {
			// Fetch only if the page is not cached yet. Example: at pageIndex 2 with arrayPre size
			// 1, 2 > 1, so it fetches. At pageIndex 0 with arrayNext empty, 1 - 0 > 0, so it also
			// fetches.
			if ((status == 0 && pageIndex > arrayPre.size())
					|| (status == 1 && 1 - pageIndex > arrayNext.size())) {
				if (DeviceUtility.checkNetworkEnable(this.getBaseContext(),
						false)) {
					ProgressDialog progress = new ProgressDialog(this);
					new ProgressTask(progress).execute(String
							.valueOf(articleId));
				} else {
					Toast.makeText(this.getBaseContext(),
							R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG)
							.show();
				}
			} else {
				// The two branches are exclusive by pageIndex: 1 and above read arrayPre, 0 and
				// below read arrayNext.
				if (arrayPre.size() > 0 && pageIndex >= 1) {
					Article m_Article = arrayPre.get(pageIndex - 1);
					LoadArticleInfo(m_Article);
				}
				if (arrayNext.size() > 0 && pageIndex <= 0) {
					Article m_Article = arrayNext.get(-pageIndex);
					LoadArticleInfo(m_Article);
				}
			}
		} catch (Exception e) {
			Log.i(getClass().getSimpleName() + " at Article next", e.toString());
		}
	}

	/**
	 * Builds a header from the title, date and lead, adds the content with one domain swapped, and
	 * loads it with no base URL.
	 */
	public void LoadArticleInfo(final Article m_newsDetail) {
		try {
			String title = "<p><b><FONT face=\"tahoma, helvetica, sans-serif\">"
					+ m_newsDetail.getTitle() + "</font></b></p>\n"
					+ "<p><span class=\"date\" style=\"font-style:italic;\" ><span>"
					+ m_newsDetail.getPDate() + "</span></p><br/>" + "<b>"
					+ m_newsDetail.getLead() + "</b>";
			String str = (title)
					+ m_newsDetail.getContent().replace("cuasomoi.vn",
							"cuasomoi.com");
			// Case-sensitive replacement over the whole page, header included.
			str = str.replace("arial", "tahoma");
			webView.loadDataWithBaseURL(null, str, "text/html", "UTF-8", null);
			// Set again on each load so swipes on the WebView reach onTouch.
			webView.setOnTouchListener(this);

		} catch (Exception e) {
			Toast.makeText(this.getBaseContext(),
					"Lỗi ghi dữ liệu: " + e.toString(), Toast.LENGTH_LONG)
					.show();
		}
	}

	/* Progress Task */
	private class ProgressTask extends AsyncTask<String, Void, Boolean> {
		private ProgressDialog dialog;

		public ProgressTask(ProgressDialog dialog) {
			this.dialog = dialog;
		}

		/**
		 * Shows the loading dialog.
		 * */
		@Override
		protected void onPreExecute() {
			try {
				this.dialog.setMessage(getString(R.string.msgloading));
				dialog.show();
			} catch (Exception e) {
				Log.i("error", "error show");
			}
		}

		/**
		 * Fetches the article with the given id.
		 * */
		protected Boolean doInBackground(final String... params) {
			boolean b;
			try {
				// The request URL is NEWS_URL plus the id, app id, device identifier and key,
				// joined by commas.
				URL = Config.NEWS_URL + params[0] + ","
						+ getString(R.string.app_id) + "," + Identifier + ","
						+ getString(R.string.key);
				// URL and m_Article are activity fields written here on the background thread and
				// read in onPostExecute.
				m_Article = ArticleImp.getArticlesById(URL);
				return b = Boolean.valueOf(true);
			} catch (Exception e) {
				Log.e("viewArticle", "error", e);
			}
			return b = Boolean.valueOf(false);
		}

		/**
		 * Hides the dialog and shows the loaded article.
		 * */
		@Override
		protected void onPostExecute(final Boolean success) {
			try {
				if (dialog.isShowing()) {
					dialog.dismiss();
					dialog = null;
				}
			} catch (final Exception e) {
				Log.i("error", "error dissmis");
			}

			// On failure the dialog is already dismissed and nothing is shown or cached.
			if (!success) {
				return;
			}

			// When pageIndex is 1 and arrayNext has entries, the first arrayNext entry is shown
			// and the fetched article is not cached.
			if (arrayNext.size() > 0 && pageIndex == 1) {
				Article m_article = arrayNext.get(pageIndex - 1);
				LoadArticleInfo(m_article);
			} else if (m_Article.getArticleId().length() > 0 && pageIndex > 0) {
				arrayPre.add(m_Article);
				LoadArticleInfo(m_Article);
			} else if (m_Article.getArticleId().length() > 0 && pageIndex <= 0) {
				arrayNext.add(m_Article);
				LoadArticleInfo(m_Article);
			}
		}
	}

	/* Action touch */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// A horizontal move of more than 20 pixels counts as a swipe. ACTION_CANCEL is handled
		// like ACTION_UP, so a gesture that the WebView cancels still flips the page.
		try {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				oldTouchValue = event.getX();
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				float currentX = event.getX();
				// Finger moved right: go to the previous id in the list.
				if ((event.getAction() == MotionEvent.ACTION_UP && currentX - oldTouchValue > 20)
						|| (event.getAction() == MotionEvent.ACTION_CANCEL && currentX
								- oldTouchValue > 20)) {
					viewFlipper.setInAnimation(this, R.anim.view_transition_in_right);
					viewFlipper.setOutAnimation(this, R.anim.view_transition_out_right);
					pageIndex++;
					// Example: with position 5, pageIndex becomes 2 and the index is 6. If that
					// index is outside the list, pageIndex is restored and nothing changes.
					final int currentPositon = position + pageIndex - 1;
					if (currentPositon >= 0
							&& currentPositon < ArticleIDList.size()) {
						viewFlipper.showPrevious();
						articleId = ArticleIDList.get(currentPositon)
								.intValue();
						status = 0;
						ArticlePreviousOrNextView(articleId);
					} else {
						pageIndex--;
					}
				}
				if ((event.getAction() == MotionEvent.ACTION_UP && oldTouchValue - currentX > 20)
						|| (event.getAction() == MotionEvent.ACTION_CANCEL && oldTouchValue
								- currentX > 20)) {
					viewFlipper.setInAnimation(this, R.anim.view_transition_in_left);
					viewFlipper.setOutAnimation(this, R.anim.view_transition_out_left);
					// Finger moved left: pageIndex 0 gives index position - 1, for example 4 when
					// position is 5.
					pageIndex--;
					status = 1;
					final int currentPositon = position + pageIndex - 1;
					if (currentPositon >= 0
							&& currentPositon < ArticleIDList.size()) {
						viewFlipper.showNext();
						articleId = ArticleIDList.get(currentPositon)
								.intValue();
						ArticlePreviousOrNextView(articleId);
					} else {
						pageIndex++;
					}
				}
				break;
			}
		} catch (final Exception e) {
			Log.i(getClass().getSimpleName(), e.toString());
		}
		// Returning false leaves the event unconsumed, so the WebView still scrolls and handles
		// taps.
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the ad views that ICSAdsView holds.
		icsAds.adsDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// mTracker is static and set in onCreate, so it is ready here.
			mTracker.setScreenName("Image~" + "News_Article");
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

}
