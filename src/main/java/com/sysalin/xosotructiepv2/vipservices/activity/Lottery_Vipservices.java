/*
 * Shows a fixed menu of VIP statistics screens and a fee label for the VIP service, and opens the
 * matching screen when a row is tapped. On start it reads the stored account id and fee flag. When
 * the device is online it either creates a customer account first (after the phone-state
 * permission) or loads the charge types directly. Charge types live in the shared static
 * Config.arrayChargeTypes. bindlblCost reads them to render the fee label. Tapping the label opens
 * a picker; the chosen id waits in paymentTypeTmp until AsyncUpdateChargType posts it and, on
 * success, saves it. Account init chains into the charge-type load, reusing one progress dialog.
 */
package com.sysalin.xosotructiepv2.vipservices.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.torberel.commonobjects.JsonRequest;
import com.torberel.commonobjects.JsonResponse;
import com.torberel.libaccount.objects.imp.CustomersJsonImp;
import com.torberel.libapputility.objects.imp.ApplicationChargeTypesImp;
import com.torberel.liblotteries.vipservices.objects.base.VipService;
import com.torberel.libpayment.objects.base.CustomerAppsJson;
import com.torberel.libutility.CommonUtility;
import com.torberel.libutility.DateTimeUtility;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.torberel.libutility.UIUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.account.activity.Account_Main;
import com.sysalin.xosotructiepv2.adapter.VipServiceAdapter;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.activities.thongkes.DanDBXSMBActivity;
import com.sysalin.xosotructiepv2.activities.thongkes.TKGanDBActivity;
import com.sysalin.xosotructiepv2.activities.thongkes.TKTanSuatCapLotoActivity;
import com.sysalin.xosotructiepv2.activities.thongkes.TKTanSuatLotoActivity;
import com.sysalin.xosotructiepv2.activities.thongkes.ThongKeLotoVeNhieuItActivity;
import com.sysalin.xosotructiepv2.activities.thongkes.TKTongDauDuoiDBActivity;
import com.sysalin.xosotructiepv2.utilities.activity.ICSAdsView;

import java.util.ArrayList;

public class Lottery_Vipservices extends Activity {
    /**
     * Menu entries in display order; each index must match the branch for that position in
     * goSubactivity.
     */
    private ArrayList<VipService> array;
    private VipServiceAdapter arrayAdapter;
    private ListView list;
    private ICSAdsView icsAds;
    private TextView title;
    private TextView lblMessage;
    /**
     * Charge type id last read from "thamkhaoxs_PaymentType"; 0 means none chosen yet, and
     * bindlblCost refreshes it before each render.
     */
    private int paymentType;
    /**
     * Charge type picked in the dialog but not yet confirmed by the server; it is saved to
     * preferences only when the update call returns status "1".
     */
    private int paymentTypeTmp;
    /**
     * Stored account id as a string; "0" and "-1" both mean no account, and AsyncCustomerInit may
     * replace it from its background thread.
     */
    private String customerId;
    /**
     * Read once in onCreate; only the value 1 causes charge types to be fetched.
     */
    private int feeFlagId;
    /**
     * Loaded once in onCreate and shown, if ready, when the user presses back.
     */
    private InterstitialAd mInterstitialAd;
    private ImageView imgHelp;
    private TextView lblHelp;

    /**
     * One listener serves the fee label and both help views, dispatching on the clicked view id.
     */
    private View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.lblMessage:
                    // With no cached charge types, this tap only fetches them; the label is
                    // rebuilt in onPostExecute and the picker does not open until a later tap.
                    if (Config.arrayChargeTypes == null || Config.arrayChargeTypes.size() <= 0)
                    //get
                    {
                        ProgressDialog progress = new ProgressDialog(Lottery_Vipservices.this);
                        progress.setMessage(getResources().getString(R.string.msgloading));
                        new AsyncGetChargTypes(progress).execute();
                    } else if (Config.arrayChargeTypes.size() != 1 || Config.arrayChargeTypes.get(0).getChargingAmount() != 0 || Config.arrayChargeTypes.get(0).getChargeTypeDesc().length() <= 0)//if cost != 0 -> update
                    {
                        // This branch runs unless the list holds exactly one type with amount 0
                        // and a non-empty description; in that single free case the tap does
                        // nothing.
                        CharSequence[] items = new CharSequence[Config.arrayChargeTypes.size()];
                        int locationIndex = 0;
                        for (int i = 0; i < Config.arrayChargeTypes.size(); i++) {
                            // Each row reads amount, " XU / ", then the description; for example,
                            // amount 10 gives "10 XU / " followed by the type's description.
                            items[i] = Config.arrayChargeTypes.get(i).getChargingAmount() + " XU / " + Config.arrayChargeTypes.get(i).getChargeTypeDesc();
                            // If several types match, the last one wins; if none matches the saved
                            // paymentType, locationIndex stays 0 and the first type is
                            // preselected.
                            if (Config.arrayChargeTypes.get(i).getApplicationChargeTypeId() == paymentType)
                                locationIndex = i;
                        }
                        // pre-select the currently checked charge type
                        paymentTypeTmp = Config.arrayChargeTypes.get(locationIndex).getApplicationChargeTypeId();
                        AlertDialog.Builder builder = new AlertDialog.Builder(Lottery_Vipservices.this);
                        builder.setTitle(getResources().getString(R.string.method_charge_VIP_service_txt));
                        // Radio clicks only overwrite paymentTypeTmp; nothing is sent or saved
                        // until OK is pressed.
                        builder.setSingleChoiceItems(items, locationIndex, new
                                DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int item) {
                                        paymentTypeTmp = Config.arrayChargeTypes.get(item).getApplicationChargeTypeId();
                                    }
                                }).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Connectivity is checked when OK is pressed. When offline, only a
                                // toast is shown, and the saved payment type is left unchanged.
                                if (DeviceUtility.checkNetworkEnable(Lottery_Vipservices.this, false)) {
                                    ProgressDialog progress = new ProgressDialog(Lottery_Vipservices.this);
                                    progress.setMessage(getResources().getString(R.string.msg_update));
                                    new AsyncUpdateChargType(progress).execute();
                                } else
                                    UIUtility.makeToast(Lottery_Vipservices.this, getResources().getString(R.string.msgCheckNetworkConnect));
                            }
                        }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                    break;
                // Both the help icon and the help text open the same definitions screen.
                case R.id.imgHelp:
                    Intent helpIntent = new Intent(Lottery_Vipservices.this, Vip_Service_Definations.class);
                    startActivity(helpIntent);
                    break;
                case R.id.lblHelp:
                    Intent helpIntent2 = new Intent(Lottery_Vipservices.this, Vip_Service_Definations.class);
                    startActivity(helpIntent2);
                    break;
                // Any other view id shows a long invalid-choice toast.
                default:
                    Toast.makeText(getBaseContext(), R.string.text_invalid_chosen, Toast.LENGTH_LONG).show();
            }
        }
    };
    /**
     * Row taps pass the list position straight to goSubactivity, so row order and branch order
     * must agree.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapter, View view, int position, long arg) {
            goSubactivity(position);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, because the framework rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vip_services);
        //Get FeeFlagId
        feeFlagId = PreferenceUtility.readInteger(this, "thamkhaoxs_FeeFlagId", 0);
        // Fourteen rows, positions 0 to 13. Inserting or reordering rows shifts which screen each
        // position in goSubactivity opens.
        array = new ArrayList<VipService>();
        array.add(new VipService(getResources().getString(R.string.soicau_txt), R.drawable.vip_soi_cau));
        array.add(new VipService(getResources().getString(R.string.loto_nhieu_cau_txt), R.drawable.vip_loto_nhieu_cau));
        array.add(new VipService(getResources().getString(R.string.thamkhao_txt), R.drawable.vip_tham_khao));
        array.add(new VipService(getResources().getString(R.string.gan_cuc_dai_txt), R.drawable.vip_gan_den_nguong_cd));
        array.add(new VipService(getResources().getString(R.string.thongke_DB_txt), R.drawable.vip_thong_ke));
        array.add(new VipService(getResources().getString(R.string.loto_chu_ky_gan_nhat_txt), R.drawable.vip_loto_den_ky));
        array.add(new VipService(getResources().getString(R.string.loto_gan_cuc_dai_txt), R.drawable.vip_loto_den_ky));
        array.add(new VipService(getResources().getString(R.string.thongke_theo_chu_ky_txt), R.drawable.vip_thong_ke_loto_theo_chu_ky));
        array.add(new VipService(getResources().getString(R.string.DB_theotuan_txt), R.drawable.icon_dan_dac_biet_xsmb));
        array.add(new VipService(getResources().getString(R.string.DB_it_nhieu_MB_txt), R.drawable.icon_thong_ke_loto_it_nhieu));
        array.add(new VipService(getResources().getString(R.string.DB_it_nhieu_Con_Giap_txt), R.drawable.icon_thong_ke_theo_phong_thuy));
        array.add(new VipService(getResources().getString(R.string.DB_dau_duoi_DB_txt), R.drawable.icon_thong_ke_dau_duoi));
        array.add(new VipService(getResources().getString(R.string.logan_DB_txt), R.drawable.icon_thong_ke_gan_db));
        array.add(new VipService(getResources().getString(R.string.cap_Loto_txt), R.drawable.icon_thong_ke_tan_suat_loto));
        arrayAdapter = new VipServiceAdapter(this, R.layout.customviewutilities, array);

        list = (ListView) this.findViewById(R.id.listUtilites);
        list.setAdapter(arrayAdapter);
        //add ads
        mInterstitialAd = new InterstitialAd(this);
        // The ad unit id comes from resources; requestNewInterstitial then starts the load, and
        // the empty listener takes no action once it finishes.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAd_publisher_ID));
        requestNewInterstitial();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
        });
        list.setOnItemClickListener(onItemClickListener);
        UIUtility.setListViewHeightBasedOnChildren(list);

        title = (TextView) this.findViewById(R.id.title);
        lblMessage = (TextView) this.findViewById(R.id.lblMessage);
        imgHelp = (ImageView) this.findViewById(R.id.imgHelp);
        lblHelp = (TextView) this.findViewById(R.id.lblHelp);
        title.setText(getResources().getString(R.string.VIP_service_txt));
        lblMessage.setOnClickListener(btnListener);
        imgHelp.setOnClickListener(btnListener);
        lblHelp.setOnClickListener(btnListener);

        // "0" is the default when no account has been stored, which sends the flow below into
        // customer init.
        customerId = PreferenceUtility.readString(Lottery_Vipservices.this, "thamkhaoxs_account_id", "0");

        // When offline, neither account init nor a charge-type fetch starts, so bindlblCost is not
        // called from this screen's start-up.
        if (DeviceUtility.checkNetworkEnable(this, false)) {
            //Customer Init
            if (customerId.equals("0") || customerId.equals("-1")) {
                //Check to see if permission to read phone state has already been granted
                int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
                // Without the permission, a non-cancellable dialog appears; its only button
                // requests the permission with code 1, which onRequestPermissionsResult handles.
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    //If not we need to request it from the user (this will trigger the permission dialog).
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, android.app.AlertDialog.THEME_HOLO_LIGHT);
                    alertDialogBuilder.setTitle(getString(R.string.READ_PHONE_STATE_title));
                    alertDialogBuilder.setMessage(getString(R.string.READ_PHONE_STATE_msg)).setCancelable(false)
                            .setPositiveButton("Đồng ý",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            //set READ_PHONE_STATE permission request code
                                            ActivityCompat.requestPermissions(Lottery_Vipservices.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                                        }
                                    }).create().show();
                } else {
                    // With the permission already granted, account init starts at once.
                    ProgressDialog progress = new ProgressDialog(Lottery_Vipservices.this);
                    progress.setMessage(getResources().getString(R.string.msgloading));
                    new AsyncCustomerInit(progress).execute();
                }
            } else {
                // With an existing account, charge types are fetched only when the fee flag is 1;
                // otherwise the fee label keeps its layout state.
                if (feeFlagId == 1) {
                    ProgressDialog progress = new ProgressDialog(Lottery_Vipservices.this);
                    progress.setMessage(getResources().getString(R.string.msgloading));
                    new AsyncGetChargTypes(progress).execute();
                }
            }
        }
        icsAds = (ICSAdsView) findViewById(R.id.icsAds);
        // The ads flag defaults to 1, so the banner is shown unless a 0 has been stored.
        if (PreferenceUtility.readInteger(Lottery_Vipservices.this, "thamkhaoxs_ADS_FLAG", 1) == 1) {
            icsAds.bindAds(Config.ads);
        } else {
            icsAds.offAds();
        }
    }

    /**
     * Request code 1 starts account init whether or not the permission was granted, since
     * grantResults is not read.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Got the result of request permission READ_PHONE_STATE
        switch (requestCode) {
            case 1: {
                ProgressDialog progress = new ProgressDialog(Lottery_Vipservices.this);
                progress.setMessage(getResources().getString(R.string.msgloading));
                new AsyncCustomerInit(progress).execute();
            }
        }
    }

    /**
     * Called when init ends without a usable id. Both buttons finish this screen; the positive one
     * first opens the account screen.
     */
    public void showInitAccountDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getResources().getString(R.string.info_txt));
        alertDialogBuilder.setMessage(getResources().getString(R.string.info_create_account_txt)).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.create_account_txt),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent accountIntent = new Intent(Lottery_Vipservices.this, Account_Main.class);
                                startActivity(accountIntent);
                                finish();
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.btnCancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();
                    }
                });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // The interstitial is shown only if it has finished loading and Util.displayAd allows it.
        // The back action then proceeds either way.
        if (mInterstitialAd.isLoaded()) {
            if (Util.displayAd(Lottery_Vipservices.this))
                mInterstitialAd.show();
        }
        super.onBackPressed();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Re-reads the saved type and renders one of three states: hidden with no types, a single free
     * description, or amount plus description for the selected type.
     */
    public void bindlblCost() {
        paymentType = PreferenceUtility.readInteger(Lottery_Vipservices.this, "thamkhaoxs_PaymentType", 0);
        if (Config.arrayChargeTypes == null || Config.arrayChargeTypes.size() <= 0)
            lblMessage.setVisibility(View.GONE);
        else if (Config.arrayChargeTypes.size() != 1
                || Config.arrayChargeTypes.get(0).getChargingAmount() != 0
                || Config.arrayChargeTypes.get(0).getChargeTypeDesc().length() <= 0) {
            // With no saved type, the first listed type becomes the default and is written to
            // preferences so later renders and the picker agree.
            if (paymentType == 0) {
                paymentType = Config.arrayChargeTypes.get(0).getApplicationChargeTypeId();
                PreferenceUtility.writeInteger(Lottery_Vipservices.this, "thamkhaoxs_PaymentType", paymentType);
            }
            // If the saved id is not in the list, no row matches and the label keeps whatever
            // visibility and text it already had.
            for (int i = 0; i < Config.arrayChargeTypes.size(); i++) {
                if (paymentType == Config.arrayChargeTypes.get(i).getApplicationChargeTypeId()) {
                    lblMessage.setVisibility(View.VISIBLE);
                    lblMessage.setText(
                            Html.fromHtml("<b><i>Phí sử dụng dịch vụ(DV) <font color='red'>VIP</font></i><br /><font color='red'>"
                                    + Config.arrayChargeTypes.get(i).getChargingAmount()
                                    + "</font> XU / " + Config.arrayChargeTypes.get(i).getChargeTypeDesc()
                                    + " (<font color='blue'>Cài đặt</font>)</b>"));
                    // Stop at the first matching type; for example, saved id 5 matching index 2
                    // shows index 2's amount and description with a settings hint.
                    break;
                }
            }
        } else {
            // Exactly one type with amount 0 and a description: only that description is shown,
            // with no amount and no settings hint.
            lblMessage.setVisibility(View.VISIBLE);
            lblMessage.setText(
                    Html.fromHtml("<b><i>Phí sử dụng dịch vụ(DV) <font color='red'>VIP</font></i><br />"
                            + Config.arrayChargeTypes.get(0).getChargeTypeDesc() + "</b>"));
        }
    }

    /**
     * Maps a row position to its screen. Positions 0 and 1 open the same tab screen with
     * coNhieuCau 0 or 1. Positions 9 and 10 open the same statistics screen with ARG_TYPEVIEWCAU 2
     * or 3. Most screens start for a result with request code 1.
     */
    public void goSubactivity(int position) {
        try {
            if (position == 0) {
                Intent i = new Intent(this, Vip_SoiCauTab.class);
                i.putExtra("coNhieuCau", 0);
                startActivity(i);
            } else if (position == 1) {
                Intent i = new Intent(this, Vip_SoiCauTab.class);
                i.putExtra("coNhieuCau", 1);
                startActivity(i);
            } else if (position == 2) {
                Intent i = new Intent(this, Vip_ThamKhao_Tab.class);
                startActivityForResult(i, 1);
            } else if (position == 3) {
                Intent i = new Intent(this, Vip_GanDenNguongCucDai.class);
                startActivityForResult(i, 1);
            } else if (position == 4) {
                Intent i = new Intent(this, Vip_NgayNayNamXua.class);
                startActivityForResult(i, 1);
            } else if (position == 5) {
                Intent i = new Intent(this, Vip_LotoDenKy.class);
                startActivityForResult(i, 1);
            } else if (position == 6) {
                Intent i = new Intent(this, Vip_LotoDenKySoVoiCucDai.class);
                startActivityForResult(i, 1);
            } else if (position == 7) {
                Intent i = new Intent(this, Vip_ThongKeLotoTheoChuKy.class);
                startActivityForResult(i, 1);
            } else if (position == 8) {
                Intent i = new Intent(this, DanDBXSMBActivity.class);
                startActivityForResult(i, 1);
            } else if (position == 9) {
                Intent i = new Intent(this, ThongKeLotoVeNhieuItActivity.class);
                i.putExtra("ARG_TYPEVIEWCAU", 2);
                startActivityForResult(i, 1);
            } else if (position == 10) {
                Intent i = new Intent(this, ThongKeLotoVeNhieuItActivity.class);
                i.putExtra("ARG_TYPEVIEWCAU", 3);
                startActivityForResult(i, 1);
            } else if (position == 11) {
                Intent i = new Intent(this, TKTongDauDuoiDBActivity.class);
                startActivityForResult(i, 1);
            } else if (position == 12) {
                Intent i = new Intent(this, TKGanDBActivity.class);
                startActivityForResult(i, 1);
            } else if (position == 13) {
                Intent i = new Intent(this, TKTanSuatCapLotoActivity.class);
                startActivityForResult(i, 1);
            } else if (position == 14) {
                Intent i = new Intent(this, TKTanSuatLotoActivity.class);
                startActivityForResult(i, 1);
            }
        } catch (Exception e) {
            // Launch failures, such as an activity not being found, are logged at info level and
            // the tap is otherwise ignored.
            Log.i(getClass().getSimpleName(), e.toString());
        }
    }

    protected void exit() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ads view is torn down after the superclass, so it must still be the instance bound
        // in onCreate.
        icsAds.adsDestroy();
    }

    //region VIP_SERVICE_REGION
    private class AsyncUpdateChargType extends AsyncTask<String, Void, String[]> {
        /**
         * Progress dialog created by the caller and shown for the whole update call.
         */
        private ProgressDialog dialog;

        public AsyncUpdateChargType(ProgressDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        protected void onPreExecute() {
            // The message is set again here, so the dialog shows the update text whatever the
            // caller set.
            dialog.setMessage(getResources().getString(R.string.msg_update));
            dialog.show();
        }

        @Override
        protected void onPostExecute(String result[]) {
            if (dialog.isShowing())
                dialog.dismiss();
            // Only status "1" counts as success; then paymentTypeTmp is saved, and bindlblCost
            // re-reads it so the label shows the new fee.
            if (result != null && result.length > 0 && result[0].equals("1")) {
                PreferenceUtility.writeInteger(Lottery_Vipservices.this, "thamkhaoxs_PaymentType", paymentTypeTmp);
                bindlblCost();
                UIUtility.makeToast(Lottery_Vipservices.this, getResources().getString(R.string.update_successful_txt));
            } else {
                UIUtility.makeToast(Lottery_Vipservices.this, getResources().getString(R.string.error_update_VIP_service_txt));
            }
        }

        @Override
        protected String[] doInBackground(String... params) {
            String ResponseStatusId;
            String ResponseMessage;
            try {
                String acc = PreferenceUtility.readString(Lottery_Vipservices.this, "thamkhaoxs_account_id", "0");
                CustomerAppsJson mCustomerAppsJson = new CustomerAppsJson();
                // The service object takes narrow types, so the picked id is cast to short and the
                // flags to byte.
                mCustomerAppsJson.setApplicationChargeTypeId((short) paymentTypeTmp);
                mCustomerAppsJson.setApplicationId(Config.APP_ID());
                mCustomerAppsJson.setCrDateTime(DateTimeUtility.getCurrentDateTimeString("dd-MM-yyyy"));
                mCustomerAppsJson.setCustomerAppId(0);
                // A non-numeric stored id makes Integer.valueOf throw; the catch below then
                // returns status "-1", which onPostExecute treats as a failure.
                mCustomerAppsJson.setCustomerId(Integer.valueOf(acc));
                mCustomerAppsJson.setExpiredDate("");
                mCustomerAppsJson.setFeeFlagId((byte) 0);
                // The same client identifier fills both the identifier and the IMEI fields.
                mCustomerAppsJson.setIdentifier(DeviceUtility.getClientIdentifier(Lottery_Vipservices.this));
                mCustomerAppsJson.setIMEI(DeviceUtility.getClientIdentifier(Lottery_Vipservices.this));
                mCustomerAppsJson.setPlatformId(Config.PLATFORM_ID());
                mCustomerAppsJson.setStatusId((byte) 0);

                // Posts the selection to the utility services host; any exception, including
                // network errors, becomes the "-1" result below.
                JsonResponse mJsonResponse = ApplicationChargeTypesImp.CustomerApps_Post(Lottery_Vipservices.this, Config.UTILITY_SERVICES_HOSTDOMAIN(), mCustomerAppsJson);
                ResponseStatusId = mJsonResponse.getStatus();
                ResponseMessage = mJsonResponse.getResultmsg();
            } catch (Exception ex) {
                ex.printStackTrace();
                // Status "-1" with a system-error message; it differs from "1", so onPostExecute
                // shows the update-error toast.
                return new String[]{"-1", getString(R.string.msgSystemError)};
            }
            return new String[]{ResponseStatusId, ResponseMessage};
        }
    }

    private class AsyncGetChargTypes extends AsyncTask<String, Void, Boolean> {
        /**
         * May be a dialog already shown by AsyncCustomerInit, which hands its own dialog on.
         */
        private ProgressDialog dialog;

        public AsyncGetChargTypes(ProgressDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        protected void onPreExecute() {
            // Showing only when not already visible lets this task reuse a dialog passed on from
            // account init.
            if (!dialog.isShowing()) {
                dialog.setMessage(getResources().getString(R.string.msgloading));
                dialog.show();
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // The label is rebuilt even when the fetch failed, using whatever
            // Config.arrayChargeTypes already held, since a failed fetch does not assign it.
            bindlblCost();
            //Phòng trường hợp User hủy yêu cầu giữa chừng
            if (dialog.isShowing())
                dialog.dismiss();
        }

        @Override
        protected Boolean doInBackground(String... arg) {
            try {
                JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequest(Lottery_Vipservices.this);
                // Replaces the shared static list that both bindlblCost and the picker read.
                Config.arrayChargeTypes = ApplicationChargeTypesImp.GetListByCustomerUsingPost(Lottery_Vipservices.this, Config.UTILITY_SERVICES_HOSTDOMAIN(), mJsonRequest);
                return true;
            } catch (Exception e) {
                Log.e("Loading SMS Error", "error", e);
                return false;
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    private class AsyncCustomerInit extends AsyncTask<Void, Void, Void> {
        /**
         * Passed on to AsyncGetChargTypes on success, or dismissed here when no account id
         * results.
         */
        private ProgressDialog dialog;

        public AsyncCustomerInit(ProgressDialog dialog) {
            this.dialog = dialog;
        }

        /**
         * Intentionally shows nothing, so the dialog only becomes visible if the charge-type fetch
         * follows.
         */
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Void success) {
            // Checks customerId after doInBackground may have replaced it; a still-missing id
            // leads to the create-account prompt.
            if (customerId.equals("0") || customerId.equals("-1")) {
                if (dialog.isShowing())
                    dialog.dismiss();
                showInitAccountDialog();
            } else {
                // The same dialog is passed on, and AsyncGetChargTypes shows and then dismisses
                // it.
                if (feeFlagId == 1)//Check order has cost
                    new AsyncGetChargTypes(dialog).execute();
            }
        }

        @Override
        protected Void doInBackground(Void... arg) {
            try {
                // App version number that was current when the stored account was last
                // initialised; 0 if never written.
                int accountForVersion = PreferenceUtility.readInteger(Lottery_Vipservices.this, "thamkhaoxs_Account_For_Version", 0);
                int currVersion = CommonUtility.getSoftwareVersionNumber(Lottery_Vipservices.this);
                // Init runs when the stored version is older than the running one, or the id is
                // blank, "0" or "-1". For example, a fresh install has version 0, which is below
                // any current version, so init runs.
                if (accountForVersion < currVersion || customerId.length() <= 0 || customerId.equals("0") || customerId.equals("-1")) {
                    JsonResponse mMsgResonse = CustomersJsonImp.Initial(Lottery_Vipservices.this, Config.ACCOUNT_SERVICES_HOSTDOMAIN(), Util.CopyFromConfigToJsonRequest(Lottery_Vipservices.this));
                    // A positive status is taken as the new account id; for example, status "1234"
                    // is stored as the id with the current version. A non-numeric status throws
                    // and leaves the id as it was.
                    if (Integer.valueOf(mMsgResonse.getStatus()) > 0) {
                        customerId = mMsgResonse.getStatus();
                        PreferenceUtility.writeString(Lottery_Vipservices.this, "thamkhaoxs_account_id", customerId);
                        //Write Account For Version
                        PreferenceUtility.writeInteger(Lottery_Vipservices.this, "thamkhaoxs_Account_For_Version", currVersion);
                    }
                }
            } catch (Exception e) {
                // Failures are only printed; customerId stays as it was, so onPostExecute may
                // still prompt for account creation.
                e.printStackTrace();
            }
            return null;
        }
    }
    //endregion
}
