/*
 * Shows one page of loto patterns for a lottery and pattern type, and pages back through history
 * by an offset, isXemLai, from 0 (newest) to 15 (oldest). Each page change moves the offset and
 * starts a ProgressTask that captures it. The task takes the page from the arrayCauLotoImp cache
 * or loads it from the VIP service, then hands it to bindData, which rebuilds the rows of number
 * buttons. A reply with status "3" opens a top-up prompt instead. Swipes and the two arrow images
 * change the offset, and a number button opens Vip_ChiTietCauCanChi with that number's pattern
 * details.
 */
package com.sysalin.xosotructiepv2.vipservices.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.torberel.commonobjects.JsonRequest;
import com.torberel.liblotteries.vipservices.objects.base.CauLoto;
import com.torberel.liblotteries.vipservices.objects.base.LotoCoCau;
import com.torberel.liblotteries.vipservices.objects.imp.CauLotoCanChiImp;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.torberel.libutility.UIUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.account.activity.Accounts;
import com.sysalin.xosotructiepv2.common.AnalyticsApplication;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.utilities.activity.ICSAdsView;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;

import java.util.ArrayList;

/**
 * Registers itself as the touch listener of main_layout so horizontal swipes on the list page
 * through history.
 */
public class Vip_DanhSachCauLoto extends Activity implements View.OnTouchListener {
	/**
	 * lotteryId and typeId come from the intent extras, default 0, and are passed unchanged to the
	 * service request and to the detail screen.
	 */
	private int lotteryId = 0;
	private int typeId = 0;
	private int coNhieuCau = 0;
	/**
	 * Current page offset, kept between 0 and 15 by the handlers; it is not read from the intent,
	 * so the screen always opens at 0.
	 */
	private int isXemLai;

	private LinearLayout main_layout;

	private ViewFlipper viewFlipper;
	/**
	 * X position recorded at ACTION_DOWN, compared with the X at ACTION_UP or ACTION_CANCEL to
	 * tell the swipe direction.
	 */
	private float oldTouchValue;

	/**
	 * The page now shown; bindData and the number-button handler both read it, and onPostExecute
	 * replaces it after each load.
	 */
	private CauLotoCanChiImp mCauLotoCanChiImp;
	/**
	 * Page cache indexed by offset: entry k holds the page for isXemLai == k, so returning to a
	 * visited page needs no request.
	 */
	private ArrayList<CauLotoCanChiImp> arrayCauLotoImp;

	private ScrollView scrollMain;
	private TextView lblLotteryName, lblLotteryDate;
	private ICSAdsView icsAds;

	private ImageView btnPrevious;
	private ImageView btnNext;

	/**
	 * Static, so one tracker reference is shared by all instances; assigned in onCreate and used
	 * in onResume.
	 */
	private static Tracker mTracker;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vip_danhsachcau);

		/** Read the parameters passed in by the calling Activity **/
		Intent in = super.getIntent();
		Bundle bun = in.getExtras();
		if (bun != null) {
			lotteryId = bun.getInt("lotteryId", 0);
			typeId = bun.getInt("typeId", 0);
			// The extra named "isXemLai" is stored in coNhieuCau, which only changes the day value
			// sent to the service.
			coNhieuCau = bun.getInt("isXemLai", 0);
		}

		Log.d("isXemLai", "" + isXemLai);

		arrayCauLotoImp = new ArrayList<CauLotoCanChiImp>();
		mCauLotoCanChiImp = new CauLotoCanChiImp();

		/** Init Component **/
		initComponent();

		/** Load Data **/
		if (DeviceUtility.checkNetworkEnable(Vip_DanhSachCauLoto.this, true)) {
			// initComponent has to run first, because the task ends in bindData, which uses the
			// views it finds. With no network at start nothing loads until a page change.
			loadData();
		} else {
			UIUtility.makeToast(Vip_DanhSachCauLoto.this, getResources()
					.getString(R.string.msgCheckNetworkConnect));
		}

		/** Init Logo Action **/
		ImageView homeBtn = (ImageView) findViewById(R.id.homeLogo);
		homeBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent newActivity = new Intent(Vip_DanhSachCauLoto.this,
						MainNewActivity.class);
				// NEW_TASK with CLEAR_TASK empties the current task so the main screen is its only
				// activity, and finish closes this one as well.
				newActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(newActivity);
				finish();
			}
		});
		
		/**
		 * Init Ads
		 */
		icsAds = (ICSAdsView)findViewById(R.id.icsAds);
		// The flag defaults to 1, so ads show unless the stored preference holds another value.
		if(PreferenceUtility.readInteger(this, "thamkhaoxs_ADS_FLAG", 1) == 1) {
			icsAds.bindAds(Config.ads);
		}
		else {
			icsAds.offAds();
		}

		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		mTracker = application.getDefaultTracker();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		/** Google Analytics **/
		try {
			// A screen view is sent each time the activity comes to the front; any exception is
			// only printed.
			mTracker.setScreenName("Image~Vip_DanhSachCauLoto");
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Khoi tao thanh phan giao dien
	 */
	public void initComponent() {
		/** Get layout **/
		viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
		main_layout = (LinearLayout) findViewById(R.id.main_layout);
		main_layout.setOnTouchListener(this);

		/** Get Text View **/
		scrollMain = (ScrollView) findViewById(R.id.scrollMain);
		lblLotteryName = (TextView) findViewById(R.id.lblLotteryName);
		lblLotteryDate = (TextView) findViewById(R.id.lblLotteryDate);
		btnPrevious = (ImageView) findViewById(R.id.btnPrevious);
		btnNext = (ImageView) findViewById(R.id.btnNext);

		// The arrows share btnListener with the number buttons, which tells them apart by view id;
		// as an instance field it is already set before onCreate runs.
		btnPrevious.setOnClickListener(btnListener);
		btnNext.setOnClickListener(btnListener);
	}


	/**
	 * Loads the data for the current page in the background
	 */
	public void loadData() {
		try {
			// A new dialog and task are made for each call, and the task reads isXemLai when it is
			// built, so callers change isXemLai before calling this.
			ProgressDialog progress = new ProgressDialog(this);
			progress.setMessage(getString(R.string.msgloading));
			new ProgressTask(progress).execute();
		} catch (Exception e) {
			Log.e("loadData", e.toString());
		}
	}

	/**
	 * Asks the user to top up the account
	 */
	public void showChargingDialog() {
		// Not cancelable, so back cannot dismiss it and both buttons close this screen. The
		// message is the service's result text from mCauLotoCanChiImp, which onPostExecute has
		// already replaced with the new reply.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set title
		alertDialogBuilder.setTitle(getString(R.string.ThongBao));

		// set dialog message
		alertDialogBuilder
				.setMessage(Vip_DanhSachCauLoto.this.mCauLotoCanChiImp.mMsgResponse
						.getResultmsg())
				.setCancelable(false)
				.setPositiveButton(getString(R.string.Add_Balance_Title),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent newActivity = new Intent(
										Vip_DanhSachCauLoto.this,
										Accounts.class);
								startActivity(newActivity);
								finish();
							}
						})
				.setNegativeButton(getString(R.string.btnCancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// close the dialog box and the screen
								dialog.cancel();
								finish();
							}
						});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();
	}

	/**
	 * Adds, for each pattern, a label with its length and rows of number buttons, then a hint, and
	 * finally sets arrow visibility for the offset. An exception is logged and can leave the
	 * layout half built.
	 */
	public void bindData() {
		try {

			// Cleared first so a page change replaces the old page instead of appending to it.
			main_layout.removeAllViews();

			lblLotteryName.setText(this.mCauLotoCanChiImp.TenLoaiCau);
			lblLotteryDate.setText(getString(R.string.DuLieuChoNgay) + " "
					+ this.mCauLotoCanChiImp.DuLieuChoNgay);

			if (this.mCauLotoCanChiImp.arrayCauLoto != null
					&& this.mCauLotoCanChiImp.arrayCauLoto.size() > 0) {

				int screenWidth = DeviceUtility
						.getScreenWidthDP(Vip_DanhSachCauLoto.this);
				int marginLeft = 8;
				int buttonWidth = 50;
				int buttonHeight = 36;

				// Each button takes 50 dp plus an 8 dp margin, so a 360 dp screen gives 360 / 58 =
				// 6 per row. Below 58 dp the result is 0, count never equals it, and all of a
				// pattern's buttons share one row.
				int numOfButtons = screenWidth / (marginLeft + buttonWidth);

				DisplayMetrics dm = this.getResources().getDisplayMetrics();
				// Layout params take pixels, so the dp sizes are scaled by density; at density 2.0
				// a 50 dp button is 100 px.
				int widthInPx = Math.round(TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, buttonWidth, dm));
				int heightInPx = Math.round(TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, buttonHeight, dm));
				int marginLeftInPx = Math.round(TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, marginLeft, dm));

				// Duyet nguoc

				for (int i = this.mCauLotoCanChiImp.arrayCauLoto.size() - 1; i >= 0; i--) {
					// The list is walked from last to first, so the last pattern is shown at the
					// top; i is still the real list index, which the button id keeps.
					CauLoto mCauLoto = this.mCauLotoCanChiImp.arrayCauLoto
							.get(i);

					TextView lblDoDaiCau = new TextView(
							Vip_DanhSachCauLoto.this);
					lblDoDaiCau.setText(" + " + getString(R.string.BienDoCau)
							+ ": " + mCauLoto.getDoDaiCau() + " "
							+ getString(R.string.Ngay));
					lblDoDaiCau.setTextColor(getResources()
							.getColor(R.color.black));
					LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					// These margins are raw pixels, unlike the converted button sizes.
					params.setMargins(0, 10, 0, 0);
					lblDoDaiCau.setLayoutParams(params);

					main_layout.addView(lblDoDaiCau);

					// Phan button
					LinearLayout buttonLayout = new LinearLayout(
							Vip_DanhSachCauLoto.this);
					buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
					LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					params1.setMargins(0, 10, 0, 0);
					buttonLayout.setLayoutParams(params1);

					// Buttons placed in the current row; reset to 0 whenever a row fills.
					int count = 0;
					for (int j = 0; j < mCauLoto.getArrayLotoCoCau().size(); j++) {
						// create instance of
						// children

						count++;

						LotoCoCau mLotoCoCau = mCauLoto.getArrayLotoCoCau()
								.get(j);
						Button btnLoto = new Button(Vip_DanhSachCauLoto.this);

						// The background marks numbers whose TongSoDaVe is above 0; red bold text
						// marks those whose VeGiaiDacBiet is above 0.
						if (mLotoCoCau.getTongSoDaVe() > 0) {
							btnLoto.setBackgroundResource(R.drawable.loto_button_ve);
						} else {
							btnLoto.setBackgroundResource(R.drawable.loto_button);
						}

						btnLoto.setText(mLotoCoCau.getLoto());
						if (mLotoCoCau.getVeGiaiDacBiet() > 0) {
							btnLoto.setTextColor(getResources().getColor(
									R.color.red));
							btnLoto.setTypeface(null, Typeface.BOLD);
						} else {
							btnLoto.setTextColor(getResources().getColor(
									R.color.black));
						}

						LayoutParams params2 = new LayoutParams(
								widthInPx, heightInPx);

						// The first button of each row gets half the left margin, 4 dp, and the
						// rest the full 8 dp.
						if (count > 1) {
							params2.setMargins(marginLeftInPx, 0, 0, 0);
						} else {
							params2.setMargins(marginLeftInPx / 2, 0, 0, 0);
						}

						btnLoto.setLayoutParams(params2);
						btnLoto.setPadding(0, 0, 0, 0);
						// The click handler decodes the id set below: for i = 2, j = 5 the id is
						// 20005, and 20005 / 10000 = 2, 20005 % 10000 = 5. This holds while j
						// stays below 10000.
						btnLoto.setOnClickListener(btnListener);

						// Encodes the row index and the button index in the id
						btnLoto.setId((i * 10000) + j);

						buttonLayout.addView(btnLoto);

						// A full row is added and a fresh one started; if the last button fills a
						// row, the empty fresh row is skipped by the check after the loop.
						if (count == numOfButtons) {
							count = 0;
							main_layout.addView(buttonLayout);
							buttonLayout = new LinearLayout(
									Vip_DanhSachCauLoto.this);
							LayoutParams params3 = new LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT);
							params3.setMargins(0, 10, 0, 0);

							buttonLayout.setLayoutParams(params3);
						}
					}

					// Adds the last partly filled row, for example the 2 left over when 14 numbers
					// fill rows of 6.
					if (count > 0) {
						main_layout.addView(buttonLayout);
					}
				}

				TextView lblHuongDan = new TextView(Vip_DanhSachCauLoto.this);
				lblHuongDan.setText(Html.fromHtml("<font color='red'><i>"
						+ getString(R.string.ClickDeXemCau) + "</i></font>"));
				lblHuongDan.setTextColor(getResources().getColor(R.color.black));
				LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 20, 0, 50);
				lblHuongDan.setLayoutParams(params);

				main_layout.addView(lblHuongDan);

				scrollMain.scrollTo(0, 0);

				// Next is hidden on the newest page, offset 0, and Previous on the oldest, offset
				// 15, the same limits the handlers check.
				if (isXemLai == 0)
					btnNext.setVisibility(View.GONE);
				else
					btnNext.setVisibility(View.VISIBLE);

				if (isXemLai == 15)
					btnPrevious.setVisibility(View.GONE);
				else
					btnPrevious.setVisibility(View.VISIBLE);
				
			} else {
				// With no patterns the old views stay removed, so only the updated name and date
				// labels show.
				UIUtility.makeToast(Vip_DanhSachCauLoto.this,
						getString(R.string.KhongCoCau));
			}
		} catch (Exception e) {
			Log.e("bindData", e.toString());
		}
	}

	/**
	 * A move to the right shows an older page and a move to the left a newer one; on ACTION_UP any
	 * movement counts, on ACTION_CANCEL only more than 20 px. Returning true consumes every event,
	 * which keeps the gesture coming here through ACTION_UP.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		try {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					oldTouchValue = event.getX();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					float currentX = event.getX();
					// Down at x = 100 and up at x = 180 goes to the older page while the offset is
					// below 15; isXemLai is raised before loadData so the new task takes the new
					// offset.
					if ((event.getAction() == MotionEvent.ACTION_UP
							&& oldTouchValue < currentX
							|| event.getAction() == MotionEvent.ACTION_CANCEL
							&& currentX - oldTouchValue > 20)
							&& isXemLai < 15) {

						viewFlipper
								.setInAnimation(this, R.anim.view_transition_in_right);
						viewFlipper
								.setOutAnimation(this, R.anim.view_transition_out_right);
						viewFlipper.showPrevious();

						isXemLai++;

						loadData();
					}

					// The reverse direction lowers the offset down to 0; the two direction tests
					// exclude each other, so at most one branch runs per event.
					if ((event.getAction() == MotionEvent.ACTION_UP
							&& oldTouchValue > currentX || event.getAction() == MotionEvent.ACTION_CANCEL
							&& oldTouchValue - currentX > 20)

							&& isXemLai > 0) {

						viewFlipper
								.setInAnimation(this, R.anim.view_transition_in_left);
						viewFlipper
								.setOutAnimation(this, R.anim.view_transition_out_left);
						viewFlipper.showNext();
						isXemLai--;

						loadData();
					}

					break;
			}
		} catch (Exception e) {
			Log.i(getClass().getSimpleName(), e.toString());
		}

		return true;
	}
	
	private OnClickListener btnListener = new OnClickListener() {
		public void onClick(View v) {
			if (v.getId() == R.id.btnPrevious) {
				if (isXemLai < 15) {
					isXemLai++;

					viewFlipper.setInAnimation(Vip_DanhSachCauLoto.this,
							R.anim.view_transition_in_right);
					viewFlipper.setOutAnimation(Vip_DanhSachCauLoto.this,
							R.anim.view_transition_out_right);
					viewFlipper.showPrevious();

					loadData();
				}
			} else if (v.getId() == R.id.btnNext) {
				if (isXemLai > 0) {
					isXemLai--;
					viewFlipper.setInAnimation(Vip_DanhSachCauLoto.this,
							R.anim.view_transition_in_left);
					viewFlipper.setOutAnimation(Vip_DanhSachCauLoto.this,
							R.anim.view_transition_out_left);
					viewFlipper.showNext();

					loadData();
				}
			} else {
				// Any other id is a number button; the row index sits in the id's upper part and
				// the number index in the remainder.
				int buttonId = v.getId();

				int index = buttonId / 10000;

				// Looks up the page currently shown, so the ids must come from that page's own
				// bindData.
				CauLoto mCauLoto = mCauLotoCanChiImp.arrayCauLoto.get(index);

				index = buttonId % 10000;

				LotoCoCau mLotoCoCau = mCauLoto.getArrayLotoCoCau().get(index);

				// The detail screen gets the pattern data plus lotteryId, typeId and the current
				// offset.
				Intent i = new Intent(Vip_DanhSachCauLoto.this,
						Vip_ChiTietCauCanChi.class);
				i.putExtra("tenLoaiCau", mCauLotoCanChiImp.TenLoaiCau);
				i.putExtra("duLieuChoNgay", mCauLotoCanChiImp.DuLieuChoNgay);
				i.putExtra("loto", mLotoCoCau.getLoto());
				i.putExtra("doDaiCau", mCauLoto.getDoDaiCau());
				i.putExtra("vitri1", mLotoCoCau.getViTri1());
				i.putExtra("vitri2", mLotoCoCau.getViTri2());
				i.putExtra("typeId", typeId);
				i.putExtra("lotteryId", lotteryId);
				i.putExtra("isXemLai", isXemLai);

				startActivity(i);

			}
		}
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the ad view together with the activity.
		icsAds.adsDestroy();
	}

	/**
	 * Loads data with an AsyncTask
	 */
	private class ProgressTask extends AsyncTask<String, Void, Boolean> {

		private ProgressDialog dialog;
		/**
		 * Captured when the task is built, so later offset changes do not alter what this task
		 * loads or caches.
		 */
		private final int offset = isXemLai;
		/**
		 * Filled in doInBackground and published to the activity only in onPostExecute on the UI
		 * thread.
		 */
		private CauLotoCanChiImp result;

		public ProgressTask(ProgressDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		protected void onPreExecute() {
			try {
				dialog.setMessage(Vip_DanhSachCauLoto.this
						.getString(R.string.msgloading));
				dialog.show();
				
			} catch (Exception e) {
				Log.i("error", "error show");
			}
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			try {
				if (success) {
					// The reply becomes current before the status check, so showChargingDialog
					// reads this reply's message.
					Vip_DanhSachCauLoto.this.mCauLotoCanChiImp = result;

					// Status "3" leads to the top-up dialog; the reply is neither cached nor
					// bound, and the old views stay.
					if (Vip_DanhSachCauLoto.this.mCauLotoCanChiImp.mMsgResponse.getStatus()
							.equals("3")) {

						dialog.dismiss();
						showChargingDialog();
						return;

					} else {

						// Pages are reached one step at a time, so a page not yet cached has
						// the task's offset equal to the cache size and this add appends. The cache holds
						// this same object, not a copy.
						if (offset >= arrayCauLotoImp.size())
							arrayCauLotoImp.add(offset,
									Vip_DanhSachCauLoto.this.mCauLotoCanChiImp);

						bindData();
					}
				} else {
					// On failure the shown page and the cache stay as they were, while isXemLai
					// keeps its new value.
					UIUtility
							.makeToast(
									Vip_DanhSachCauLoto.this,
									Vip_DanhSachCauLoto.this.getResources()
											.getString(R.string.connect_err));

				}
				// Dismissed here on the normal and failure paths; the status "3" path dismisses
				// before returning.
				if (dialog.isShowing()) {
					dialog.dismiss();
					dialog = null;
				}
			} catch (Exception ex) {
				Log.i("error", "error dissmis" + ex.getMessage());
			}

			if (isXemLai == 0 && arrayCauLotoImp.size() <= 1) {
			}
		}

		@Override
		protected Boolean doInBackground(final String... params) {
			try {
				// Loaded into the task's own object and handed over in onPostExecute, so bindData
				// and the click handler read the object for the task's offset.
				result = new CauLotoCanChiImp();
				// A cached page is reused without a network call.
				if (offset < arrayCauLotoImp.size())
					result = arrayCauLotoImp
							.get(offset);
				else {

					JsonRequest mJsonRequest = Util
							.CopyFromConfigToJsonRequest(Vip_DanhSachCauLoto.this);

					// Day value sent to the service: the offset itself, or offset + 1 when
					// coNhieuCau is above 0, so offset 2 sends 2 or 3.
					int isXemLaiNhieuCau = 0;
					if (coNhieuCau > 0)
						isXemLaiNhieuCau = offset + 1;
					else
						isXemLaiNhieuCau = offset;

					result
							.LoadFromService(
									Vip_DanhSachCauLoto.this,
									Config.VIP_SERVICES_HOSTDOMAIN(),
									mJsonRequest,
									Vip_DanhSachCauLoto.this.lotteryId,
									Vip_DanhSachCauLoto.this.typeId,
									isXemLaiNhieuCau);
				}
				return true;
			} catch (Exception e) {
				// Any exception returns false, and onPostExecute then shows the connection error.
				Log.e("l_ExchangeRate", "error", e);
				return false;
			}
		}

		@Override
		protected void onProgressUpdate(final Void... values) {
		}
	}
	
}
