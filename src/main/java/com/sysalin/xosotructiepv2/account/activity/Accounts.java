/*
 * Runs the account top-up screen. On creation it loads an interstitial ad and reads the current
 * balance from the launching intent. If the network is up and either an account id is stored or
 * phone-state permission is granted, it starts a background task that registers an account when
 * none exists and fetches SMS payment options and a promotion. The buttons open one of three
 * things: a dialog built from the fetched options, the card-charging screen, or a dialog over five
 * fixed tiers. Both dialogs open the messaging app with a body made of a command code plus the
 * account id, or the device identifier when there is no account. After the fixed-tier dialog, a
 * 30-second timer and a wait dialog run until a broadcast carrying "sms_body" arrives; its
 * "status#date" text decides the result message. Fields such as acc, index, body and statusADS are
 * shared across the dialogs, the receiver, the timer and the task.
 */
package com.sysalin.xosotructiepv2.account.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.torberel.commonobjects.JsonRequest;
import com.torberel.commonobjects.JsonResponse;
import com.torberel.libaccount.objects.imp.CustomersJsonImp;
import com.torberel.libpayment.objects.base.PaymentPromotionTimesJson;
import com.torberel.libpayment.objects.base.SMSPayment;
import com.torberel.libpayment.objects.imp.PaymentPromotionTimesJsonImp;
import com.torberel.libpayment.objects.imp.SMSPaymentImp;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.torberel.libutility.StringUtility;
import com.torberel.libutility.UIUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.charging.activity.lottery_cardcharging;
import com.sysalin.xosotructiepv2.common.AnalyticsApplication;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;

import java.util.ArrayList;

public class Accounts extends Activity {
  private ProgressDialog progressDialog;
  private Activity activity;

  private CountDownTimer countDownTimer;
  private IntentFilter intentFilter;

  ImageButton btnSMS;
  ImageButton btnCard;
  ImageButton btnSMSMobifone;
  ImageView imgLogo;
  TextView lblBalance;
  TextView txtPromotion;
  ArrayList<SMSPayment> l_ServicePayment;

  ProgressDialog progressSMS;
  /**
   * Balance taken from the "CrrBalance" intent extra, 0 when absent, and shown formatted once the
   * background task succeeds.
   */
  int currBalance = 0;
  /**
   * Selected row in whichever payment dialog is open. It changes only when the user taps a row, so
   * confirming without a tap uses the value it already holds, which is 0 at start.
   */
  int index = 0;

  String smsMessage = "";
  String prefix = "";
  /**
   * Stored account id. An empty value, "0" or "-1" means no account, and then Identifier is put
   * into the SMS body instead.
   */
  private String acc;
  String Identifier = "";

  /**
   * Last "sms_body" from a broadcast. The timer's onFinish shows the SMS error alert only while
   * this is blank.
   */
  private String body = "";

  /**
   * First part of the "#"-split body, compared case-insensitively with SUCCESS both to pick the
   * message and to decide whether the activity closes.
   */
  private String statusADS = "";
  private String dateADS = "";

  private String message = "";
  private final String SUCCESS = "SUCCESS";

  private InterstitialAd mInterstitialAd;

  private PaymentPromotionTimesJson mPaymentPromotionTimesJson = new PaymentPromotionTimesJson();

  /**
   * Handles the result broadcast that follows a fixed-tier SMS: it parses the body, stops the
   * timer, dismisses the wait dialog and shows the outcome.
   */
  private BroadcastReceiver intentReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      try {
        // If the intent has no extras the exception is caught and body keeps its previous value.
        body = intent.getExtras().getString("sms_body");
      } catch (Exception e) {
        e.printStackTrace();
      }

      // Starts with the failure text; only a body that splits into exactly two parts and whose
      // first part is success replaces it.
      message = activity.getResources().getString(R.string.active_fail);

      if (body != null && body.length() > 0) {
        try {
          String[] arr = body.split("#");
          Log.e("AppPro", body);
          // For example "success#x" gives two parts and the success message, "OK" gives one part
          // and "a#b#c" gives three, and both of those keep the failure message.
          if (arr.length == 2) {
            statusADS = arr[0].trim();
            dateADS = arr[1].trim();

            if (statusADS.toUpperCase().equals(SUCCESS)) {
              message = activity.getResources().getString(R.string.active_success);
              Log.e("AppPro", "success");
            } else {
              Log.e("AppPro", "fail");
            }
          }
        } catch (Exception ex) {
          ex.printStackTrace();
        }
        // cancel stops the ticks, and calling onFinish directly dismisses the wait dialog if it is
        // showing. Because body is non-blank here, the SMS error alert inside onFinish is skipped.
        countDownTimer.cancel();
        countDownTimer.onFinish();
        progressDialog.dismiss();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.active_infomation))
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The screen closes only on success; after a failure the user stays here and can
                // retry.
                if (statusADS.toUpperCase().equals(SUCCESS)) {
                  activity.finish();
                }
              }
            });

        builder.show();
      }
    }
  };

  @Override public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.account);
    this.activity = Accounts.this;
    // Fallback identity that goes into the SMS body when no account id is stored.
    Identifier = DeviceUtility.getClientIdentifier(this);
    // load AD
    mInterstitialAd = new InterstitialAd(this);
    mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAd_publisher_ID));
    requestNewInterstitial();
    mInterstitialAd.setAdListener(new AdListener() {
      @Override public void onAdLoaded() {
      }
    });
    // end load AD

    Intent i = super.getIntent();
    Bundle bun = i.getExtras();
    if (bun != null) currBalance = bun.getInt("CrrBalance", 0);

    initComponents();

    if (DeviceUtility.checkNetworkEnable(this, true)) {

      int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
      acc = PreferenceUtility.readString(this, "thamkhaoxs_account_id", "0");
      // A stored account lets the task run without the permission. Otherwise the user is asked
      // first, and onRequestPermissionsResult starts the task for request code 1.
      if (!acc.equals("0") || permissionCheck == PackageManager.PERMISSION_GRANTED) {
        executeProgressTask();
      } else {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        alertDialogBuilder.setTitle(getString(R.string.READ_PHONE_STATE_title));
        alertDialogBuilder.setMessage(getString(R.string.READ_PHONE_STATE_msg))
            .setCancelable(false)
            .setPositiveButton("Đồng ý", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                // Request code 1 must match the case handled in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(Accounts.this, new String[] { Manifest.permission.READ_PHONE_STATE }, 1);
              }
            }).create().show();
      }

    } else {
      makeToast(getString(R.string.msgCheckNetworkConnect));
    }

    // 30 seconds in total with a tick each second. It is created here so the fixed-tier dialog and
    // the receiver can start, cancel or finish it.
    countDownTimer = new MyCountDownTimer(30000, 1000);
    intentFilter = new IntentFilter();
    // The receiver only gets broadcasts with this action. It is registered in onResume and
    // unregistered in onPause, so it listens only while the screen is in the foreground.
    intentFilter.addAction("SMS_RECEIVED_ACTION");
    ImageView homeBtn = (ImageView) this.findViewById(R.id.homeLogo);
    homeBtn.setOnClickListener(new ImageView.OnClickListener() {
      @Override public void onClick(View v) {
        Intent newActivity = new Intent(Accounts.this, MainNewActivity.class);
        // These flags clear the task, so the main screen becomes the only activity left before
        // this one finishes.
        newActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(newActivity);
        Accounts.this.finish();
      }
    });

    AnalyticsApplication application = (AnalyticsApplication) getApplication();
    // Kept in a static field and used in onResume to send screen views.
    mTracker = application.getDefaultTracker();
  }
  /**
   * Filled by the background task off the main thread, then copied into l_ServicePayment in
   * onPostExecute; the buttons read only l_ServicePayment.
   */
  ArrayList<SMSPayment> l_ServicePayments = new ArrayList<SMSPayment>();
  JsonResponse mJsonResponse = new JsonResponse();;
  /**
   * Each run gets its own loading dialog, which the task shows before its work and dismisses
   * afterwards.
   */
  private void executeProgressTask() {
    ProgressDialog progress = new ProgressDialog(this);
    ProgressTask task = new ProgressTask(progress);
    task.execute();
  }
  @Override public void onRequestPermissionsResult(int requestCode, String permissions[],
      int[] grantResults) {
    switch (requestCode) {
      // The task runs whether or not the permission was granted, since grantResults is not read.
      case 1: {
        executeProgressTask();

        break;
      }

      // other 'case' lines to check for other
      // permissions this app might request
    }
  }
  @Override public void onBackPressed() {
    // The ad is shown only when it has loaded and Util.displayAd allows it; the back navigation
    // then goes ahead without waiting.
    if (mInterstitialAd.isLoaded() && Util.displayAd(this)) {
      mInterstitialAd.show();
    }
    super.onBackPressed();
  }

  private void requestNewInterstitial() {

    AdRequest adRequest = new AdRequest.Builder().build();

    mInterstitialAd.loadAd(adRequest);
  }

  @Override protected void onPause() {
    // Pairs with the registration in onResume.
    this.unregisterReceiver(this.intentReceiver);
    super.onPause();
  }

  private void makeToast(String message) {
    Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
    toast.show();
  }

  /**
   * Must run before the task posts its result, because onPostExecute writes lblBalance and
   * txtPromotion and appends to l_ServicePayment.
   */
  public void initComponents() {
    imgLogo = (ImageView) this.findViewById(R.id.imgLogo);
    lblBalance = (TextView) this.findViewById(R.id.lblBalance);

    btnSMS = (ImageButton) this.findViewById(R.id.btnSMS);
    btnCard = (ImageButton) this.findViewById(R.id.btnCard);
    btnSMSMobifone = (ImageButton) this.findViewById(R.id.btnSMS_Mobifone);

    btnSMS.setOnClickListener(btnListener);
    btnCard.setOnClickListener(btnListener);
    btnSMSMobifone.setOnClickListener(btnListener);

    progressSMS = new ProgressDialog(this);
    l_ServicePayment = new ArrayList<SMSPayment>();

    txtPromotion = (TextView) this.findViewById(R.id.txtAccount_Promotion_Message);
    // Stays hidden until the task returns a promotion with a positive id.
    txtPromotion.setVisibility(View.INVISIBLE);
  }

  private View.OnClickListener btnListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      switch (v.getId()) {
        case R.id.btnSMS:
          // The list stays empty until the task succeeds with at least one option.
          if (l_ServicePayment.size() <= 0) {
            makeToast(getString(R.string.connect_err));
          } else {
            paySMS();
          }
          break;
        case R.id.btnCard:

          Intent newActivity = new Intent(Accounts.this, lottery_cardcharging.class);
          startActivity(newActivity);
          break;
        case R.id.btnSMS_Mobifone:
          // The fixed list is rebuilt on every tap before its dialog is shown.
          createServicePayment_Mobifone_List();
          paySMSMobifone();
          break;
      }
    }
  };

  private void paySMS() {
    // One label per fetched option. intDef is the preselected row and falls back to 0 when no
    // option is marked default.
    CharSequence[] items = new CharSequence[l_ServicePayment.size()];
    int intDef = 0;
    if (l_ServicePayment.size() > 0) {

      for (int i = 0; i < l_ServicePayment.size(); i++) {
        SMSPayment tmp_ServicePayment = new SMSPayment();
        tmp_ServicePayment = l_ServicePayment.get(i);
        String tmp = "";

        // For a fee of 5000 and 10500 coins the label reads the Nap text, 10500 and the money
        // unit, then "(5000/SMS)" on a second line.
        tmp = getString(R.string.Nap)
            + " "
            + tmp_ServicePayment.getServiceCoint()
            + " "
            + getString(R.string.Monney_Unit)
            +
            "\n("
            + tmp_ServicePayment.getServiceFee()
            + "/SMS)";

        items[i] = tmp;
        // Each option with a positive default flag overwrites intDef, so the last such option is
        // preselected.
        if (tmp_ServicePayment.getSetDefault() > 0) intDef = i;
      }
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(getString(R.string.NapXu_Dialog_Title))
        .setSingleChoiceItems(items, intDef, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int item) {
            index = item;
          }
        })
        .setPositiveButton(getString(R.string.Add_Balance_Title),
            new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                SMSPayment m_ServicePayment = l_ServicePayment.get(index);

                prefix = m_ServicePayment.getServiceNumber();

                // A usable account id is non-empty and neither "0" nor "-1"; any other value sends
                // the device identifier.
                if (acc != null && acc.length() > 0 && !acc.equals("0") && !acc.equals("-1")) {
                  smsMessage = m_ServicePayment.getCommandCode() + " " + acc;
                } else {
                  smsMessage = m_ServicePayment.getCommandCode() + " " + Identifier;
                }
                // The sms URI carries the service number, "sms_body" prefills the text and
                // "exit_on_sent" is passed to the messaging app.
                Intent intent = new Intent(Intent.ACTION_SENDTO,
                    Uri.fromParts("sms", prefix, null)).putExtra("sms_body", smsMessage)
                    .putExtra("exit_on_sent", true);
                // On this path no timer or wait dialog is started, so the receiver's outcome
                // handling runs without a dialog to dismiss.
                startActivityForResult(intent, 0);
              }
            })
        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });
    builder.show();
  }

  /**
   * Same flow as paySMS over the fixed tiers, except that no row is preselected, the body gets a
   * fixed tail and the wait timer starts after sending.
   */
  private void paySMSMobifone() {
    CharSequence[] items = new CharSequence[l_ServicePayment_Mobifone.size()];
    int intDef = 0;
    if (l_ServicePayment_Mobifone.size() > 0) {
      for (int i = 0; i < l_ServicePayment_Mobifone.size(); i++) {
        new SMSPayment();
        SMSPayment tmp_ServicePayment = l_ServicePayment_Mobifone.get(i);
        String tmp = getString(R.string.Nap)
            + " "
            + tmp_ServicePayment.getServiceCoint()
            + " "
            + getString(R.string.Monney_Unit)
            + "\n("
            + tmp_ServicePayment.getServiceFee()
            + "/SMS)";

        items[i] = tmp;
      }
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(getString(R.string.NapXu_Dialog_Title))
        .setSingleChoiceItems(items, intDef, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int item) {
            index = item;
          }
        })
        .setPositiveButton(getString(R.string.Add_Balance_Title),
            new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                SMSPayment m_ServicePayment = l_ServicePayment_Mobifone.get(index);

                prefix = m_ServicePayment.getServiceNumber();
                if (acc != null && acc.length() > 0 && !acc.equals("0") && !acc.equals("-1")) {
                  // The body is the command code, the account id and the tail string, separated by
                  // single spaces.
                  smsMessage = m_ServicePayment.getCommandCode()
                      + " "
                      + acc
                      + " "
                      + getString(R.string.pay_mobifone_comandCode_tail);
                } else {
                  smsMessage = m_ServicePayment.getCommandCode()
                      + " "
                      + Identifier
                      + " "
                      + getString(R.string.pay_mobifone_comandCode_tail);
                }
                Intent intent = new Intent(Intent.ACTION_SENDTO,
                    Uri.fromParts("sms", prefix, null)).putExtra("sms_body", smsMessage)
                    .putExtra("exit_on_sent", true);

                startActivityForResult(intent, 0);
                // The wait dialog is closed either by the receiver or by the timer's onFinish
                // after 30 seconds.
                countDownTimer.start();
                showDialog().show();
              }
            })
        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });
    builder.show();
  }
  private static Tracker mTracker;

  private ArrayList<SMSPayment> l_ServicePayment_Mobifone;

  /**
   * Builds five tiers that share one service number. Each command code is the header plus the fee
   * in thousands, and the coins are 2.1 times the fee, for example a fee of 5000 gives 10500 coins
   * and code header plus "5".
   */
  private void createServicePayment_Mobifone_List() {
    l_ServicePayment_Mobifone = new ArrayList<SMSPayment>();
    SMSPayment m_ServicePayment = new SMSPayment();
    m_ServicePayment.setCommandCode(getString(R.string.pay_mobifone_comandCode_header) + "5");
    m_ServicePayment.setServiceFee("5000");
    m_ServicePayment.setServiceCoint("10500");
    m_ServicePayment.setServiceNumber(getString(R.string.pay_mobifone_service_number));
    l_ServicePayment_Mobifone.add(m_ServicePayment);

    m_ServicePayment = new SMSPayment();
    m_ServicePayment.setCommandCode(getString(R.string.pay_mobifone_comandCode_header) + "10");
    m_ServicePayment.setServiceFee("10000");
    m_ServicePayment.setServiceCoint("21000");
    m_ServicePayment.setServiceNumber(getString(R.string.pay_mobifone_service_number));
    l_ServicePayment_Mobifone.add(m_ServicePayment);

    m_ServicePayment = new SMSPayment();
    m_ServicePayment.setCommandCode(getString(R.string.pay_mobifone_comandCode_header) + "20");
    m_ServicePayment.setServiceFee("20000");
    m_ServicePayment.setServiceCoint("42000");
    m_ServicePayment.setServiceNumber(getString(R.string.pay_mobifone_service_number));
    l_ServicePayment_Mobifone.add(m_ServicePayment);

    m_ServicePayment = new SMSPayment();
    m_ServicePayment.setCommandCode(getString(R.string.pay_mobifone_comandCode_header) + "50");
    m_ServicePayment.setServiceFee("50000");
    m_ServicePayment.setServiceCoint("105000");
    m_ServicePayment.setServiceNumber(getString(R.string.pay_mobifone_service_number));
    l_ServicePayment_Mobifone.add(m_ServicePayment);

    m_ServicePayment = new SMSPayment();
    m_ServicePayment.setCommandCode(getString(R.string.pay_mobifone_comandCode_header) + "100");
    m_ServicePayment.setServiceFee("100000");
    m_ServicePayment.setServiceCoint("210000");
    m_ServicePayment.setServiceNumber(getString(R.string.pay_mobifone_service_number));
    l_ServicePayment_Mobifone.add(m_ServicePayment);
  }

  /**
   * Stores the new dialog in progressDialog, which the receiver and the timer dismiss. It returns
   * null when setting it up throws.
   */
  private ProgressDialog showDialog() {
    progressDialog = new ProgressDialog(activity);
    try {
      progressDialog.setMessage(activity.getResources().getString(R.string.account_please_wait));
      progressDialog.setIndeterminate(true);
      progressDialog.setCancelable(true);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    return progressDialog;
  }

  private class MyCountDownTimer extends CountDownTimer {

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    /**
     * Runs when the 30 seconds end or when the receiver calls it. It acts only while the wait
     * dialog is showing and adds the error alert only when no body has arrived.
     */
    @Override public void onFinish() {
      if (progressDialog.isShowing()) {
        progressDialog.dismiss();

        if (StringUtility.isBlank(body)) {
          UIUtility.showAlertDialog(activity,
              activity.getResources().getString(R.string.account_sms_error),
              getResources().getString(R.string.ThongBao), "OK");
        }
      }
    }

    @Override public void onTick(long millisUntilFinished) {
      // Logs the whole seconds remaining, for example 29000 ms logs "29".
      Log.e("second", (millisUntilFinished / 1000) + "");
    }
  }

  /**
   * Fetches account and payment data off the main thread and applies it to the views in
   * onPostExecute.
   */
  private class ProgressTask extends AsyncTask<String, Void, Boolean> {

    private ProgressDialog dialog;

    public ProgressTask(ProgressDialog dialog) {
      this.dialog = dialog;
    }

    @Override protected void onPreExecute() {
      dialog.setMessage(getString(R.string.msgloading));
      this.dialog.show();
    }

    @Override protected void onPostExecute(final Boolean success) {

      // success is true even for an empty list; the user then gets the connection toast, but the
      // balance is still shown.
      if (success) {

        if (l_ServicePayments.size() <= 0) {
          makeToast(getString(R.string.connect_err));
        } else {
          for (int i = 0; i < l_ServicePayments.size(); i++) {
            // Options are appended to the list the buttons read, not swapped in.
            l_ServicePayment.add(l_ServicePayments.get(i));
          }

          // The promotion text is rendered as HTML and shown only when its id is positive.
          if (mPaymentPromotionTimesJson.getPaymentPromotionTimeId() > 0) {
            txtPromotion.setText(Html.fromHtml(mPaymentPromotionTimesJson.getPromotionDesc()));
            txtPromotion.setVisibility(View.VISIBLE);
          }
        }

        // The balance is formatted by StringUtility with "." as separator and followed by " xu".
        lblBalance.setText(getString(R.string.BalanceInAccount)
            + ": "
            + StringUtility.FomatNumber(currBalance, ".")
            + " xu");
      } else {
        makeToast(getString(R.string.connect_err));
      }
      if (dialog.isShowing()) dialog.dismiss();
    }

    @Override protected Boolean doInBackground(final String... args) {
      try {

        // Re-read on the background thread in case the permission path delayed the start.
        acc = PreferenceUtility.readString(Accounts.this, "thamkhaoxs_account_id", "0");
        if (acc.length() <= 0 || acc.equals("0") || acc.equals("-1")) {

          mJsonResponse = CustomersJsonImp.Initial(Accounts.this,
              Config.ACCOUNT_SERVICES_HOSTDOMAIN(), Util.CopyFromConfigToJsonRequest(Accounts.this));
          // The status is stored as the account id only when it parses to a positive integer, for
          // example "123". A value of "0" or an empty status is not stored, and a non-numeric
          // status throws and makes the task fail.
          if (mJsonResponse.getStatus() != null
              && mJsonResponse.getStatus().length() > 0
              && Integer.valueOf(mJsonResponse.getStatus()) > 0) {
            PreferenceUtility.writeString(Accounts.this, "thamkhaoxs_account_id", acc = mJsonResponse.getStatus());
          }
        }

        JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequest(Accounts.this);
        // Both payment calls reuse the same request built from config.
        l_ServicePayments = SMSPaymentImp.GetListUsingPost(Accounts.this,
            Config.PAYMENT_SERVICES_HOSTDOMAIN(), mJsonRequest);

        mPaymentPromotionTimesJson = PaymentPromotionTimesJsonImp.GetByPaymentType(Accounts.this,
            Config.PAYMENT_SERVICES_HOSTDOMAIN(), mJsonRequest, 0);

        return true;
      } catch (Exception e) {
        Log.e("Loading SMS Error", "error", e);
        return false;
      }
    }

    @Override protected void onProgressUpdate(final Void... values) {
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  @Override protected void onResume() {
    // The receiver is registered on every resume. The screen view is sent to analytics each time,
    // and any error from it is only printed.
    this.registerReceiver(this.intentReceiver, this.intentFilter);
    super.onResume();
    try {
      mTracker.setScreenName("Image~Accounts");
      mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
