/*
 * Shows the account screen: a header with the user's name, customer id and points, and a vertical
 * list of six actions, where each tapped row opens another screen or asks to log out. onCreate
 * fills the header from the stored user, then getProfile fetches a fresh profile, stores it and
 * updates the name, and from its success path chains getPosition, which stores and shows the point
 * total. The progress dialog pd is shared across this chain: getProfile opens it, and whichever
 * callback ends the chain dismisses it.
 */
package com.sysalin.xosotructiepv2.activities.accounts;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.activities.sokets.MainSoKetActivity;
import com.sysalin.xosotructiepv2.adapters.accounts.ProfileItemAdapter;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.AccountService;
import com.sysalin.xosotructiepv2.objects.CustomerLotoPoints;
import com.sysalin.xosotructiepv2.objects.CustomersJson;
import com.sysalin.xosotructiepv2.objects.RequestObj;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountActivity extends BaseAppCompatActivity implements ProfileItemAdapter.OnClickHandler {

    private RecyclerView listViewFunction;
    /**
     * Created and shown in getProfile; dismissed by getProfile's non-success and failure paths, or
     * else by either getPosition callback once the chain reaches it.
     */
    private ProgressDialog pd;
    /**
     * The order of these labels is the position handed to onClick, so adding or reordering entries
     * requires the matching change in onClick.
     */
    private ArrayList<String> listData = new ArrayList();
    private ProfileItemAdapter adapter;
    private LinearLayoutManager layoutManager;
    private TextView username_txt, code_txt, point_txt;
    private ImageView back_btn;
    private LinearLayout myAdviewContainer;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        this.listViewFunction = findViewById(R.id.function_list);
        username_txt = findViewById(R.id.username_txt);
        code_txt = findViewById(R.id.code_txt);
        point_txt = findViewById(R.id.point_txt);
        back_btn = findViewById(R.id.back_btn);

        myAdviewContainer = findViewById(R.id.myAdviewContainer);
        AdViewHelper.setupAdView(myAdviewContainer, AccountActivity.this, 1);

        // Orientation 1 is vertical and the false argument keeps normal (not reversed) order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        this.layoutManager = linearLayoutManager;
        this.listViewFunction.setLayoutManager(linearLayoutManager);
        // Positions 0 to 5 in the order added; onClick maps each of these positions to its target.
        this.listData.add("Hồ sơ của tôi");
        this.listData.add("Nhật ký chọn số");
        this.listData.add("Hộp thư");
        this.listData.add("Thư từ ban quản trị");
        this.listData.add("Đổi mật khẩu");
        this.listData.add("Đăng xuất");
        ProfileItemAdapter profileItemAdapter = new ProfileItemAdapter(this, this.listData, this);
        this.adapter = profileItemAdapter;
        this.listViewFunction.setAdapter(profileItemAdapter);
        // The request is asynchronous, so the lines below fill the header from the stored user
        // first, and the callbacks later overwrite the name and the points.
        getProfile();
        CustomersJson user = PreferenceUtility.getUser(this);
        // The name falls back to the nickname when the full name is null or empty; getProfile's
        // success path applies the same rule to the fetched user.
        if (user.getFullName() == null || user.getFullName().length() < 1) {
            this.username_txt.setText(user.getNickName());
        } else {
            this.username_txt.setText(user.getFullName());
        }
        this.code_txt.setText("" + user.getCustomerId());
        // Points stay blank until getPosition receives a status 1 reply.
        this.point_txt.setText("");

        this.back_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AccountActivity.this.finish();
            }
        });
    }

    /**
     * Maps a tapped row to its action: 0 opens ProfileActivity, 1 MainSoKetActivity, 2
     * MailListActivity with extra type 1, 3 MailListActivity with type 2, 4 ChangePassActivity,
     * and 5 shows the logout confirmation; any other position does nothing. For example, the
     * fourth row gives position 3 and opens the mail list with type 2.
     */
    public void onClick(int position) {
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        if (position != 4) {
                            if (position == 5) {
                                AlertDialog alertLogout = new AlertDialog.Builder(this).create();
                                alertLogout.setTitle("Đăng xuất");
                                alertLogout.setMessage("Bạn muốn đăng xuất?");
                                // Button -1 is the positive button; confirming stores an empty
                                // string as the user and closes this screen.
                                alertLogout.setButton(-1, "OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        PreferenceUtility.saveUser(AccountActivity.this, "");
                                        AccountActivity.this.finish();
                                    }
                                });
                                // Button -2 is the negative button; its listener does nothing, so
                                // tapping it only closes the dialog.
                                alertLogout.setButton(-2, "Huỷ", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                                alertLogout.show();
                            }
                        } else {
                            startActivity(new Intent(this, ChangePassActivity.class));
                        }
                    } else {
                        Intent intentMailList = new Intent(this, MailListActivity.class);
                        intentMailList.putExtra("type", 2);
                        startActivity(intentMailList);
                    }
                } else {
                    Intent intentInbox = new Intent(this, MailListActivity.class);
                    intentInbox.putExtra("type", 1);
                    startActivity(intentInbox);
                }
            } else {
                startActivity(new Intent(this, MainSoKetActivity.class));
            }
        } else {
            startActivity(new Intent(this, ProfileActivity.class));
        }
    }

    /**
     * Sends the stored user, wrapped in a RequestObj with a fresh authorization value, to the
     * customer info call. On HTTP success with status 1 it stores the returned user as JSON,
     * updates the name and hands off to getPosition without dismissing pd; every other outcome
     * dismisses pd here.
     */
    private void getProfile() {
        try {
            final CustomersJson customersJson = PreferenceUtility.getUser(this);
            ProgressDialog progressDialog = new ProgressDialog(this);
            this.pd = progressDialog;
            progressDialog.setMessage("Đang cập nhật!");
            this.pd.show();
            String auth = SecurityHelper.MakeAuthorization();
            AccountService service = APIService.getAccountService();
            RequestObj requestObj = new RequestObj();
            requestObj.setData(customersJson);
            service.customers_GetInfo(auth, requestObj).enqueue(new Callback<ResponseObj<CustomersJson>>() {
                public void onResponse(Call<ResponseObj<CustomersJson>> call, Response<ResponseObj<CustomersJson>> response) {
                    if (response.isSuccessful()) {
                        ResponseObj<CustomersJson> responseObj = response.body();
                        if (responseObj.getStatus().intValue() == 1) {
                            CustomersJson newUser = responseObj.getData();
                            // The stored copy is replaced before getPosition reads it back, so the
                            // score that getPosition writes lands on this fresh profile.
                            PreferenceUtility.saveUser(AccountActivity.this, new Gson().toJson(newUser));
                            if (newUser.getFullName() == null || newUser.getFullName().length() < 1) {
                                AccountActivity.this.username_txt.setText(newUser.getNickName());
                            } else {
                                AccountActivity.this.username_txt.setText(newUser.getFullName());
                            }
                            AccountActivity.this.getPosition(newUser.getCustomerId());
                        } else {
                            AccountActivity.this.pd.dismiss();
                        }
                    } else {
                        Log.d("BBB", response.message());
                        AccountActivity.this.pd.dismiss();
                    }
                }

                public void onFailure(Call<ResponseObj<CustomersJson>> call, Throwable t) {
                    Log.d("BBB", t.toString());
                    AccountActivity.this.pd.dismiss();
                }
            });
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.i("", "" + e.getMessage());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Fetches the point total for customerId. On HTTP success with status 1 it writes the total
     * into the stored user's score, saves the user and shows the total. pd is dismissed on every
     * response and on failure.
     */
    private void getPosition(int customerId) {
        try {
            APIService.getLotteryCustomerLotoService().getLotteryCustomerLotoCustomerLotoPoints_GetCustomerRank(SecurityHelper.MakeAuthorization(), "date", "date", customerId).enqueue(new Callback<ResponseObj<CustomerLotoPoints>>() {
                public void onResponse(Call<ResponseObj<CustomerLotoPoints>> call, Response<ResponseObj<CustomerLotoPoints>> response) {
                    if (response.isSuccessful()) {
                        ResponseObj<CustomerLotoPoints> responseObj = response.body();
                        if (responseObj.getStatus().intValue() == 1) {
                            // Reads the user back from preferences, so the edit applies to the
                            // copy getProfile has just saved.
                            CustomersJson customersJson = PreferenceUtility.getUser(AccountActivity.this);
                            customersJson.setCustomerScore(responseObj.getData().getPointTotal());
                            PreferenceUtility.saveUser(AccountActivity.this, new Gson().toJson(customersJson));
                            AccountActivity.this.point_txt.setText("" + responseObj.getData().getPointTotal());
                        }
                    }
                    // Runs for unsuccessful HTTP responses and non-1 statuses as well, so the
                    // dialog always closes once this call completes.
                    AccountActivity.this.pd.dismiss();
                }

                public void onFailure(Call<ResponseObj<CustomerLotoPoints>> call, Throwable t) {
                    AccountActivity.this.pd.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
