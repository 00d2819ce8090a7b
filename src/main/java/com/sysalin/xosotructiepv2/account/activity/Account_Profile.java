/*
 * Shows and edits the current account's profile. On start it makes sure a customer id exists,
 * asking the account service for a new one when none is stored or the app version has risen. It
 * then fetches the profile and fills the form. Saving checks the fields in order, copies them into
 * the shared customer object and sends it in a background update. The three AsyncTask classes
 * share the customerId and customer fields, and the init task starts the fetch from its
 * onPostExecute. The screen also sets up a birthday picker, a banner ad view, an interstitial
 * shown on back, and helpers that load an image rotated by EXIF and fitted to 220x220.
 */
package com.sysalin.xosotructiepv2.account.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.torberel.commonobjects.JsonRequest;
import com.torberel.commonobjects.JsonResponse;
import com.torberel.libaccount.objects.base.CustomersJson;
import com.torberel.libaccount.objects.imp.CustomersJsonImp;
import com.torberel.libutility.CommonUtility;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.utilities.activity.ICSAdsView;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;
import com.sysalin.xosotructiepv2.xstt.async.AsyncAdsGetinfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The activity handles clicks on the update button itself; the birthday field uses the separate
 * btnListener.
 */
public class Account_Profile extends Activity implements View.OnClickListener {

    private ProgressDialog progress;
    private SimpleDateFormat dateFormatter;

    /**
     * This holds the id read from preferences, or the one the init task stores. The fetch task
     * parses it with Integer.valueOf, so it must be numeric by then.
     */
    private String customerId = "";
    /**
     * The profile shared by the fetch task, bindData, updatepf and the update task. updatepf
     * writes the form into this object and the update task sends this same object.
     */
    private CustomersJson customer;
    private String RequestImage = "";
    private Button btnUpdate;
    private EditText txtFullName, txtPhone, txtEmail, txtNickName, txtDateOfBirt;
    private TextView lblAccId, lblAccBalance, lblPoint, lblNickName, lblInputNickName;
    private Spinner spnProvince;
    private ImageView imgavarta;
    /**
     * Province ids, index-aligned with the R.array.arrProvinceName entries shown in spnProvince. A
     * spinner position is used directly as an index here.
     */
    private String[] arrProvinceId;
    private short provinceid;
    /**
     * These are fixed at 220 in initControls and are the target size getBitmap passes to
     * loadBitmap, not the real screen size.
     */
    private int screenWidth, screenHeight;

    private static final int DATE_DIALOG_ID_FROM = 0;

    private int mYearFrom = 0;
    private int mMonthFrom = 0;
    private int mDayFrom = 0;

    private String day = "";
    private String month = "";
    private String birthdate = "";
    /**
     * One picker is reused for the whole screen. onDateSet and bindData both rebind its Cancel
     * button so it resets to the last known date.
     */
    private DatePickerDialog ChooseDate;

    private int feeFlagId;
    private ICSAdsView icsAds;

    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.account_profile);

        icsAds = (ICSAdsView) findViewById(R.id.icsAds);

        Intent intent = super.getIntent();
        // feeFlagId has to be read before initControls runs, because initControls uses it to
        // decide whether the balance row is shown.
        Bundle bun = intent.getExtras();
        if (bun != null) {
            feeFlagId = bun.getInt("FeeFlagId");
        }

        initControls();
        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        // The account flow starts only when a network is present; otherwise only a toast is shown
        // and the form stays empty.
        if (DeviceUtility.checkNetworkEnable(this, true)) {
            getCustomerId();
        } else {
            Toast.makeText(this, getString(R.string.msgCheckNetworkConnect), Toast.LENGTH_LONG).show();
        }

        // Admob Interstitial Ads
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAd_publisher_ID));
        requestNewInterstitial();

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
        });

        // The picker opens on today's date until bindData moves it to the stored birthday.
        final Calendar newCalendar = Calendar.getInstance();
        ChooseDate = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                // The date is formatted to dd/MM/yyyy and split back into numbers. For example,
                // choosing 5 March 1990 (monthOfYear 2) gives "05/03/1990", so day 5, month 3 - 1
                // = 2, year 1990.
                birthdate = dateFormatter.format(newDate.getTime());
                final String[] separated = birthdate.split("/");
                final int yearofmonth = Integer.parseInt(separated[2].trim());
                final int day = Integer.parseInt(separated[0].trim());
                final int month = Integer.parseInt(separated[1].trim()) - 1;
                txtDateOfBirt.setText(birthdate);
                // Cancel is rebound on each pick, so it restores the date just chosen rather than
                // the one bindData set.
                ChooseDate.setButton(DialogInterface.BUTTON_NEGATIVE,
                        getString(R.string.cancle),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                if (which == dialog.BUTTON_NEGATIVE) {
                                    ChooseDate.updateDate(yearofmonth, month, day);
                                }
                            }
                        });
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH),
                newCalendar.get(Calendar.DAY_OF_MONTH));

        imgavarta.setImageResource(R.drawable.avata_65);

        ImageView homeBtn = (ImageView) findViewById(R.id.homeLogo);
        homeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent newActivity = new Intent(Account_Profile.this, MainNewActivity.class);
                // CLEAR_TOP drops any activities above an existing main screen in the task, and
                // finish() removes this one as well.
                newActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(newActivity);
                finish();
            }
        });

        updateServiceAds();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                AsyncCustomerInit taskinit = new AsyncCustomerInit();
                taskinit.execute();
            }
        }
    }

    /**
     * The ad info is loaded in the background, and the stored flag is read only after that task
     * completes. A missing flag defaults to 1, which shows the ads.
     */
    private void updateServiceAds() {
        AsyncAdsGetinfo taskadsgetinfo = new AsyncAdsGetinfo() {
            @Override
            protected void completeTask() {
                int flag = PreferenceUtility.readInteger(Account_Profile.this, "thamkhaoxs_ADS_FLAG", 1);
                if (flag == 1) {
                    icsAds.setVisibility(View.VISIBLE);
                    icsAds.bindAds(Config.ads);
                } else {
                    icsAds.offAds();
                }
            }
        };

        taskadsgetinfo.execute(this);

    }

    private void initControls() {
        progress = new ProgressDialog(this);
        arrProvinceId = getResources().getStringArray(R.array.arrProvinceId);

        imgavarta = (ImageView) findViewById(R.id.imgAvarta);

        // lbl
        lblInputNickName = (TextView) findViewById(R.id.lblInputNickName);
        lblNickName = (TextView) findViewById(R.id.lblNickName);
        lblAccId = (TextView) findViewById(R.id.lblAccId);
        lblAccBalance = (TextView) findViewById(R.id.lblAccBalance);
        lblPoint = (TextView) findViewById(R.id.lblPoint);

        // The avatar target size is fixed here, not measured from the display.
        screenWidth = 220;
        screenHeight = 220;

        txtNickName = (EditText) findViewById(R.id.txtNickName);
        txtFullName = (EditText) findViewById(R.id.txtFullName);
        txtDateOfBirt = (EditText) findViewById(R.id.txtDateOfBirt);
        // TYPE_NULL keeps the soft keyboard from opening, so the birthday can only be set through
        // the picker opened by btnListener.
        txtDateOfBirt.setInputType(InputType.TYPE_NULL);
        txtPhone = (EditText) findViewById(R.id.txtPhone);
        spnProvince = (Spinner) findViewById(R.id.spnProvince);
        txtEmail = (EditText) findViewById(R.id.txtEmail);

        txtDateOfBirt.setOnClickListener(btnListener);

        btnUpdate = (Button) findViewById(R.id.btnUpdate);
        btnUpdate.setOnClickListener(this);

        layoutCurrBalance = (LinearLayout) findViewById(R.id.layoutCurrBalance);
        // A flag of 1 from the launching intent shows the balance row; any other value, or no
        // extras, hides it.
        if (feeFlagId == 1) {
            layoutCurrBalance.setVisibility(View.VISIBLE);
        } else {
            layoutCurrBalance.setVisibility(View.GONE);
        }

        ArrayAdapter<CharSequence> adapterG = ArrayAdapter.createFromResource(this,
                R.array.arrProvinceName, R.layout.spinner_custom_textcolor);
        adapterG.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnProvince.setAdapter(adapterG);
    }

    // Show Ads
    @Override
    public void onBackPressed() {
        // The interstitial appears only if it has finished loading and Util.displayAd allows it.
        // The activity is closed by super.onBackPressed in every case.
        if (mInterstitialAd.isLoaded()) {
            if (Util.displayAd(this)) {
                mInterstitialAd.show();
            }
        }
        super.onBackPressed();
    }

    /**
     * A request is made once in onCreate, so at most one interstitial is loaded for this screen.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    LinearLayout layoutCurrBalance;

    private View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == txtDateOfBirt) {
                ChooseDate.show();
            }
        }
    };

    private void hideKeyboard() {
        // The window token comes from the focused view, so some view must hold focus when this is
        // called.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Permission is asked only when no usable id is stored ("0" is the default) and
     * READ_PHONE_STATE is not granted. The init task then starts from onRequestPermissionsResult.
     * In every other case it starts at once.
     */
    private void getCustomerId() {
        customerId = PreferenceUtility.readString(this, "thamkhaoxs_account_id", "0");
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        if ((TextUtils.isEmpty(customerId) || customerId.equals("0")) && permissionCheck != PackageManager.PERMISSION_GRANTED) {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
            alertDialogBuilder.setTitle(getString(R.string.READ_PHONE_STATE_title));
            String msg = getString(R.string.READ_PHONE_STATE_msg);
            alertDialogBuilder.setMessage(msg).setCancelable(false)
                    .setPositiveButton("Đồng ý", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ActivityCompat.requestPermissions(Account_Profile.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                        }
                    })
                    .create().show();
        } else {
            AsyncCustomerInit taskinit = new AsyncCustomerInit();
            taskinit.execute();
        }
    }

    private void getCustomerProfile() {
        AsyncCustomerProfile taskprofile = new AsyncCustomerProfile();
        taskprofile.execute();
    }

    /**
     * First step of the chain: it registers a customer if needed, then starts the profile fetch on
     * success.
     */
    private class AsyncCustomerInit extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            progress.setMessage(getString(R.string.msgloading));
            progress.show();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (progress.isShowing()) {
                progress.dismiss();
            }
            // The result is false only when doInBackground threw. A registration that returns a
            // status of 0 or less still leads on to the fetch with the old id.
            if (result) {
                getCustomerProfile();
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                int acctVersion = PreferenceUtility.readInteger(Account_Profile.this, "thamkhaoxs_Account_For_Version", 0);
                int currVersion = CommonUtility.getSoftwareVersionNumber(Account_Profile.this);
                // Registration happens again after an app upgrade (the stored version is lower
                // than the current one) or when the id is empty, "0" or "-1".
                if (acctVersion < currVersion ||
                        customerId.length() <= 0 || customerId.equals("0") || customerId.equals("-1")) {
                    // The cached nickname is cleared before registering, so a failed or new
                    // account keeps no stale name.
                    PreferenceUtility.writeString(Account_Profile.this, "thamkhaoxs_account_nickname", "");
                    JsonResponse mJsonResponse = CustomersJsonImp.Initial(Account_Profile.this,
                            Config.ACCOUNT_SERVICES_HOSTDOMAIN(), Util.CopyFromConfigToJsonRequest(Account_Profile.this));
                    int istatus = Integer.valueOf(mJsonResponse.getStatus()).intValue();
                    // A positive status is taken as the new customer id and saved together with
                    // the current version number. A status of 0 or less leaves both preferences
                    // unchanged.
                    if (istatus > 0) {
                        customerId = "" + mJsonResponse.getStatus();
                        PreferenceUtility.writeString(Account_Profile.this, "thamkhaoxs_account_id", customerId);
                        PreferenceUtility.writeInteger(Account_Profile.this, "thamkhaoxs_Account_For_Version", currVersion);
                    }
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    private class AsyncCustomerProfile extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            progress.setMessage(getString(R.string.msgloading));
            progress.show();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (progress.isShowing()) {
                progress.dismiss();
            }
            if (result) {
                bindData();
                // The nickname is cached in preferences only after a successful fetch.
                PreferenceUtility.writeString(Account_Profile.this, "thamkhaoxs_account_nickname", customer.getNickName());
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // customer is replaced with the service's reply, and only a positive customer id
            // counts as a found profile.
            customer = new CustomersJson();
            JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequest(Account_Profile.this);
            mJsonRequest.setCustomerId(Integer.valueOf(customerId));
            customer = CustomersJsonImp.GetInfo(Account_Profile.this,
                    Config.ACCOUNT_SERVICES_HOSTDOMAIN(), mJsonRequest);
            if (customer.getCustomerId() > 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * The result array holds the status as text and the server's message. "1" means success, and
     * "-1" marks a local exception.
     */
    private class AsyncCustomerUpdateProfile extends AsyncTask<String, Void, String[]> {

        @Override
        protected void onPreExecute() {
            progress.setMessage(getString(R.string.msgloading));
            progress.show();
        }

        @Override
        protected void onPostExecute(String[] result) {
            if (progress.isShowing()) {
                progress.dismiss();
            }
            // The form is rebound only on success, but the toast shows the returned message in
            // every case.
            if (result[0].equals("1")) {
                bindData();
                // The nickname is cached only while the input is visible, which bindData allows
                // only when the account had no nickname yet.
                if (txtNickName.getVisibility() == View.VISIBLE) {
                    PreferenceUtility.writeString(Account_Profile.this, "thamkhaoxs_account_nickname", customer.getNickName());
                }
            }
            Toast.makeText(getBaseContext(), result[1], Toast.LENGTH_LONG).show();
        }

        @Override
        protected String[] doInBackground(String... params) {
            String[] results;
            try {
                JsonResponse mJsonResponse = CustomersJsonImp.UpdateProfile(Account_Profile.this,
                        Config.ACCOUNT_SERVICES_HOSTDOMAIN(), customer);
                results = new String[]{"" + mJsonResponse.getStatus(), mJsonResponse.getResultmsg()};
            } catch (Exception e) {
                results = new String[]{"-1", getString(R.string.msgSystemError)};
            }
            return results;
        }
    }

    /**
     * The labels and inputs are filled from customer. A failure part way through is logged and
     * leaves the rest of the form as it was.
     */
    private void bindData() {
        try {
            if (customer == null) {
                customer = new CustomersJson();
            }
            lblNickName.setText(customer.getNickName());
            lblAccId.setText(customer.getCustomerId() + "");
            lblAccBalance.setText(customer.getBalance() + "");
            lblPoint.setText(customer.getCustomerScore() + "");

            // Once an account has a nickname, its input and prompt are hidden so it can no longer
            // be changed. The text is still set so the required check in updatepf passes.
            if (customer.getNickName().length() > 0) {
                txtNickName.setText(customer.getNickName());
                txtNickName.setVisibility(View.GONE);
                lblInputNickName.setVisibility(View.GONE);
            }
            txtFullName.setText(customer.getFullName());
            // Both placeholder dates are shown as an empty field.
            txtDateOfBirt.setText(customer.getDateOfBirth().replace("01/01/1900", "").replace("01/01/0001", ""));
            if (customer != null) {
                // This splits the raw date, not the text shown above. A value without three
                // "/"-separated numbers throws here and only the picker reset is skipped.
                try {
                final String[] separated = customer.getDateOfBirth().split("/");
                final int year = Integer.parseInt(separated[2].trim());
                final int day = Integer.parseInt(separated[0].trim());
                final int month = Integer.parseInt(separated[1].trim()) - 1;
                ChooseDate.updateDate(year, month, day);
                ChooseDate.setButton(DialogInterface.BUTTON_NEGATIVE,
                        getString(R.string.cancle),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                if (which == dialog.BUTTON_NEGATIVE) {
                                    ChooseDate.updateDate(year, month, day);
                                }
                            }
                        });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            txtPhone.setText(customer.getMobile());
            int idx = 0;
            // This finds the spinner index whose province id matches. If none matches, the spinner
            // keeps its current selection. A non-numeric id throws, which the outer catch handles.
            for (String pid : arrProvinceId) {
                if (customer.getProvinceId() == Integer.parseInt(pid)) {
                    spnProvince.setSelection(idx);
                    break;
                }
                idx++;
            }
            // An empty stored email is replaced in the form by the one DeviceUtility finds on the
            // device.
            if (customer.getMail().equals("")) {
                txtEmail.setText(DeviceUtility.getEmail(this));
            } else {
                txtEmail.setText(customer.getMail());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnUpdate:
                updatepf();
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in order: nickname, birthday, phone, full name, email. Each failure shows a
     * toast and stops before the update task starts.
     */
    private void updatepf() {
        try {
            if (customer == null) {
                customer = new CustomersJson();
            }

            String textphone;
            String textmail;
            String textfull;
            String textnickname;

            textnickname = txtNickName.getText().toString().trim();
            if (textnickname.equals("")) {
                Toast.makeText(this, getString(R.string.NixkName_Requi), Toast.LENGTH_LONG).show();
                txtNickName.requestFocus();
                return;
            } else {
                if (txtNickName.getVisibility() == View.VISIBLE) {
                    String nickNameValidate = CommonUtility.validateNickName(textnickname, this);
                    // validateNickName is treated as passing only when it returns an empty string;
                    // null or any message blocks the save. It runs only while the nickname is
                    // still editable.
                    if (nickNameValidate == null || nickNameValidate.length() > 0) {
                        Toast.makeText(getBaseContext(), nickNameValidate, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            }
            birthdate = txtDateOfBirt.getText().toString().trim();
            // An empty birthday leaves customer's stored date unchanged. The "01/01/1990" value
            // goes only into the birthdate field.
            if (birthdate.equals("")) {
                birthdate = "01/01/1990";
            } else {
                customer.setDateOfBirth(birthdate);
            }

            textphone = txtPhone.getText().toString().trim();
            if (textphone.length() < 1) {
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.check_entersdt),
                        Toast.LENGTH_LONG).show();

            } else {
                // Phone and nickname are written into customer before the full-name and email
                // checks. A later failure leaves them changed in memory but not sent.
                customer.setMobile(textphone);
                customer.setNickName(textnickname);
                textfull = txtFullName.getText().toString().trim();
                if (textfull.length() < 1) {
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.check_entername),
                            Toast.LENGTH_LONG).show();
                } else {
                    customer.setFullName(textfull);
                    textmail = txtEmail.getText().toString().trim();
                    if (textmail.length() < 1) {
                        Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.check_entermail),
                                Toast.LENGTH_LONG).show();
                    } else {
                        customer.setMail(textmail);
                        // The spinner position indexes arrProvinceId, and the id is narrowed to
                        // short. An out-of-range position, such as -1 with nothing selected, is
                        // caught by the ArrayIndexOutOfBoundsException handler below.
                        provinceid = (short) Integer.parseInt(arrProvinceId[spnProvince.getSelectedItemPosition()]);
                        customer.setProvinceId(provinceid);
                        // The app, platform and partner ids from Config are added to each update
                        // request.
                        customer.setApplicationId(Config.APP_ID());
                        customer.setAppPlatformId(Config.APPPLATFORM_ID());
                        customer.setBusinessPartnerId(Config.BUSINESS_PARTNER_ID());
                        customer.setPlatformId(Config.PLATFORM_ID());
                        AsyncCustomerUpdateProfile taskupdateProfile = new AsyncCustomerUpdateProfile();
                        taskupdateProfile.execute();
                    }
                }
            }
        } catch (ArrayIndexOutOfBoundsException ex) {
            Log.i("", ex.getMessage() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This returns the file path stored in the MediaStore DATA column for the URI's first row, or
     * null when the query gives no cursor. managedQuery ties the cursor to this activity's
     * lifecycle.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj,
                null, null, null);
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        }
        return null;
    }

    @SuppressLint("NewApi")
    private Bitmap getBitmap(String path) {
        Log.e("inside of", "getBitmap = " + path);
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options op = new BitmapFactory.Options();
            op.inJustDecodeBounds = true;
            Matrix matrix = new Matrix();
            ExifInterface exifReader = new ExifInterface(path);
            int or = exifReader.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    -1);
            int degrees = 0;
            if (or == ExifInterface.ORIENTATION_NORMAL) {
                degrees = 0;
            } else if (or == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (or == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (or == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
            matrix.postRotate(degrees);
            try {
                bitmap = loadBitmap(path, degrees, screenWidth, screenHeight);
            } catch (OutOfMemoryError e) {

            }
            System.gc();
        } catch (Exception e) {
            Log.e("my tag", e.getMessage(), e);
        }
        return bitmap;
    }

    /**
     * The image is decoded with a power-of-two sample, rotated, then scaled so it fits within the
     * target, keeping its aspect ratio. Any exception, including a file that cannot be decoded,
     * returns null or the bitmap decoded so far.
     */
    public static Bitmap loadBitmap(String url, int orientation, int targetWidth, int targetHeight) {
        Bitmap bitmap = null;
        try {
            // Get bitmap info, but notice that bitmap is null now
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(url, options);

            int sourceWidth = 0, sourceHeight = 0;

            // For 90 and 270 degrees, width and height are swapped, so the size check uses the
            // image as it will look after rotation.
            if (orientation == 270 || orientation == 90) {
                sourceWidth = options.outHeight;
                sourceHeight = options.outWidth;
            } else {
                sourceWidth = options.outWidth;
                sourceHeight = options.outHeight;
            }

            if (sourceWidth > targetWidth || sourceHeight > targetHeight) {
                // Only scale if the source is bigger than the target.
                // Calculate the inSampleSize value to reduce memory use.
                float widthRatio = (float) sourceWidth / targetWidth;
                float heightRatio = (float) sourceHeight / targetHeight;
                float maxRatio = Math.max(widthRatio, heightRatio);
                options.inJustDecodeBounds = false;
                // The ratio is cut down to an int, and BitmapFactory lowers it further to a power
                // of two. For example, a 3000x2000 photo at 90 degrees counts as 2000x3000 against
                // 220x220, giving ratios 9.09 and 13.6, so 13, which decodes at a sample of 8
                // (375x250).
                options.inSampleSize = (int) maxRatio;
                bitmap = BitmapFactory.decodeFile(url, options);
            } else {
                bitmap = BitmapFactory.decodeFile(url);
            }

            // Only 90, 180 and 270 are passed in, so 0 skips the extra bitmap copy.
            if (orientation > 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(orientation);

                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }

            // Scale to fit within the target size
            sourceWidth = bitmap.getWidth();
            sourceHeight = bitmap.getHeight();
            // Both sides are divided by the larger ratio, so the result fits within the target and
            // can also be scaled up. Continuing the example, 250x375 after rotation is divided by
            // 1.705, giving 146x220. A 110x100 image is divided by 0.5, giving 220x200.
            if (sourceWidth != targetWidth || sourceHeight != targetHeight) {
                float widthRatio = (float) sourceWidth / targetWidth;
                float heightRatio = (float) sourceHeight / targetHeight;
                float maxRatio = Math.max(widthRatio, heightRatio);
                sourceWidth = (int) (sourceWidth / maxRatio);
                sourceHeight = (int) (sourceHeight / maxRatio);
                bitmap = Bitmap.createScaledBitmap(bitmap, sourceWidth, sourceHeight, true);
            }
        } catch (Exception ex) {
        }

        return bitmap;
    }

}
