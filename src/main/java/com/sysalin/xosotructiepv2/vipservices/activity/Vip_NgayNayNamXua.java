/*
 * Loads a list of NgayNayNamXua records from the VIP service host in the background and shows them
 * in a ListView, with a home button, an ad view and a screen-view analytics hit. onCreate binds
 * the adapter to an initially empty list, then starts ProgressTask only if the network check
 * passes. The task's doInBackground fills mNgayNayNamXuaImp, and onPostExecute either opens the
 * charging dialog or copies its records into the shared list. showChargingDialog reads the same
 * mNgayNayNamXuaImp, so it depends on a completed load.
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
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.torberel.commonobjects.JsonRequest;
import com.torberel.liblotteries.vipservices.objects.base.NgayNayNamXua;
import com.torberel.liblotteries.vipservices.objects.imp.NgayNayNamXuaImp;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.torberel.libutility.UIUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.account.activity.Accounts;
import com.sysalin.xosotructiepv2.adapter.Vip_NgayNayNamXuaAdapter;
import com.sysalin.xosotructiepv2.common.AnalyticsApplication;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.utilities.activity.ICSAdsView;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;

import java.util.ArrayList;

/**
 * A single screen; every way out of the charging dialog and the home button finishes it.
 */
public class Vip_NgayNayNamXua extends Activity {

    private ListView list;
    /**
     * Wraps the same ArrayList instance held in array, so changes to array appear after
     * notifyDataSetChanged.
     */
    private Vip_NgayNayNamXuaAdapter arrayAdapter;
    private ArrayList<NgayNayNamXua> array;
    /**
     * Null until doInBackground runs; replaced with a fresh instance on each task run.
     */
    private NgayNayNamXuaImp mNgayNayNamXuaImp;
    private ICSAdsView icsAds;
    // Analytics tracker
    private static Tracker mTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, otherwise Android rejects the window feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vip_ngaynaynamxua);

        // Starts empty; ProgressTask clears and refills this exact object rather than replacing
        // it, because the adapter keeps its own reference to it.
        array = new ArrayList<NgayNayNamXua>();
        arrayAdapter = new Vip_NgayNayNamXuaAdapter(this,
                R.layout.vip_ngaynaynamxua_customview, array);
        list = (ListView) findViewById(R.id.listView);
        list.setAdapter(arrayAdapter);
        list.setCacheColorHint(Color.WHITE);

        // With no network no task is started, so the list stays empty and only a toast is shown.
        if (DeviceUtility.checkNetworkEnable(Vip_NgayNayNamXua.this, true)) {
            ProgressDialog progress = new ProgressDialog(Vip_NgayNayNamXua.this);
            progress.setMessage(Vip_NgayNayNamXua.this
                    .getString(R.string.msgloading));
            // The dialog is only configured here; the task's onPreExecute shows it on the UI
            // thread.
            new ProgressTask(progress).execute();
        } else {
            UIUtility.makeToast(this, this
                    .getResources()
                    .getString(R.string.msgCheckNetworkConnect));
        }

        ImageView homeBtn = (ImageView) findViewById(R.id.homeLogo);
        homeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent newActivity = new Intent(Vip_NgayNayNamXua.this,
                        MainNewActivity.class); // .class is used for activity
                // CLEAR_TASK together with NEW_TASK empties the back stack, so MainNewActivity
                // becomes the only screen and back does not return here.
                newActivity
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(newActivity);
                finish();
            }
        });

        // Ads
        icsAds = (ICSAdsView) findViewById(R.id.icsAds);
        // Ads are shown only when the stored integer is 1, which is also the default when nothing
        // is stored; any other value turns them off.
        if (PreferenceUtility.readInteger(Vip_NgayNayNamXua.this,
                "thamkhaoxs_ADS_FLAG", 1) == 1) {
            icsAds.bindAds(Config.ads);
        } else {
            icsAds.offAds();
        }

        // Get tracker.
        AnalyticsApplication application =
                (AnalyticsApplication) getApplication();
        // Stored in a static field; onResume sends the screen view with it, and the try/catch
        // there absorbs any failure.
        mTracker = application.getDefaultTracker();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Set screen name.
        try {
            mTracker.setScreenName("Image~" + "Vip_NgayNayNamXua");

            // Send a screen view.
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the service's result message with two buttons: one opens Accounts, the other just
     * closes; both finish this activity. setCancelable(false) means the dialog can only be left
     * through these buttons.
     */
    public void showChargingDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set title
        alertDialogBuilder
                .setTitle(getString(R.string.ThongBao));

        // set dialog message
        alertDialogBuilder
                .setMessage(mNgayNayNamXuaImp.mMsgResponse.getResultmsg())
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Add_Balance_Title),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // if this button is clicked, open the account
                                // screen and close current activity
                                Intent newActivity = new Intent(
                                        Vip_NgayNayNamXua.this,
                                        Accounts.class); // .class is used
                                // for
                                // activity
                                startActivity(newActivity);
                                Vip_NgayNayNamXua.this.finish();
                            }
                        })
                .setNegativeButton(getString(R.string.btnCancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // if this button is clicked, close
                                // the dialog box and the activity
                                dialog.cancel();

                                Vip_NgayNayNamXua.this.finish();
                            }
                        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the ad view bound or turned off in onCreate.
        icsAds.adsDestroy();
    }

    /**
     * Runs the service call off the UI thread and applies its result on the UI thread; it takes no
     * parameters and has no progress updates.
     */
    private class ProgressTask extends AsyncTask<String, Void, Boolean> {
        private ProgressDialog dialog;

        public ProgressTask(ProgressDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        protected void onPreExecute() {
            try {
                dialog.setMessage(Vip_NgayNayNamXua.this
                        .getString(R.string.msgloading));
                dialog.show();
            } catch (Exception e) {
                Log.i("error", "error show");
            }
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            try {

                // True only means LoadFromService threw no exception; the response status still
                // decides which branch is taken.
                if (success) {

                    // When the status string is "3" the records are not shown and the charging
                    // dialog replaces the list.
                    if (mNgayNayNamXuaImp.mMsgResponse.getStatus().equals("3")) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                            // The early return skips the dismiss check further down, which would
                            // otherwise dereference this now-null dialog.
                            dialog = null;
                        }
                        showChargingDialog();
                        return;
                    } else {
                        // Clearing first keeps a repeated load from appending duplicates, for
                        // example 5 old plus 5 new rows becoming 10.
                        array.clear();
                        for (int i = 0; i < mNgayNayNamXuaImp.arrayNgayNayNamXua
                                .size(); i++) {
                            array.add(mNgayNayNamXuaImp.arrayNgayNayNamXua
                                    .get(i));
                        }

                        arrayAdapter.notifyDataSetChanged();

                        // The empty branch means a non-empty result needs no message; only zero
                        // records trigger the no-result toast.
                        if (mNgayNayNamXuaImp.arrayNgayNayNamXua.size() > 0) {
                        } else {
                            UIUtility.makeToast(Vip_NgayNayNamXua.this,
                                    Vip_NgayNayNamXua.this
                                            .getResources()
                                            .getString(
                                                    R.string.msgNoResult));
                        }
                    }
                } else {
                    UIUtility.makeToast(Vip_NgayNayNamXua.this,
                            Vip_NgayNayNamXua.this.getResources().getString(
                                    R.string.connect_err));
                }

                // Reached for success and for failure, so the progress dialog is dismissed either
                // way, except in the status "3" path.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            } catch (Exception e) {
                // Any exception here, for example a null status, is only logged, and the dialog
                // may stay on screen.
                Log.i("error", "error dissmis");
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected Boolean doInBackground(String... arg) {

            Boolean b;

            try {
                // A fresh instance each run, so showChargingDialog and onPostExecute see only this
                // run's response.
                mNgayNayNamXuaImp = new NgayNayNamXuaImp();
                JsonRequest mJsonRequest = Util
                        .CopyFromConfigToJsonRequest(Vip_NgayNayNamXua.this);

                // Request settings are copied from Config via Util into the JsonRequest; the
                // response is kept inside mNgayNayNamXuaImp rather than returned.
                mNgayNayNamXuaImp.LoadFromService(Vip_NgayNayNamXua.this,
                        Config.VIP_SERVICES_HOSTDOMAIN(), mJsonRequest);
                b = true;
            } catch (Exception e) {
                // Any failure, network or parsing, becomes false, which onPostExecute reports with
                // the connection-error toast.
                Log.e("l_ExchangeRate", "error", e);
                b = false;
            }
            return b;
        }
    }
}
