/*
 * Shows and edits the signed-in customer's profile: onCreate wires the views, loads the stored
 * customer through PreferenceUtility, builds a birthday picker limited to a fixed age range, and
 * calls bindData to fill the form. Tapping the update button runs updateProfile when a network is
 * available. updateProfile validates the fields in order, copies them into the shared customer
 * object and posts it with AccountService.updateAccount. When the reply has status 1, the returned
 * customer replaces the stored one and the screen closes; any other outcome keeps the form open
 * and shows a toast. The customer, the picker and the birthdate string are fields shared by the
 * form, the picker callbacks and the network callback.
 */
package com.sysalin.xosotructiepv2.activities.accounts;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.AccountService;
import com.sysalin.xosotructiepv2.objects.CustomersJson;
import com.sysalin.xosotructiepv2.objects.RequestObj;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.StringHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private TextView username_txt, code_txt, point_txt;
    private ImageView back_btn;
    private EditText fullname_edt, birthday_edt, phone_edt, email_edt, nickname_edt;
    private Spinner spnProvince;

    private LinearLayout myAdviewContainer, nickname_layout;
    /**
     * Province ids from a resource array, read by the same position as the spinner's name list, so
     * index i in the spinner maps to arrProvinceId[i] both when binding and when saving.
     */
    private String[] arrProvinceId;
    private short provinceid;
    private Button btnUpdate;
    private CustomersJson customer;
    /**
     * Single picker instance reused for every tap on the birthday field; bindData and onDateSet
     * both move its date and replace its cancel handler.
     */
    private DatePickerDialog ChooseDate;
    private SimpleDateFormat dateFormatter;
    /**
     * Last chosen or submitted birthday as "dd/MM/yyyy"; the update callback writes this value,
     * not the server's, to preferences.
     */
    private String birthdate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        username_txt = findViewById(R.id.username_txt);
        code_txt = findViewById(R.id.code_txt);
        point_txt = findViewById(R.id.point_txt);

        back_btn = findViewById(R.id.back_btn);
        fullname_edt = findViewById(R.id.fullname_edt);
        birthday_edt = findViewById(R.id.birthday_edt);
        phone_edt = findViewById(R.id.phone_edt);
        email_edt = findViewById(R.id.email_edt);
        nickname_edt = findViewById(R.id.nickname_edt);
        spnProvince = findViewById(R.id.spnProvince);
        nickname_layout = findViewById(R.id.nickname_layout);

        birthday_edt.setOnClickListener(this);
        // With no input type the keyboard does not open, so the field changes only through the
        // picker opened in onClick.
        birthday_edt.setInputType(InputType.TYPE_NULL);

        btnUpdate = findViewById(R.id.btnUpdate);
        btnUpdate.setOnClickListener(this);

        myAdviewContainer = findViewById(R.id.myAdviewContainer);
        AdViewHelper.setupAdView(myAdviewContainer, this, 1);

        // The stored customer's score is shown right away; the other fields are filled later by
        // bindData once the picker and province ids exist.
        customer = PreferenceUtility.getUser(this);
        point_txt.setText("" + customer.getCustomerScore());

        back_btn.setOnClickListener(this);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.arrProvinceNameNA,
                R.layout.spinner_custom_textcolor);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spnProvince.setAdapter(adapter);
        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        customer = PreferenceUtility.getUser(this);
        arrProvinceId = getResources().getStringArray(R.array.arrProvinceIdNA);
        Calendar today = Calendar.getInstance();
        // The picker opens on today's date unless bindData later moves it to a stored birthday.
        ChooseDate = new DatePickerDialog(this,
                R.style.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                birthdate = dateFormatter.format(newDate.getTime());
                // Parses the freshly formatted string back into parts; "MM" is 1-based while
                // DatePicker months are 0-based, so "03" becomes 2.
                String[] arrdates = birthdate.split("/");
                final int day = Integer.parseInt(arrdates[0].trim());
                final int month = Integer.parseInt(arrdates[1].trim()) - 1;
                final int year1 = Integer.parseInt(arrdates[2].trim());
                birthday_edt.setText(birthdate);
                // Re-registers cancel so that reopening and cancelling puts the picker back on
                // this chosen date instead of the value bound at startup.
                ChooseDate.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_NEGATIVE) {
                                    ChooseDate.updateDate(year1, month, day);
                                }
                            }
                        });
            }

        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH));

        // Lower bound is 1 January of the year 50 years before now; with the current year Y that
        // is 1 January Y-50.
        Calendar myCalendar2 = Calendar.getInstance();
        myCalendar2.add(Calendar.YEAR, -50);
        myCalendar2.set(Calendar.DAY_OF_MONTH, 1);
        myCalendar2.set(Calendar.MONTH, 0);
        ChooseDate.getDatePicker().setMinDate(
                myCalendar2.getTime().getTime());
        // Adding 50 and then taking away 15 keeps the day and month set above, so the upper bound
        // is 1 January Y-15.
        myCalendar2.add(Calendar.YEAR, 50);
        myCalendar2.add(Calendar.YEAR, -15);
        ChooseDate.getDatePicker().setMaxDate(
                myCalendar2.getTime().getTime());

        // Must run after the picker and arrProvinceId exist, because bindData moves the picker and
        // searches the ids.
        bindData();
    }

    /**
     * Fills the form from customer. A date of birth that cannot be parsed leaves the picker where it
     * is. Any other exception stops filling at that point, and the remaining fields stay as laid out.
     */
    private void bindData() {
        try {
            if (customer == null)
                customer = new CustomersJson("", "");
            // The nickname stays editable only when it is empty or equals the customer id as text,
            // e.g. id 123 with nickname "123"; any other nickname is locked.
            if (customer.getNickName().length() == 0
                    || customer.getNickName().equals(customer.getCustomerId() + "")) {
                nickname_edt.setEnabled(true);
            } else {
                nickname_edt.setEnabled(false);
            }

            // The header shows the full name, or the nickname when the full name is null or empty.
            String userame = customer.getFullName() == null || customer.getFullName().length() < 1 ? customer.getNickName() : customer.getFullName();
            nickname_edt.setText(customer.getNickName());
            username_txt.setText(userame);
            code_txt.setText(customer.getCustomerId() + "");
            fullname_edt.setText(customer.getFullName());
            String dob = customer.getDateOfBirth();
            // These two values are shown as an empty field; the picker below is still moved to the
            // unfiltered stored value.
            dob = dob.replace("01/01/1990", "");
            dob = dob.replace("01/01/0001", "");
            birthday_edt.setText(dob);
            if (customer != null) {
                try {
                // A value without three '/'-separated integer parts throws here and is caught just
                // below, so the picker keeps today's date.
                String[] arrdates = customer.getDateOfBirth().split("/");
                final int day = Integer.parseInt(arrdates[0].trim());
                final int month = Integer.parseInt(arrdates[1].trim()) - 1;
                final int year = Integer.parseInt(arrdates[2].trim());
                ChooseDate.updateDate(year, month, day);
                ChooseDate.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_NEGATIVE) {
                                    ChooseDate.updateDate(year, month, day);
                                }
                            }
                        });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            phone_edt.setText(customer.getMobile());
            int i = 0;
            // Linear search for the stored province id; with no match the spinner stays at its
            // default position.
            for (String id : arrProvinceId) {
                if (customer.getProvinceId() == (Integer.parseInt(id))) {
                    spnProvince.setSelection(i);
                    break;
                }
                i++;
            }
            if (customer.getMail().equals("")) {
                email_edt.setText(customer.getMail());
            } else {
                email_edt.setText(customer.getMail());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateProfile() {
        try {
            if (customer == null)
                customer = new CustomersJson("", "");

            // The nickname is read only when its row is visible; an editable nickname must be
            // non-empty and pass StringHelper.validateNickName.
            if (nickname_layout.getVisibility() == View.VISIBLE) {
                String pNickName = nickname_edt.getText().toString().trim();
                if (nickname_edt.isEnabled()) {
                    if (pNickName.equals("")) {
                        Toast.makeText(this, "Vui lòng chọn nickName", Toast.LENGTH_LONG).show();
                        nickname_edt.requestFocus();
                        return;
                    }
                    String cusMess = StringHelper.validateNickName(pNickName);
                    // An empty message means the nickname passed; null or any text rejects it and
                    // the text is shown.
                    if (cusMess == null || cusMess.length() > 0) {
                        Toast.makeText(getBaseContext(), cusMess, Toast.LENGTH_LONG).show();
                        return;
                    }
                    customer.setNickName(pNickName);
                } else {
                    // A locked nickname is copied back unchanged from the field without
                    // validation.
                    customer.setNickName(pNickName);
                }
            }
            String full = fullname_edt.getText().toString().trim();
            if (full.length() < 1) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_entername),
                        Toast.LENGTH_LONG).show();
                return;
            } else {
                customer.setFullName(full);
            }
            String birthday = birthday_edt.getText().toString().trim();
            // An empty field sets birthdate to this value but leaves the customer's stored date of
            // birth as it was.
            if (birthday.equals("")) {
                birthdate = "01/01/1990";
            } else {
                birthdate = birthday;
                customer.setDateOfBirth(birthdate);
            }
            String mobile = phone_edt.getText().toString().trim();
            // Phone and e-mail may be empty; a non-empty value is saved only if it passes its
            // StringHelper check, otherwise the update stops with a toast.
            if (mobile.length() > 0) {
                if (StringHelper.isValidPhone(mobile))
                    customer.setMobile(mobile);
                else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.invalid_phone),
                            Toast.LENGTH_LONG).show();
                    return;
                }
            } else {
                customer.setMobile(mobile);
            }

            String mail = email_edt.getText().toString().trim();
            if (mail.length() > 0) {
                if (StringHelper.isValidEmail(mail))
                    customer.setMail(mail);
                else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.invalid_email),
                            Toast.LENGTH_LONG).show();
                    return;
                }
            } else {
                customer.setMail(mail);
            }

            // The spinner position indexes the id array; an out-of-range position lands in the
            // ArrayIndexOutOfBoundsException handler below and nothing is sent.
            provinceid = (short) Integer.parseInt(arrProvinceId[spnProvince.getSelectedItemPosition()]);
            customer.setProvinceId(provinceid);

            // Each branch of the callback dismisses this dialog, so it stays up until the request
            // finishes.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Đang cập nhật!");
            progressDialog.show();

            String authorization = SecurityHelper.MakeAuthorization();
            AccountService apiService = APIService.getAccountService();
            RequestObj<CustomersJson> requestObj = new RequestObj<>();
            requestObj.setData(customer);
            Call<ResponseObj<CustomersJson>> call = apiService.updateAccount(authorization, requestObj);

            call.enqueue(new Callback<ResponseObj<CustomersJson>>() {
                @Override
                public void onResponse(Call<ResponseObj<CustomersJson>> call, Response<ResponseObj<CustomersJson>> response) {
                    if (response.isSuccessful()) {
                        final ResponseObj<CustomersJson> result = response.body();
                        // Status 1 is the only success case; the server's copy of the customer
                        // becomes the local and stored one.
                        if (result.getStatus() == 1) {
                            progressDialog.dismiss();
                            customer = result.getData();
                            PreferenceUtility.saveUser(ProfileActivity.this, new Gson().toJson(customer));
                            // The birthday key is written only when the returned customer has a
                            // date of birth, and it takes the local birthdate field.
                            if (customer.getDateOfBirth() != null && customer.getDateOfBirth().length() > 0)
                                PreferenceUtility.writeString(ProfileActivity.this,
                                        "NGUHANH_BIRTHDAY", birthdate);
                            Toast.makeText(ProfileActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                            finish();

                        } else {
                            Toast.makeText(ProfileActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    } else {
                        Log.d("BBB", response.message());
                        Toast.makeText(ProfileActivity.this, "Cập nhật không thành công!", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<ResponseObj<CustomersJson>> call, Throwable t) {
                    Log.d("BBB", t.toString());
                    Toast.makeText(ProfileActivity.this, "Cập nhật không thành công!", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            });

        } catch (ArrayIndexOutOfBoundsException e) {
            Log.i("", "" + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn) {
            ProfileActivity.this.finish();
        } else if (id == R.id.btnUpdate) {
            // Without a network the update is not attempted and no field is validated.
            if (UIViewHelper.checkNetwork(this)) {
                updateProfile();
            } else {
                Toast.makeText(this, getResources().getString(R.string.msg_no_internet), Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.birthday_edt) {
            ChooseDate.show();
        }
    }
}
