/*
 * Fetches groups of loto numbers for one lottery id and day offset from a remote service on a
 * background task, then draws each group as a caption followed by rows of buttons sized to the
 * screen width. The field isXemLai is the shared offset state. The back and forward buttons and
 * horizontal swipes change it within 0..13, animate the ViewFlipper and call loadData again, which
 * replaces mLotoNhieuCauImp and rebuilds main_layout. Tapping a number button opens
 * Vip_ChiTiet_LotoNhieuCau with that number, its group's count, the lottery id and the offset.
 * When the response status is "3", a dialog leading to Accounts is shown instead of the data.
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
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.torberel.commonobjects.JsonRequest;
import com.torberel.liblotteries.vipservices.objects.base.LotoCoCau;
import com.torberel.liblotteries.vipservices.objects.base.LotoNhieuCau;
import com.torberel.liblotteries.vipservices.objects.imp.LotoNhieuCauImp;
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

/**
 * Implements OnTouchListener so that horizontal swipes on main_layout page through offsets the
 * same way the arrow buttons do.
 */
public class Vip_LotoNhieuCau extends Activity implements OnTouchListener {

	private ViewFlipper viewFlipper;
	private LotoNhieuCauImp mLotoNhieuCauImp;
	private TextView title, lblLotteryName, lblLotteryDate;
	private ImageView btnPrevious, btnNext;
	private LinearLayout main_layout;
	private ScrollView scrollMain;
	private ICSAdsView icsAds;
	/**
	 * Day offset sent to the service, 0 being the latest. btnListener and onTouch keep it between
	 * 0 and 13, and bindData hides the arrow that would leave that range.
	 */
	private int isXemLai;
	/**
	 * Stays 0 when the launching intent carries no extras or no "lotteryId" key.
	 */
	private int lotteryId = 0;

	/**
	 * X position recorded on ACTION_DOWN and compared against the X at ACTION_UP or ACTION_CANCEL
	 * to decide the swipe direction.
	 */
	private float oldTouchValue;

	/**
	 * Static, so the tracker is shared by every instance; it is set in onCreate before onResume
	 * reads it.
	 */
	private static Tracker mTracker;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vip_danhsachcau);

		title = (TextView) findViewById(R.id.title);
		title.setText(getString(R.string.LotoNhieuCauTitle));

		Intent in = super.getIntent();
		Bundle bun = in.getExtras();

		if (bun != null) {
			lotteryId = bun.getInt("lotteryId", 0);
		}

		Log.i("lotteryId", lotteryId + "");

		mLotoNhieuCauImp = new LotoNhieuCauImp();

		initComponent();

		// Without a network the first load is skipped and the list stays empty until the user
		// pages or reopens the screen.
		if (DeviceUtility.checkNetworkEnable(this, true)) {
			loadData();
		} else {
			UIUtility.makeToast(this, getResources().getString(R.string.msgCheckNetworkConnect));
		}

		ImageView homeBtn = (ImageView) findViewById(R.id.homeLogo);
		homeBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent newActivity = new Intent(Vip_LotoNhieuCau.this, MainNewActivity.class);

				// CLEAR_TASK together with NEW_TASK empties the current task, so the main screen
				// becomes the only activity and back does not return here.
				newActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

				startActivity(newActivity);
				finish();
			}
		});

		icsAds = (ICSAdsView) findViewById(R.id.icsAds);

		// The preference defaults to 1, so ads are shown unless another value has been stored
		// under this key.
		if (PreferenceUtility.readInteger(Vip_LotoNhieuCau.this, "thamkhaoxs_ADS_FLAG", 1) == 1) {
			icsAds.bindAds(Config.ads);
		} else {
			icsAds.offAds();
		}

		// Analytics
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		mTracker = application.getDefaultTracker();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Analytics failures are only printed, so they cannot stop the screen from resuming.
		try {
			// Analytics
			mTracker.setScreenName("Image~" + Vip_LotoNhieuCau.class.getSimpleName());
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Must run before any load, because bindData and both listeners use the views looked up here.
	 */
	public void initComponent() {
		viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
		main_layout = (LinearLayout) findViewById(R.id.main_layout);
		main_layout.setOnTouchListener(this);

		scrollMain = (ScrollView) findViewById(R.id.scrollMain);

		lblLotteryName = (TextView) findViewById(R.id.lblLotteryName);
		lblLotteryDate = (TextView) findViewById(R.id.lblLotteryDate);

		btnPrevious = (ImageView) findViewById(R.id.btnPrevious);
		btnNext = (ImageView) findViewById(R.id.btnNext);

		btnPrevious.setOnClickListener(btnListener);
		btnNext.setOnClickListener(btnListener);
	}

	private OnClickListener btnListener = new OnClickListener() {
		public void onClick(View v) {
			if (v.getId() == R.id.btnPrevious) {
				// Xem ket qua cu, quay lai toi da 14 ngay
				if (isXemLai < 13) {
					// The offset is changed before loadData because doInBackground reads isXemLai
					// when the task runs.
					isXemLai++;
					viewFlipper.setInAnimation(Vip_LotoNhieuCau.this, R.anim.view_transition_in_right);
					viewFlipper.setOutAnimation(Vip_LotoNhieuCau.this, R.anim.view_transition_out_right);
					viewFlipper.showPrevious();
					loadData();
				}
			} else if (v.getId() == R.id.btnNext) {
				// Xem ket qua cu, quay lai moi nhat 0 ngay, toi da den 0
				if (isXemLai > 0) {
					isXemLai--;
					viewFlipper.setInAnimation(Vip_LotoNhieuCau.this, R.anim.view_transition_in_left);
					viewFlipper.setOutAnimation(Vip_LotoNhieuCau.this, R.anim.view_transition_out_left);
					viewFlipper.showNext();
					loadData();
				}
			} else {
				// Reverses the id built in bindData; for example, id 20005 gives group 2 and then
				// number index 5.
				int buttonId = v.getId() ;

				int index = buttonId / 10000;

				LotoNhieuCau mLotoNhieuCau = mLotoNhieuCauImp.arrayLotoNhieuCau.get(index);

				index = buttonId % 10000;

				LotoCoCau loto = mLotoNhieuCau.getArrayLoto().get(index);

				Intent i = new Intent(Vip_LotoNhieuCau.this, Vip_ChiTiet_LotoNhieuCau.class);

				i.putExtra("loto", loto.getLoto());
				i.putExtra("soLuong", mLotoNhieuCau.getSoLuong());
				i.putExtra("lotteryId", lotteryId);
				i.putExtra("isXemLai", isXemLai);
				startActivity(i);
			}
		}
	};

	/**
	 * Each call builds a new dialog and task; the result is applied only in onPostExecute on the
	 * UI thread.
	 */
	public void loadData() {
		try {
			ProgressDialog progress = new ProgressDialog(this);
			progress.setMessage(getString(R.string.msgloading));
			new ProgressTask(progress).execute();
		} catch (Exception e) {
			Log.e("Vip_DanhSachCau", e.toString());
		}
	}

	/**
	 * Not cancelable, and both buttons finish this screen, so the user can only go to Accounts or
	 * leave.
	 */
	public void showChargingDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setTitle(getString(R.string.ThongBao));

		alertDialogBuilder.setMessage(mLotoNhieuCauImp.mMsgResponse.getResultmsg()).setCancelable(false)

		.setPositiveButton(getString(R.string.Add_Balance_Title), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Intent newActivity = new Intent(Vip_LotoNhieuCau.this, Accounts.class);
				startActivity(newActivity);
				finish();
			}
		}).setNegativeButton(getString(R.string.btnCancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				finish();
			}
		});

		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();
	}

	private class ProgressTask extends AsyncTask<String, Void, Boolean> {
		private ProgressDialog dialog;
		/**
		 * Filled on the worker thread and swapped into mLotoNhieuCauImp only when doInBackground
		 * returned true, so a failed load keeps the previous data.
		 */
		private LotoNhieuCauImp result;

		public ProgressTask(ProgressDialog dialog) {
			this.dialog = dialog;
		}

		protected void onPreExecute() {
			try {
				this.dialog.setMessage(getString(R.string.msgloading));
				this.dialog.show();
			} catch (Exception e) {
				Log.i("error", "error show");
			}
		}

		protected void onPostExecute(final Boolean success) {
			try {
				if (success) {
					mLotoNhieuCauImp = result;
					// Status "3" shows the charging dialog instead of binding; any other status
					// goes to bindData.
					if (mLotoNhieuCauImp.mMsgResponse.getStatus().equals("3")) {
						showChargingDialog();
					} else {
						bindData();
					}
				} else {
					UIUtility.makeToast(Vip_LotoNhieuCau.this, getResources().getString(R.string.connect_err));
				}

				// The dialog is dismissed whether loading succeeded or failed.
				if (this.dialog.isShowing()) {
					this.dialog.dismiss();
					this.dialog = null;
				}
			} catch (Exception e) {
				Log.i("error", "error dissmis");
			}
		}

		@Override
		protected Boolean doInBackground(final String... arg) {
			Boolean b;
			try {
				result = new LotoNhieuCauImp();

				JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequest(Vip_LotoNhieuCau.this);

				result.LoadFromService(Vip_LotoNhieuCau.this, Config.VIP_SERVICES_HOSTDOMAIN(), mJsonRequest, lotteryId, isXemLai);

				b = true;
			} catch (Exception e) {
				Log.e("l_ExchangeRate", "error", e);
				b = false;
			}
			return b;
		}

		@Override
		protected void onProgressUpdate(final Void... values) {
		}
	}

	/**
	 * Rebuilds main_layout from scratch: a caption per group, wrapped rows of number buttons, then
	 * a red hint line. The arrows are updated only when at least one group exists.
	 */
	public void bindData() {
		try {
			int i = 0;
			main_layout.removeAllViews();
			lblLotteryName.setText(mLotoNhieuCauImp.TenLoaiCau);
			lblLotteryDate.setText(getString(R.string.LotoNhieuCauDesc) + " " + mLotoNhieuCauImp.DuLieuChoNgay);

			if (mLotoNhieuCauImp.arrayLotoNhieuCau.size() > 0) {
				int screenWidth = DeviceUtility.getScreenWidthDP(this);

				int marginLeft = 8;

				int buttonWidth = 50, buttonHeight = 36;

				// Integer division in dp; for example, a 360 dp wide screen gives 360 / 58 = 6
				// buttons per row.
				int numOfButtons = screenWidth / (buttonWidth + marginLeft);

				DisplayMetrics dm = getResources().getDisplayMetrics();

				// Sizes are converted from dp to pixels for LayoutParams; at density 2.0 this
				// gives 100 by 72 px buttons and a 16 px margin.
				int widthInPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, buttonWidth, dm));

				int heightInPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, buttonHeight, dm));

				int marginLeftInPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginLeft, dm));

				for (i = 0; i < mLotoNhieuCauImp.arrayLotoNhieuCau.size(); i++) {
					LotoNhieuCau mLotoNhieuCau = mLotoNhieuCauImp.arrayLotoNhieuCau.get(i);

					TextView lblDoDaiCau = new TextView(this);

					lblDoDaiCau.setText(" + Loto " + getString(R.string.Co) + " " + mLotoNhieuCau.getSoLuong() + " " + getString(R.string.Cau));
					lblDoDaiCau.setTextColor(getResources().getColor(R.color.black));

					android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

					params.setMargins(0, 10, 0, 0);
					lblDoDaiCau.setLayoutParams(params);

					main_layout.addView(lblDoDaiCau);

					LinearLayout buttonLayout = new LinearLayout(this);
					buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
					LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

					params1.setMargins(0, 10, 0, 0);
					buttonLayout.setLayoutParams(params1);

					int count = 0;
					
					for (int j = 0; j < mLotoNhieuCau.getArrayLoto().size(); j++) {
						count++;

						LotoCoCau loto = mLotoNhieuCau.getArrayLoto().get(j);

						Button btnLoto = new Button(this);

						// Background is chosen by getTongSoDaVe being above 0, and red bold text
						// by getVeGiaiDacBiet being above 0.
						if (loto.getTongSoDaVe() > 0) {
							btnLoto.setBackgroundResource(R.drawable.loto_button_ve);
						} else {
							btnLoto.setBackgroundResource(R.drawable.loto_button);
						}

						btnLoto.setText(loto.getLoto());

						if (loto.getVeGiaiDacBiet() > 0) {
							btnLoto.setTextColor(getResources().getColor(R.color.red));
							btnLoto.setTypeface(null, Typeface.BOLD);
						} else {
							btnLoto.setTextColor(getResources().getColor(R.color.black));
						}

						LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(widthInPx, heightInPx);

						// count has already been incremented, so the first button of a row gets
						// half the left margin and later ones get the full margin.
						if (count > 1) {
							params2.setMargins(marginLeftInPx, 0, 0, 0);
						} else {
							params2.setMargins(marginLeftInPx / 2, 0, 0, 0);
						}

						btnLoto.setLayoutParams(params2);
						btnLoto.setPadding(0, 0, 0, 0);
						btnLoto.setOnClickListener(btnListener);
						// Id encodes the group index and the loto index, decoded in btnListener
						btnLoto.setId(i * 10000 + j);
						buttonLayout.addView(btnLoto);

						// When a row is full it is attached and a fresh row is started, with count
						// reset to 0.
						if (count == numOfButtons) {
							count = 0;

							main_layout.addView(buttonLayout);

							buttonLayout = new LinearLayout(this);

							params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
							params1.setMargins(0, 10, 0, 0);
							buttonLayout.setLayoutParams(params1);
						}
					}

					// Attaches the last partial row; for example, 14 numbers at 6 per row give
					// rows of 6, 6 and 2.
					if (count > 0) {
						main_layout.addView(buttonLayout);
					}
				}

				TextView lblHuongDan = new TextView(this);

				lblHuongDan.setText(Html.fromHtml("<font color='red'><i>" + getString(R.string.ClickDeXemCau) + "&nbsp;&nbsp;</i></font>"));
				lblHuongDan.setTextColor(getResources().getColor(R.color.black));

				android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

				params.setMargins(0, 20, 0, 50);
				lblHuongDan.setLayoutParams(params);

				main_layout.addView(lblHuongDan);

				// Returns to the top so a newly loaded day is not shown at the old scroll
				// position.
				scrollMain.scrollTo(0, 0);

				// Hides the arrow that would step past either end of the 0..13 range.
				if (isXemLai == 0) {
					btnNext.setVisibility(View.GONE);
				} else {
					btnNext.setVisibility(View.VISIBLE);
				}

				if (isXemLai == 13) {
					btnPrevious.setVisibility(View.GONE);
				} else {
					btnPrevious.setVisibility(View.VISIBLE);
				}
			} else {
				// show message no result
				UIUtility.makeToast(this, getResources().getString(R.string.msgNoResult));
			}
		} catch (Exception e) {
			Log.e("Vip_DanhSachCau", e.toString());
		}
	}

	@Override
	public boolean onTouch(final View view, final MotionEvent event) {
		try {
			// Returning true consumes every event, so main_layout keeps receiving the gesture
			// through to ACTION_UP.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				oldTouchValue = event.getX();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				float currentX = event.getX();

				// A rightward move pages to an older offset. On ACTION_UP any increase in X
				// counts, while on ACTION_CANCEL it must exceed 20 px.
				if (((event.getAction() == MotionEvent.ACTION_UP && oldTouchValue < currentX) || (event.getAction() == MotionEvent.ACTION_CANCEL && (currentX - oldTouchValue) > 20)) && isXemLai < 13) {
					viewFlipper.setInAnimation(Vip_LotoNhieuCau.this, R.anim.view_transition_in_right);
					viewFlipper.setOutAnimation(Vip_LotoNhieuCau.this, R.anim.view_transition_out_right);
					viewFlipper.showPrevious();
					isXemLai++;
					loadData();
				}

				// A leftward move pages toward the latest offset, and only while isXemLai is above
				// 0.
				if ((event.getAction() == MotionEvent.ACTION_UP && oldTouchValue > currentX) || (event.getAction() == MotionEvent.ACTION_CANCEL && (oldTouchValue - currentX) > 20)) {
					if (isXemLai > 0) {
						viewFlipper.setInAnimation(Vip_LotoNhieuCau.this, R.anim.view_transition_in_left);
						viewFlipper.setOutAnimation(Vip_LotoNhieuCau.this, R.anim.view_transition_out_left);
						viewFlipper.showNext();
						isXemLai--;
						loadData();
					}
				}
				break;
			default:
				break;
			}
		} catch (Exception ex) {
			Log.i(getClass().getSimpleName(), ex.toString());
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the ad view when the activity is destroyed.
		icsAds.adsDestroy();
	}
	
}
