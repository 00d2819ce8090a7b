/*
 * Provides a form for entering two-character loto numbers for a chosen type plus a point value,
 * and posts them to the server as a loto book entry. The spinner position drives everything:
 * setType shows one to four number fields, checkValidItem checks the fields used for that position
 * and builds the comma-joined numberList, and postLoto sends that list with the customer id, a
 * type id and the parsed points. Text watchers move focus on to the next visible field, and
 * finally to the point field, once a field holds two characters. A successful post sets result
 * code 2 and closes the screen. checkValidItem must run before postLoto, because only it fills
 * numberList.
 */
package com.sysalin.xosotructiepv2.activities.accounts;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.objects.CustomersJson;
import com.sysalin.xosotructiepv2.objects.LotoBooksJson;
import com.sysalin.xosotructiepv2.objects.RequestObj;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddLotoActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private EditText loto1_txt, loto2_txt, loto3_txt, loto4_txt, point_edt;
    private Spinner sp_type;
    private Button update_btn, cancel_btn;
    private ProgressBar prgBar;
    /**
     * Written only by checkValidItem and read by postLoto; numbers are joined with commas, for
     * example "12,34,56" for three fields.
     */
    private String numberList;
    private int lotoType, customerId;
    private Toolbar toolbar;
    private LinearLayout myAdviewContainer;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_loto);
        this.toolbar = findViewById(R.id.toolbarLogin);
        TextView tvTitle = this.toolbar.findViewById(R.id.toolbar_title);
        this.loto1_txt = findViewById(R.id.loto1_txt);
        this.loto2_txt = findViewById(R.id.loto2_txt);
        this.loto3_txt = findViewById(R.id.loto3_txt);
        this.loto4_txt = findViewById(R.id.loto4_txt);
        this.point_edt = findViewById(R.id.point_edt);
        this.sp_type = findViewById(R.id.sp_type);
        this.update_btn = findViewById(R.id.update_btn);
        this.cancel_btn = findViewById(R.id.cancel_btn);
        // Both buttons share onClick(View), which tells them apart by view id.
        this.update_btn.setOnClickListener(this);
        this.cancel_btn.setOnClickListener(this);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AddLotoActivity.this.finish();
            }
        });
        this.prgBar = (ProgressBar) findViewById(R.id.prgLoading);
        CustomersJson customersJson = PreferenceUtility.getUser(this);
        // Read once here, so every post from this screen uses the customer id stored at the time
        // it opened.
        this.customerId = customersJson.getCustomerId();
        // The spinner's entries come from this array resource; a position in it selects the case
        // in setType and checkValidItem, and plus one becomes the type id sent by postLoto.
        ArrayAdapter<CharSequence> adapterType = ArrayAdapter.createFromResource(this, R.array.arrType, R.layout.spinner_custom_textcolor);
        adapterType.setDropDownViewResource(17367049);
        this.sp_type.setAdapter(adapterType);
        // Each selection re-runs setType, so the fields shown always match the current type.
        this.sp_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                AddLotoActivity.this.setType(position);
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Once the text reaches exactly two characters, focus moves to loto2 if it is shown,
        // otherwise to the point field. For example, at spinner position 0 loto2 is gone, so
        // typing "07" jumps straight to the point field.
        this.loto1_txt.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 2) {
                    if (AddLotoActivity.this.loto2_txt.isShown()) {
                        AddLotoActivity.this.loto2_txt.requestFocus();
                    } else {
                        AddLotoActivity.this.point_edt.requestFocus();
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // Same two-character rule, moving on to loto3 if it is shown, otherwise to the point
        // field.
        this.loto2_txt.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 2) {
                    if (AddLotoActivity.this.loto3_txt.isShown()) {
                        AddLotoActivity.this.loto3_txt.requestFocus();
                    } else {
                        AddLotoActivity.this.point_edt.requestFocus();
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // Same two-character rule, moving on to loto4 if it is shown, otherwise to the point
        // field.
        this.loto3_txt.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 2) {
                    if (AddLotoActivity.this.loto4_txt.isShown()) {
                        AddLotoActivity.this.loto4_txt.requestFocus();
                    } else {
                        AddLotoActivity.this.point_edt.requestFocus();
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // loto4 is the last number field, so two characters always move focus to the point field.
        this.loto4_txt.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 2) {
                    AddLotoActivity.this.point_edt.requestFocus();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        myAdviewContainer = findViewById(R.id.myAdviewContainer);
        AdViewHelper.setupAdView(myAdviewContainer, AddLotoActivity.this, 1);
    }

    // Shows as many number fields as the selected loto type needs
    private void setType(int index) {
        // Visibility 0 is VISIBLE and 8 is GONE. Positions 0, 1 and 3 show one field, 2 shows two,
        // 4 shows three and 5 shows all four; any other position leaves visibility unchanged. A
        // hidden field keeps its text, but checkValidItem only reads the fields used for the
        // current position.
        switch (index) {
            case 0:
                this.loto1_txt.setVisibility(0);
                this.loto2_txt.setVisibility(8);
                this.loto3_txt.setVisibility(8);
                this.loto4_txt.setVisibility(8);
                return;
            case 1:
                this.loto1_txt.setVisibility(0);
                this.loto2_txt.setVisibility(8);
                this.loto3_txt.setVisibility(8);
                this.loto4_txt.setVisibility(8);
                return;
            case 2:
                this.loto1_txt.setVisibility(0);
                this.loto2_txt.setVisibility(0);
                this.loto3_txt.setVisibility(8);
                this.loto4_txt.setVisibility(8);
                return;
            case 3:
                this.loto1_txt.setVisibility(0);
                this.loto2_txt.setVisibility(8);
                this.loto3_txt.setVisibility(8);
                this.loto4_txt.setVisibility(8);
                return;
            case 4:
                this.loto1_txt.setVisibility(0);
                this.loto2_txt.setVisibility(0);
                this.loto3_txt.setVisibility(0);
                this.loto4_txt.setVisibility(8);
                return;
            case 5:
                this.loto1_txt.setVisibility(0);
                this.loto2_txt.setVisibility(0);
                this.loto3_txt.setVisibility(0);
                this.loto4_txt.setVisibility(0);
                return;
            default:
                return;
        }
    }

    /**
     * For the given spinner position, requires each number field used by that position to hold at
     * least two characters; only the length is checked. On a short field it shows a long toast
     * (duration 1) and returns false, leaving numberList unchanged. Otherwise it joins the fields
     * with commas into numberList and returns true, e.g. position 2 with "05" and "38" gives
     * "05,38". A position outside 0 to 5 returns true and leaves numberList as it was.
     */
    private boolean checkValidItem(int index) {
        switch (index) {
            case 0:
                if (this.loto1_txt.getText().toString().length() < 2) {
                    Toast.makeText(this, "Nhập đầy đủ cặp loto", 1).show();
                    return false;
                }
                this.numberList = this.loto1_txt.getText().toString();
                break;
            case 1:
                if (this.loto1_txt.getText().toString().length() < 2) {
                    Toast.makeText(this, "Nhập đầy đủ cặp loto", 1).show();
                    return false;
                }
                this.numberList = this.loto1_txt.getText().toString();
                break;
            case 2:
                if (this.loto1_txt.getText().toString().length() < 2 || this.loto2_txt.getText().toString().length() < 2) {
                    Toast.makeText(this, "Nhập đầy đủ cặp loto", 1).show();
                    return false;
                }
                this.numberList = this.loto1_txt.getText().toString() + "," + this.loto2_txt.getText().toString();
                break;
            case 3:
                if (this.loto1_txt.getText().toString().length() < 2) {
                    Toast.makeText(this, "Nhập đầy đủ cặp loto", 1).show();
                    return false;
                }
                this.numberList = this.loto1_txt.getText().toString();
                break;
            case 4:
                if (this.loto1_txt.getText().toString().length() < 2 || this.loto2_txt.getText().toString().length() < 2 || this.loto3_txt.getText().toString().length() < 2) {
                    Toast.makeText(this, "Nhập đầy đủ cặp loto", 1).show();
                    return false;
                }
                this.numberList = this.loto1_txt.getText().toString() + "," + this.loto2_txt.getText().toString() + "," + this.loto3_txt.getText().toString();
                break;
            case 5:
                if (this.loto1_txt.getText().toString().length() < 2 || this.loto2_txt.getText().toString().length() < 2 || this.loto3_txt.getText().toString().length() < 2 || this.loto4_txt.getText().toString().length() < 2) {
                    Toast.makeText(this, "Nhập đầy đủ cặp loto", 1).show();
                    return false;
                }
                this.numberList = this.loto1_txt.getText().toString() + "," + this.loto2_txt.getText().toString() + "," + this.loto3_txt.getText().toString() + "," + this.loto4_txt.getText().toString();
                break;
        }
        return true;
    }

    /**
     * Sends nothing without a network connection and shows a toast instead. Once a post is sent,
     * the progress bar stays visible until a callback hides it.
     */
    private void postLoto() {
        if (UIViewHelper.checkNetwork(this)) {
            this.prgBar.setVisibility(0);
            String auth = SecurityHelper.MakeAuthorization();

            LotoBooksJson lotoBooksJson = new LotoBooksJson();
            lotoBooksJson.setCustomerId(this.customerId);
            lotoBooksJson.setLotteryNumberList(this.numberList);
            // The type id is the spinner position plus one, so position 2 is sent as 3.
            lotoBooksJson.setLotoTypeId(this.sp_type.getSelectedItemPosition() + 1);
            // The point field must hold a number. Empty or non-numeric text sends nothing and
            // moves focus to the point field; checkValidItem does not look at this field.
            float betPoint;
            try {
                // Accepts decimal text, e.g. "1.5" becomes 1.5f.
                betPoint = Float.parseFloat(this.point_edt.getText().toString());
            } catch (NumberFormatException e) {
                this.prgBar.setVisibility(8);
                this.point_edt.requestFocus();
                return;
            }
            // The parsed points travel in the bet loto type field of the request.
            lotoBooksJson.setBetLotoType(betPoint);
            RequestObj requestObj = new RequestObj();
            requestObj.setData(lotoBooksJson);
            APIService.getAccountService().lotoBookPost(auth, requestObj).enqueue(new Callback<ResponseObj<String>>() {
                public void onResponse(Call<ResponseObj<String>> call, Response<ResponseObj<String>> response) {
                    if (response.isSuccessful()) {
                        ResponseObj<String> responseObj = response.body();
                        // On status 1, toasts the server's message, sets result code 2 with an
                        // empty intent and finishes. Other statuses leave the form open with no
                        // message; the progress bar is hidden in both cases.
                        if (responseObj.getStatus().intValue() == 1) {
                            Toast.makeText(AddLotoActivity.this, responseObj.getMessage(), 0).show();
                            Intent intent = new Intent();
                            AddLotoActivity.this.setResult(2, intent);
                            AddLotoActivity.this.finish();
                        }
                        AddLotoActivity.this.prgBar.setVisibility(8);
                        return;
                    }
                    AddLotoActivity.this.prgBar.setVisibility(8);
                }

                public void onFailure(Call<ResponseObj<String>> call, Throwable t) {
                    Log.d("BBB", t.toString());
                    AddLotoActivity.this.prgBar.setVisibility(8);
                }
            });
            return;
        }
        // Only reached when checkNetwork reports no connection; nothing is sent, and a long toast
        // shows the no-internet message.
        Toast.makeText(this, getResources().getString(R.string.msg_no_internet), 1).show();
    }

    /**
     * Cancel clears the four number fields and the point field but leaves the spinner on its
     * current type. Update validates for the current spinner position and posts only if validation
     * passes, which also guarantees numberList is filled first.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                this.loto1_txt.setText("");
                this.loto2_txt.setText("");
                this.loto3_txt.setText("");
                this.loto4_txt.setText("");
                this.point_edt.setText("");
                return;
            case R.id.update_btn:
                if (checkValidItem(this.sp_type.getSelectedItemPosition())) {
                    postLoto();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
