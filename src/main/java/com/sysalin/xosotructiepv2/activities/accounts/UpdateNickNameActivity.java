/*
 * Asks for a new nickname in a full-width window and sends it to the server. onClick checks the
 * text against length and character rules and shows any error in tvMessage instead of a toast.
 * Valid input goes into the stored customer together with the device id, and updateNickname posts
 * it through AccountService.customers_UpdateNickName. When the reply has status 1, the stored user
 * is read again, given the new name and saved before the screen closes; failures keep the screen
 * open with a message.
 */
package com.sysalin.xosotructiepv2.activities.accounts;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.AccountService;
import com.sysalin.xosotructiepv2.objects.CustomersJson;
import com.sysalin.xosotructiepv2.objects.RequestObj;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.StringHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateNickNameActivity extends AppCompatActivity implements View.OnClickListener {

    TextInputEditText nickname_edt;
    TextView tvMessage;
    Button update_btn;
    ImageView imgClose;

    /**
     * Holds the last submitted nickname; the network callback reads it later, so it must not
     * change while a request is in flight.
     */
    String Nickname = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_nick_name);
        // Width fills the screen while height wraps the content, so the screen shows as a panel
        // rather than full screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initComponents();
    }

    protected void initComponents() {
        nickname_edt = findViewById(R.id.nickname_edt);
        tvMessage = findViewById(R.id.tvMessage);
        update_btn = findViewById(R.id.update_btn);
        imgClose = findViewById(R.id.imgClose);

        update_btn.setOnClickListener(this);
        imgClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.update_btn) {
            // Hides any earlier error so that only the message from this attempt is visible.
            tvMessage.setVisibility(View.GONE);
            Nickname = nickname_edt.getText().toString().trim();
            if (Nickname.length() <= 0) {
                tvMessage.setText("Chưa nhập Nickname");
                tvMessage.setVisibility(View.VISIBLE);
                return;
            } else if (Nickname.length() < 6) {
                tvMessage.setText("Nickname phải có ít nhất 6 chữ cái hoặc số");
                tvMessage.setVisibility(View.VISIBLE);
                return;
            } else if (Nickname.length() > 20) {
                tvMessage.setText("Nickname không được phép vượt quá 20 chữ cái hoặc số");
                tvMessage.setVisibility(View.VISIBLE);
                return;
            } else if (!StringHelper.isValidUserName(Nickname)) {
                tvMessage.setText("Nickname chỉ được chứa các ký tự là chữ cái hoặc số");
                tvMessage.setVisibility(View.VISIBLE);
                return;
            }
            CustomersJson customer = PreferenceUtility.getUser(this);
            customer.setNickName(Nickname);
            // The device id fills both the identifier and the iMEI field of the request.
            customer.setIdentifier(DeviceUtility.getDeviceId(this));
            customer.setiMEI(customer.getIdentifier());
            updateNickname(customer);
        } else if (id == R.id.imgClose) {
            finish();
        }
    }

    private void updateNickname(CustomersJson customersJson) {
        // Without a network nothing is sent and an inline connection error is shown.
        if (UIViewHelper.checkNetwork(this)) {
            String authorization = SecurityHelper.MakeAuthorization();
            AccountService accountService = APIService.getAccountService();
            RequestObj<CustomersJson> requestObj = new RequestObj<>();
            requestObj.setData(customersJson);
            Call<ResponseObj<String>> call = accountService.customers_UpdateNickName(authorization, requestObj);

            call.enqueue(new Callback<ResponseObj<String>>() {
                @Override
                public void onResponse(Call<ResponseObj<String>> call, Response<ResponseObj<String>> response) {
                    if (response.isSuccessful()) {

                        ResponseObj<String> result = response.body();
                        if (result.getStatus() == 1) {
                            // Reloads the stored user instead of reusing the request object and
                            // sets both nickname and customer name to the new value before saving.
                            CustomersJson customer = PreferenceUtility.getUser(UpdateNickNameActivity.this);
                            customer.setNickName(Nickname);
                            customer.setCustomerName(Nickname);
                            PreferenceUtility.saveUser(UpdateNickNameActivity.this, new Gson().toJson(customer));
                            Toast.makeText(UpdateNickNameActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                            finish();

                        } else {
                            // A non-1 status shows the server's message and keeps the screen open
                            // so the user can try again.
                            tvMessage.setText(result.getMessage());
                            tvMessage.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvMessage.setText("Lỗi cập nhật nickname.");
                        tvMessage.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<ResponseObj<String>> call, Throwable t) {
                    tvMessage.setText("Lỗi cập nhật nickname!");
                    tvMessage.setVisibility(View.VISIBLE);
                }
            });
        } else {
            tvMessage.setText("Lỗi kết nối!");
            tvMessage.setVisibility(View.VISIBLE);
        }
    }
}
