/*
 * Shows a paged list of draw cycles for one two-character loto number, fetched from the VIP
 * service. onCreate reads an optional "loto" extra, wires the views in initComponents and starts
 * the first ProgressTask. The report button restarts at page 0, and pulling past the list end
 * fetches the next page. ProgressTask fills the shared mChuKyLotoImp off the UI thread, then
 * onPostExecute turns each cycle into a Loto row in array for the adapter. A response status of
 * "3" stops the update and shows showChargingDialog instead.
 */
package com.sysalin.xosotructiepv2.vipservices.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.handmark.pulltorefresh.PullToRefreshBase;
import com.handmark.pulltorefresh.PullToRefreshListView;
import com.torberel.commonobjects.JsonRequest;
import com.torberel.liblotteries.object.base.Loto;
import com.torberel.liblotteries.vipservices.objects.imp.ChuKyLotoImp;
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

public class Vip_ThongKeLotoTheoChuKy extends Activity {
	private Vip_LotoHeadTailAdapter arrayAdapter;
	/**
	 * Rows rendered by arrayAdapter; cleared only when a page-0 response arrives, so later pages
	 * append to it.
	 */
	private ArrayList<Loto> array;
	/**
	 * Replaced on every background load and read afterwards by onPostExecute and
	 * showChargingDialog.
	 */
	private ChuKyLotoImp mChuKyLotoImp;
	private TextView lblResultTitle,lblNgayVeGanNhat,lblSoLanQuayChuaVe;

    private PullToRefreshListView pullToRefreshListView;
    private ListView list;
    private Button btnReport;
    private EditText txtLoto;
    /**
     * Zero-based page sent to the service: a pull raises it before fetching, the report button
     * resets it to 0, and a failed load lowers it again, so a pull at page 2 requests 3 and
     * returns to 2 if the request fails.
     */
    private int pageIndex = 0;
    private int rowsAmount = 10;
    /**
     * Defaults to "00" and is overwritten by the "loto" extra or by the text field when the report
     * button is pressed.
     */
    private String lotoSelected = "00";
    private int lanQuay = 30;
    private int chonLanQuay;
    private ICSAdsView icsAds;
    private boolean first = true;
    /**
     * True from onPreExecute until the end of onPostExecute; the report button and the pull
     * handler both check it to avoid overlapping requests.
     */
    private boolean isLoading = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vip_thongkelototheochuky);

		array = new ArrayList<Loto>();
        Intent in = super.getIntent();
        Bundle bun = in.getExtras();
        // The default is replaced only when the intent carries extras.
        if(bun != null) {
            lotoSelected = bun.getString("loto");
        }
		initComponents();
        // Without a network the first load is skipped, a toast is shown and the list stays empty.
        if (DeviceUtility.checkNetworkEnable(this, true)) {
            ProgressDialog progress = new ProgressDialog(this);
            progress.setMessage(getString(R.string.msgloading));
            new ProgressTask(progress).execute();
        } else
            UIUtility.makeToast(this,
                    getResources().getString(R.string.msgCheckNetworkConnect));

        ImageView homeBtn = (ImageView) findViewById(R.id.homeLogo);
        //Go to home
        homeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent newActivity = new Intent(Vip_ThongKeLotoTheoChuKy.this, MainNewActivity.class);
                // CLEAR_TOP removes activities above an existing MainNewActivity, and finish then
                // closes this screen as well.
                newActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(newActivity);
                finish();
            }
        });
        icsAds = (ICSAdsView) findViewById(R.id.icsAds);
        // The flag defaults to 1 when unset, so ads are bound unless the preference holds another
        // value.
        if (PreferenceUtility.readInteger(this, "thamkhaoxs_ADS_FLAG", 1) == 1)
            icsAds.bindAds(Config.ads);
        else
            icsAds.offAds();

    AnalyticsApplication application = (AnalyticsApplication) getApplication();
    // The static tracker is set here before onResume reads it, because onResume always follows
    // onCreate.
    mTracker = application.getDefaultTracker();
    }

    private static Tracker mTracker;

    @Override

    protected void onResume() {
        super.onResume();

        //l_send Tracking when the current screen was on.

        try {

            mTracker.setScreenName("Image~Vip_ThongKeLotoTheoChuKy");

            mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

	public void initComponents() {

        txtLoto = (EditText) findViewById(R.id.txtLoto);
        lblNgayVeGanNhat = (TextView) findViewById(R.id.lblNgayVeGanNhat);
        lblSoLanQuayChuaVe = (TextView) findViewById(R.id.lblSoLanQuayChuaVe);
        lblResultTitle = (TextView) findViewById(R.id.lblResultTitle);
        btnReport = (Button) findViewById(R.id.btnReport);
        arrayAdapter = new Vip_LotoHeadTailAdapter(this,
                R.layout.vip_ngaynaynamxua_customview, array);


        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        // Only pulling past the bottom triggers a refresh, so the gesture works as "load more".
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // During a load the gesture is closed without touching pageIndex, so the refresh
                // indicator does not stay open.
                if(!isLoading) {
                    pageIndex += 1;

                    // This dialog is never shown, because pageIndex is at least 1 here and
                    // onPreExecute shows it only for page 0; the pull indicator is the only
                    // feedback.
                    ProgressDialog progress = new ProgressDialog(Vip_ThongKeLotoTheoChuKy.this);
                    new ProgressTask(progress).execute();
                }
                else
                    pullToRefreshListView.onRefreshComplete();
            }
        });
        list = pullToRefreshListView.getRefreshableView();
        list.setAdapter(arrayAdapter);
        list.setCacheColorHint(Color.WHITE);

        txtLoto.setText(""+lotoSelected);

        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm =
                        (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                // Hides the keyboard if it was open while typing the number.
                imm.hideSoftInputFromWindow(txtLoto.getWindowToken(),
                        0);
                // The keyboard is hidden before this check, so a tap during a load still dismisses
                // it.
                if (isLoading)
                    return;
                lotoSelected = txtLoto.getText().toString();
                // Only the length is checked: "07" starts a request, while "7" or an empty field
                // shows the requirement toast.
                if( lotoSelected!=null && lotoSelected.length()==2 ) {
                    if (DeviceUtility.checkNetworkEnable(Vip_ThongKeLotoTheoChuKy.this, true)) {
                        // Resetting to page 0 makes onPostExecute clear the previous number's
                        // rows.
                        pageIndex = 0;
                        ProgressDialog progress = new ProgressDialog(Vip_ThongKeLotoTheoChuKy.this);
                        progress.setMessage(getString(R.string.msgloading));
                        new ProgressTask(progress).execute();
                    } else
                        UIUtility.makeToast(Vip_ThongKeLotoTheoChuKy.this,
                                getResources().getString(R.string.msgCheckNetworkConnect));
                }else{
                    makeToast(getString(R.string.LotoThongKe_Requi));
                }
            }
        });


	}
	
	public void makeToast(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG)
		.show();
	}
	
	/**
	 * Reads pageIndex and lotoSelected when doInBackground runs, writes mChuKyLotoImp, and applies
	 * the result to the views and flags on the UI thread.
	 */
	private class ProgressTask extends AsyncTask<String, Void, Boolean> {

        private ProgressDialog dialog;

        public ProgressTask(ProgressDialog dialog) {
            this.dialog = dialog;
        }

        protected void onPreExecute() {
            try{
                isLoading = true;
                // The blocking dialog is used only for the first page.
                if(pageIndex==0){
                    dialog.setMessage(getString(R.string.msgloading));
                dialog.show();
                }

            }catch( Exception ex ){
                Log.i("error","error show");
            }
        }

        protected void onPostExecute(final Boolean success) {
            try{
                if(success) {
                    // For status "3" the rows are left as they are and the dialog takes over; this
                    // return also skips the code after the try, so isLoading stays true, and both
                    // dialog buttons then finish the activity.
                    if (mChuKyLotoImp.mMsgResponse.getStatus().equals("3")) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                            dialog = null;
                        }

                        btnReport.requestFocus();
                        showChargingDialog();

                        return;
                    }
                    // Page 0 replaces the list; any later page is appended below the existing
                    // rows.
                    if(pageIndex==0)
                        array.clear();

                    for (int i = 0; i < mChuKyLotoImp.arrayChuKyLoto
                            .size(); i++) {

                        Loto mLoto = new Loto();
                        // The head is the cycle value followed by the R.string.LanQuay text (a
                        // cycle of 12 becomes "12 " plus that text), and the tail is the getNgayVe
                        // value.
                        mLoto.setHead(mChuKyLotoImp.arrayChuKyLoto.get(i)
                                .getChuKy()+" "+getString(R.string.LanQuay));
                        mLoto.setTail(mChuKyLotoImp.arrayChuKyLoto.get(i)
                                .getNgayVe());
                        array.add(mLoto);

                    }

                    arrayAdapter.notifyDataSetChanged();


                    lblResultTitle
                            .setText(getString(R.string.ThongKeLotoTheoChuKyDesc) + " "
                            + lotoSelected);

                    // An empty later page keeps the rows already shown and only adds the no-result
                    // toast.
                    if( mChuKyLotoImp.arrayChuKyLoto.size()<=0 )
                        UIUtility.makeToast(Vip_ThongKeLotoTheoChuKy.this,
                                getResources().getString(R.string.msgNoResult));

                }
                else {
                    // Undoing the increment makes the next pull request the same page again; page
                    // 0 stays at 0.
                    if (pageIndex > 0)
                        pageIndex -= 1;
                    UIUtility.makeToast(Vip_ThongKeLotoTheoChuKy.this,
                            getResources().getString(R.string.connect_err));
                }

                // Covers both success and failure; a dialog that was never shown is skipped.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }

            }catch( Exception ex){
                Log.i("error","error dissmis" );
            }

            if (first) {
                first = false;
            }
            // Reached on every path except status "3", re-enabling the button and the pull
            // gesture.
            isLoading = false;
            pullToRefreshListView.onRefreshComplete();
            }//end onPostExecute

        /**
         * Loads the loto cycle statistics page from the VIP service on a background thread.
         */
        @Override
        protected Boolean doInBackground(String... params) {
            Boolean success;

            try {
                // A new object is created before the request, so after a failure it holds no data
                // from earlier pages.
                mChuKyLotoImp = new ChuKyLotoImp();

                JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequest(Vip_ThongKeLotoTheoChuKy.this);

                mChuKyLotoImp.LoadFromService(Vip_ThongKeLotoTheoChuKy.this,
                        Config.VIP_SERVICES_HOSTDOMAIN(), mJsonRequest, lotoSelected,
                        pageIndex,rowsAmount);

                success = true;
                return success;
            } catch (Exception e) {
                // Any exception while building or sending the request becomes false, which
                // onPostExecute reports with the connection-error toast.
                Log.e("l_ExchangeRate", "error", e);
                success = false;
            }
            return success;
        }

        /* This is called from background thread but runs in UI */
        @Override
        protected void onProgressUpdate(Void... values) {
		}

		
	}
	
	/**
	 * Non-cancelable, so the user must pick a button: the positive one opens Accounts and the
	 * negative one closes the dialog, and both finish this screen. The message text is the result
	 * message from the last service response.
	 */
	public void showChargingDialog()
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set title
		alertDialogBuilder.setTitle(getString(R.string.ThongBao));
        // set dialog message
		alertDialogBuilder
		.setMessage(mChuKyLotoImp.mMsgResponse.getResultmsg())
		.setCancelable(false)
		.setPositiveButton(getString(R.string.Add_Balance_Title), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id)
			{  
                Intent newActivity = new Intent(Vip_ThongKeLotoTheoChuKy.this, Accounts.class);
                startActivity(newActivity);
                finish();
            }
		} )
		.setNegativeButton(getString(R.string.btnCancel),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				dialog.cancel();
                finish();
				
			}
		});
		
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad view that onCreate found and bound.
        icsAds.adsDestroy();
    }
}
