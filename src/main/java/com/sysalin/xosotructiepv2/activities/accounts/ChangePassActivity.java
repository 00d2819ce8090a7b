/*
 * Lets a signed-in user change their password in a window that spans the screen width and wraps
 * its height. Tapping the update button runs validateForm, which checks the three fields in a
 * fixed order and stops at the first failure with a toast. Only when every check passes does
 * changePass run. changePass reads the stored user from PreferenceUtility, hashes the old and new
 * passwords with StringHelper.MD5Hash, wraps them in a RequestObj and sends them asynchronously
 * through AccountService with an authorization value from SecurityHelper. The activity closes only
 * when the server reports status 1.
 */
package com.sysalin.xosotructiepv2.activities.accounts;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.AccountService;
import com.sysalin.xosotructiepv2.objects.ChangePassRequest;
import com.sysalin.xosotructiepv2.objects.CustomersJson;
import com.sysalin.xosotructiepv2.objects.RequestObj;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.StringHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePassActivity extends BaseAppCompatActivity implements View.OnClickListener {
    /**
     * Old password, new password and its repeat. validateForm reads them and changePass reads the
     * first two again, so their text must not be cleared between the two calls.
     */
    TextInputEditText
            oldpass_edt, password_edt, repassword_edt;
    Button update_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass);
        // Called after setContentView so the window takes the full screen width while its height
        // follows the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initComponets();
    }

    protected void initComponets() {
        oldpass_edt = (TextInputEditText) findViewById(R.id.oldpass_edt);
        password_edt = (TextInputEditText) findViewById(R.id.password_edt);
        repassword_edt = (TextInputEditText) findViewById(R.id.repassword_edt);
        update_btn = (Button) findViewById(R.id.update_btn);
        // The activity is its own click listener. onClick filters by view id, so only the update
        // button starts validation.
        update_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.update_btn) {
            validateForm();
        }
    }

    /**
     * Checks run in order: each field non-empty, then new password length, then match, so a short
     * new password is reported before a mismatch. Example: new "abc12" with repeat "abc13" fails
     * on length (5 < 6), not on mismatch.
     */
    protected void validateForm() {
        String oldPass, Pass, ReTpass;
        oldPass = oldpass_edt.getText().toString();
        Pass = password_edt.getText().toString();
        ReTpass = repassword_edt.getText().toString();

        if (oldPass == null || oldPass.length() == 0) {
            Toast.makeText(this, "Chưa nhập mật khẩu cũ", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Pass == null || Pass.length() == 0) {
            Toast.makeText(this, "Chưa nhập mật khẩu mới", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ReTpass == null || ReTpass.length() == 0) {
            Toast.makeText(this, "Chưa nhập lại mật khẩu mới", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the new password's length is checked; the old one only needs to be non-empty.
        if (Pass.length() < 6) {
            Toast.makeText(this, "Mật khẩu mới phải có ít nhất 6 ký tự", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Pass.equals(ReTpass)) {
            Toast.makeText(this, "Nhập lại mật khẩu mới không khớp", Toast.LENGTH_SHORT).show();
            return;
        }
        changePass();
    }


    private void changePass() {
        // With no network, no request is built and the user sees the no-internet message instead.
        if (UIViewHelper.checkNetwork(this)) {
            CustomersJson customer = PreferenceUtility.getUser(this);
            ChangePassRequest request = new ChangePassRequest();
            request.setCustomerId(customer.getCustomerId());
            // The server receives hashed values for both the current and the new password, not the
            // text as typed.
            request.setCurrentPass(StringHelper.MD5Hash(oldpass_edt.getText().toString()));
            request.setNewPass(StringHelper.MD5Hash(password_edt.getText().toString()));
            String auth = SecurityHelper.MakeAuthorization();
            AccountService accountService = APIService.getAccountService();
            RequestObj<ChangePassRequest> param = new RequestObj<>();
            param.setData(request);
            // enqueue runs the call off the main thread. On Android, Retrofit delivers the
            // callbacks back on the main thread, which lets them show toasts and finish the
            // activity.
            Call<ResponseObj<String>> call = accountService.customers_ChangePassword(auth, param);
            call.enqueue(new Callback<ResponseObj<String>>() {
                @Override
                public void onResponse(Call<ResponseObj<String>> call, Response<ResponseObj<String>> response) {
                    if (response.isSuccessful()) {
                        ResponseObj<String> obj = response.body();
                        // A 2xx reply can still be a refusal. Status 1 means success; any other
                        // status shows the server's message and leaves the form open for another
                        // try.
                        if (obj.getStatus() == 1) {
                            Toast.makeText(ChangePassActivity.this, "Đổi mật khẩu thành công", Toast.LENGTH_SHORT).show();
                            ChangePassActivity.this.finish();
                        } else {
                            Toast.makeText(ChangePassActivity.this, obj.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Non-2xx replies and transport failures below both log under tag BBB and
                        // show the same generic failure toast.
                        Log.d("BBB", response.message());
                        Toast.makeText(ChangePassActivity.this, "Đổi mật khẩu không thành công", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseObj<String>> call, Throwable t) {
                    Log.d("BBB", t.toString());
                    Toast.makeText(ChangePassActivity.this, "Đổi mật khẩu không thành công", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, getResources().getString(R.string.msg_no_internet), Toast.LENGTH_LONG).show();
        }
    }
}
