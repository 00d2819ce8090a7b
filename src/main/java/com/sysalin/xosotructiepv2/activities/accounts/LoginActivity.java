/*
 * Shows a login screen that switches among sign-in, registration and password-reset forms, and
 * also offers Facebook and Google sign-in. The current form is held only in the text of the
 * buttons and links: onClick rewrites those labels and field visibilities, and later reads the
 * login button's label to pick loginUser, registUser or forgotPass once checkUsernamePass accepts
 * the input. Facebook and Google results both come back through onActivityResult, become an
 * OAuthenCustomer and are sent by openLogin. On a success status the returned customer is saved as
 * JSON, and the screen named by the ARG_TYPENAME extra, if one was resolved, is started in place
 * of this one.
 */
package com.sysalin.xosotructiepv2.activities.accounts;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.activities.forums.ThaoLuanActivity;
import com.sysalin.xosotructiepv2.activities.lokets.LoKetMainActivity;
import com.sysalin.xosotructiepv2.activities.sokets.MainSoKetActivity;
import com.sysalin.xosotructiepv2.activities.sokets.ReplyCustomerLotoActivity;
import com.sysalin.xosotructiepv2.activities.uytins.MainUyTinActivity;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.AccountService;
import com.sysalin.xosotructiepv2.objects.CustomersJson;
import com.sysalin.xosotructiepv2.objects.OAuthenCustomer;
import com.sysalin.xosotructiepv2.objects.RequestObj;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.StringHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.Arrays;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the close icon, the login button and the two text links, so
 * onClick has to branch on view ids; the Facebook and Google buttons get their own anonymous
 * listeners instead.
 */
public class LoginActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private LinearLayout oauth_layout;
    private TextInputLayout user_layout, email_layout, pass_layout, repassword_layout;
    private TextInputEditText user_edt, email_edt, password_edt, repassword_edt;
    private Button login_btn;
    private TextView regist_btn, title_login, forgot_pass, tvMessage;
    private ImageView imgClose;
    private LinearLayout fb_login_btn, gg_login_btn;

    /**
     * Created once in onCreate; the same instance holds the Facebook login callback and is handed
     * every non-Google activity result, so both steps must use this field.
     */
    CallbackManager callbackManager;

    /**
     * Built in onCreate with email requested; the Google button uses it to sign out and, through
     * signIn, to create the sign-in intent.
     */
    GoogleSignInClient mGoogleSignInClient;

    /**
     * Request code that tags the Google sign-in intent; onActivityResult treats only this code as
     * Google and hands every other code to Facebook.
     */
    int RC_SIGN_IN = 1;

    /**
     * Name of the screen to open after a successful login; keeps this default when the caller
     * passes no ARG_TYPENAME extra.
     */
    private String IntentNameReturn = "AccountActivity";
    /**
     * Stays null when the name matches no case, and then a successful login only saves the user
     * and shows the server message, leaving this screen open.
     */
    private Intent intentReturn = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Applied after setContentView so the window fills the width but is only as tall as its
        // content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //region Parse intent
        Intent receivedIntent = getIntent();
        try {
            // Only overwrites the default when the key exists; if the key is present with a null
            // value, switching on the null string throws, and the catch leaves intentReturn null.
            if (receivedIntent.hasExtra("ARG_TYPENAME"))
                IntentNameReturn = receivedIntent.getStringExtra("ARG_TYPENAME");

            switch (IntentNameReturn)
            {
                case "AccountActivity":
                    intentReturn = new Intent(this, AccountActivity.class);
                    break;

                case "MainSoKetActivity":
                    intentReturn = new Intent(this, MainSoKetActivity.class);
                    break;

                case "MainUyTinActivity":
                    intentReturn = new Intent(this, MainUyTinActivity.class);
                    break;

                case "LoKetMainActivity":
                    intentReturn = new Intent(this, LoKetMainActivity.class);
                    break;

                case "ThaoLuanActivity":
                    intentReturn = new Intent(this, ThaoLuanActivity.class);
                    break;

                case "ReplyCustomerLotoActivity":
                    intentReturn = new Intent(this, ReplyCustomerLotoActivity.class);

                    // Forwards the caller's JSON extra unchanged so the reply screen gets its data
                    // back after login; without the extra the intent is started without it.
                    if (receivedIntent.hasExtra("ARG_CUSTOMERLOTOJSON"))
                        intentReturn.putExtra("ARG_CUSTOMERLOTOJSON", receivedIntent.getStringExtra("ARG_CUSTOMERLOTOJSON"));

                    break;

                default:
                    break;
            }
        }
        catch ( Exception e)
        {
            e.printStackTrace();
        }

        //endregion

        oauth_layout = findViewById(R.id.oauth_layout);

        user_layout = findViewById(R.id.user_layout);
        email_layout = findViewById(R.id.email_layout);
        pass_layout = findViewById(R.id.pass_layout);
        repassword_layout = findViewById(R.id.repassword_layout);
        tvMessage = findViewById(R.id.tvMessage);

        email_edt = findViewById(R.id.email_edt);
        user_edt = findViewById(R.id.user_edt);
        password_edt = findViewById(R.id.password_edt);
        repassword_edt = findViewById(R.id.repassword_edt);

        login_btn = findViewById(R.id.login_btn);
        regist_btn = findViewById(R.id.regist_btn);
        imgClose = findViewById(R.id.imgClose);

        title_login = findViewById(R.id.title_login);

        forgot_pass = findViewById(R.id.forgot_pass);

        // All four clicks land in onClick below, which tells them apart by view id.
        login_btn.setOnClickListener(this);
        regist_btn.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        forgot_pass.setOnClickListener(this);

        // FB
        callbackManager = CallbackManager.Factory.create();

        fb_login_btn = findViewById(R.id.fb_login_btn);
        gg_login_btn = findViewById(R.id.gg_login_btn);

        // An unexpired Facebook token from an earlier session is logged out here, so the SDK holds
        // no current token when this screen opens.
        boolean isLoggedIn = AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired();
        if (isLoggedIn)
            LoginManager.getInstance().logOut();// logged in

        fb_login_btn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Asks for profile and email read permissions; the outcome comes back through
                // onActivityResult and the callback registered below.
                LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, Arrays.asList("public_profile", "email"));

            }
        });

        // Registered on the shared callbackManager; unless onActivityResult forwards results to
        // that manager, none of these methods run.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(final LoginResult loginResult) {
                        // The login token is used for a Graph "me" request, and only its
                        // completion callback builds the customer and calls openLogin, so the
                        // server call waits on this second network round trip.
                        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                Log.v("LoginActivity", response.toString());
                                try {
                                    Log.e("FB LoginResult", new Gson().toJson(object));
                                    // optString returns an empty string for a missing field, so an
                                    // account that shares no email is still sent, with mail set to
                                    // empty.
                                    String idFB = object.optString("id");
                                    String fullname = object.optString("name");
                                    String mail = object.optString("email");

                                    OAuthenCustomer oAuthenCustomer = new OAuthenCustomer();
                                    // oauthen
                                    oAuthenCustomer.setIdentifier(DeviceUtility.getDeviceId(LoginActivity.this));
                                    oAuthenCustomer.setMail(mail);
                                    oAuthenCustomer.setFullName(fullname);
                                    oAuthenCustomer.setOAuthenKey(idFB);
                                    // Provider id 2 marks this request as coming from the Facebook
                                    // path, with the Facebook user id as the key; the Google path
                                    // sends 1.
                                    oAuthenCustomer.setOAuthenProviderId(2);
                                    openLogin(oAuthenCustomer);


                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Reached when the Graph reply cannot be read, for example if
                                    // object is null, so the user sees a Facebook failure toast
                                    // instead of the app crashing.
                                    Toast.makeText(LoginActivity.this, "Đăng nhập Facebook không thành công", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        Bundle parameters = new Bundle();
                        // Requests five fields, though the callback reads only id, name and email.
                        parameters.putString("fields", "id,name,email,gender,birthday");
                        request.setParameters(parameters);
                        // Runs the request asynchronously; the callback above fires when the reply
                        // arrives.
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException exception) {
                    }
                });

        //Google
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        gg_login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests a sign-out of the last Google account before a new sign-in is launched.
                mGoogleSignInClient.signOut();
                signIn();
            }

        });

    }

    /**
     * Launches Google's sign-in screen for a result tagged with RC_SIGN_IN, which onActivityResult
     * routes to handleSignInResult.
     */
    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Turns a finished Google sign-in task into an OAuthenCustomer; getResult throws ApiException
     * when sign-in did not succeed, and that case is only logged with its status code.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            // Holds the account id returned by getId(); that id, not any token, is sent as the
            // OAuthen key.
            String idToken = account.getId();
            String email = account.getEmail();
            String fullName = account.getDisplayName();
            // Missing email or display name become empty strings, so the request never carries
            // null for them.
            if (email == null) email = "";
            if (fullName == null) fullName = "";

            // With no account id nothing is sent and no message is shown.
            if (idToken != null && idToken.length() > 0) {
                OAuthenCustomer oAuthenCustomer = new OAuthenCustomer();
                // oauthen
                oAuthenCustomer.setIdentifier(DeviceUtility.getDeviceId(this));
                oAuthenCustomer.setMail(email);
                oAuthenCustomer.setFullName(fullName);
                oAuthenCustomer.setOAuthenKey(idToken);
                // Provider id 1 marks the Google path; Facebook sends 2.
                oAuthenCustomer.setOAuthenProviderId(1);
                openLogin(oAuthenCustomer);
            }

        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            Log.w("handleSignInResult", "signInResult:failed code=" + e.getStatusCode());
        }
    }

    /**
     * Single entry point for both providers: RC_SIGN_IN goes to the Google handler, and any other
     * request code goes to the Facebook callbackManager, which dispatches to the callback
     * registered in onCreate.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } else {
            // fb
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        // The form mode is read from and written to label text, so the string literals in this
        // method and in checkUsernamePass must match exactly or a tap will fall through every
        // branch.
        switch (view.getId()) {
            case R.id.forgot_pass:
                // The forgot-password link doubles as a mode switcher: its label names the form a
                // tap opens, and each branch shows the fields for that form.
                if (forgot_pass.getText().toString().equals("Quên mật khẩu")) {


                    title_login.setText("QUÊN MẬT KHẨU");
                    login_btn.setText("XÁC NHẬN");

                    user_layout.setVisibility(View.GONE);
                    pass_layout.setVisibility(View.GONE);
                    repassword_layout.setVisibility(View.GONE);

                    oauth_layout.setVisibility(View.GONE);
                    email_layout.setVisibility(View.VISIBLE);

                    // In reset mode this link takes over whichever form the register link does not
                    // offer: from login (register link reads "Đăng ký Tài khoản") it becomes "Đăng
                    // nhập", and from register (register link reads "Đăng nhập") it becomes "Đăng
                    // ký Tài khoản", so both other forms stay reachable.
                    if (regist_btn.getText().toString().equals("Đăng ký Tài khoản")) {
                        forgot_pass.setText("Đăng nhập");
                    } else if (regist_btn.getText().toString().equals("Đăng nhập")) {
                        forgot_pass.setText("Đăng ký Tài khoản");
                    }

                } else if (forgot_pass.getText().toString().equals("Đăng nhập")) {

                    // Back to the login form: username and password shown, repeat password and
                    // email hidden, and the link returns to its forgot-password label.
                    title_login.setText("ĐĂNG NHẬP");
                    login_btn.setText("ĐĂNG NHẬP");

                    user_layout.setVisibility(View.VISIBLE);
                    pass_layout.setVisibility(View.VISIBLE);
                    repassword_layout.setVisibility(View.GONE);

                    oauth_layout.setVisibility(View.VISIBLE);
                    email_layout.setVisibility(View.GONE);

                    forgot_pass.setText("Quên mật khẩu");

                } else if (forgot_pass.getText().toString().equals("Đăng ký Tài khoản")) {

                    // The register form reached from reset mode shows every field, including the
                    // optional email; the register link's label is left as it was.
                    title_login.setText("ĐĂNG KÝ TÀI KHOẢN");
                    login_btn.setText("ĐĂNG KÝ");

                    user_layout.setVisibility(View.VISIBLE);
                    pass_layout.setVisibility(View.VISIBLE);
                    repassword_layout.setVisibility(View.VISIBLE);

                    oauth_layout.setVisibility(View.VISIBLE);
                    email_layout.setVisibility(View.VISIBLE);

                    forgot_pass.setText("Quên mật khẩu");
                }
                break;
            case R.id.imgClose:
                // Closes without saving anything or starting the return screen.
                finish();
                break;
            case R.id.login_btn:
                // All three fields are read in every mode, so one CustomersJson carries username,
                // hashed password, device id and email to whichever call runs.
                String username = user_edt.getText().toString();
                String email = email_edt.getText().toString();
                String password = password_edt.getText().toString();
                // The password is hashed with MD5 through StringHelper here; the raw text is
                // passed on only to checkUsernamePass.
                CustomersJson item = new CustomersJson(username, StringHelper.MD5Hash(password));
                // login
                item.setIdentifier(DeviceUtility.getDeviceId(this));
                // update sim imei for customer
                item.setiMEI(item.getIdentifier());
                // regist
                item.setMail(email);
                // Nothing is sent unless the checks for the current mode pass; each failed check
                // shows its own toast.
                if (checkUsernamePass(username, password)) {

                    // The action follows the login button's label: "ĐĂNG NHẬP" logs in, "ĐĂNG KÝ"
                    // registers, and any other label, such as "XÁC NHẬN" set by reset mode,
                    // requests a password reset.
                    if (login_btn.getText().toString().equals("ĐĂNG NHẬP")) {
                        //region Login user
                        loginUser(item);
                        //endregion
                    } else if (login_btn.getText().toString().equals("ĐĂNG KÝ")) {
                        // region Regist User
                        registUser(item);
                        //endregion
                    } else {
                        //region Forgot Pass
                        forgotPass(item);

                        //endregion
                    }
                }
                break;

            case R.id.regist_btn:
                // The register link toggles between the register and login forms and swaps its own
                // label to name the other one.
                if (regist_btn.getText().toString().equals("Đăng ký Tài khoản")) {


                    title_login.setText("ĐĂNG KÝ TÀI KHOẢN");
                    login_btn.setText("ĐĂNG KÝ");

                    user_layout.setVisibility(View.VISIBLE);
                    pass_layout.setVisibility(View.VISIBLE);
                    repassword_layout.setVisibility(View.VISIBLE);

                    oauth_layout.setVisibility(View.VISIBLE);
                    email_layout.setVisibility(View.VISIBLE);

                    regist_btn.setText("Đăng nhập");
                } else {

                    title_login.setText("ĐĂNG NHẬP");
                    login_btn.setText("ĐĂNG NHẬP");

                    user_layout.setVisibility(View.VISIBLE);
                    pass_layout.setVisibility(View.VISIBLE);
                    repassword_layout.setVisibility(View.GONE);

                    oauth_layout.setVisibility(View.VISIBLE);
                    email_layout.setVisibility(View.GONE);

                    regist_btn.setText("Đăng ký Tài khoản");

                }
                // Either way the forgot-password link returns to its default label, undoing any
                // mode label it took in reset mode.
                forgot_pass.setText("Quên mật khẩu");
                break;
            default:
                break;
        }

    }

    /**
     * Checks depend on the login button's label. In reset mode ("XÁC NHẬN") only the email is
     * checked, and an empty email passes. Every other mode needs a username that
     * StringHelper.isValidUserName accepts; register mode adds the length rule, a matching repeat
     * password and a well-formed email if one was typed.
     */
    private boolean checkUsernamePass(String username, String password) {
        //region Validation
        if (login_btn.getText().toString().equals("XÁC NHẬN")) {
            String strEmail = email_edt.getText().toString();
            if (strEmail.length() > 0 && !StringHelper.isValidEmail(strEmail)) {
                Toast.makeText(this, "Email không hợp lệ", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            //region Username & Password
            if ((username.length() < 6 || password.length() < 6) && !login_btn.getText().toString().equals("ĐĂNG NHẬP")) {
                // Example: username "abc12" (5 characters) fails here in register mode, but in
                // login mode the length test is skipped and the same name goes on to the character
                // check.
                Toast.makeText(this, "Tên đăng nhập, Mật khẩu phải ít nhất 6 ký tự.", Toast.LENGTH_SHORT).show();
                return false;
            } else if (!StringHelper.isValidUserName(username)) {
                // Also runs in login mode, so a name with other characters is rejected before any
                // request is made.
                Toast.makeText(this, "Tên đăng nhập chỉ được chứa các ký tự là chữ cái hoặc số", Toast.LENGTH_SHORT).show();
                return false;
            }
            //endregion

            if (login_btn.getText().toString().equals("ĐĂNG KÝ")) {
                // The repeat field is compared only when registering, the one mode where it is
                // visible.
                String repassword = repassword_edt.getText().toString();
                if (!password.equals(repassword)) {
                    Toast.makeText(this, "Mật khẩu không khớp", Toast.LENGTH_SHORT).show();
                    return false;
                }

                String strEmail = email_edt.getText().toString();
                if (strEmail.length() > 0 && !StringHelper.isValidEmail(strEmail)) {
                    Toast.makeText(this, "Email không hợp lệ", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        // Reaching here means every check for the current mode passed.
        return true;
        //endregion
    }

    /**
     * Sends the credentials to the account service's login call and, on a success status, stores
     * the returned customer and moves to the return screen.
     */
    private void loginUser(final CustomersJson item) {
        //region Call API
        if (UIViewHelper.checkNetwork(this)) {
            // A fresh authorization value is built for each request, as in each of the four calls
            // in this class.
            String strAuthorization = SecurityHelper.MakeAuthorization();
            AccountService service = APIService.getAccountService();
            RequestObj<CustomersJson> requestObj = new RequestObj<>();
            requestObj.setData(item);
            Call<ResponseObj<CustomersJson>> call = service.loginAccount(strAuthorization, requestObj);
            // enqueue returns at once; Retrofit on Android runs these callbacks on the main
            // thread, which is why they can show toasts and start activities directly.
            call.enqueue(new Callback<ResponseObj<CustomersJson>>() {
                @Override
                public void onResponse(Call<ResponseObj<CustomersJson>> call, Response<ResponseObj<CustomersJson>> response) {
                    // isSuccessful covers HTTP 2xx only; a refusal from the server still arrives
                    // here and is told apart by the status field below.
                    if (response.isSuccessful()) {
                        ResponseObj<CustomersJson> responseObj = response.body();
                        // Status 1 is the only value treated as success; any other status shows
                        // the server's message as the error.
                        if (responseObj.getStatus() == 1) {
                            // OK
                            CustomersJson customersJson = responseObj.getData();
                            // save Preference
                            PreferenceUtility.saveUser(LoginActivity.this, new Gson().toJson(customersJson));
                            // The customer is stored as Gson JSON before any navigation, so it is
                            // saved even when no return screen was resolved.
                            Toast.makeText(LoginActivity.this, responseObj.getMessage(), Toast.LENGTH_SHORT).show();

                            // back to the calling screen
                            if (intentReturn != null) {
                                // finish() removes this screen, so going Back from the return
                                // screen does not land on the login form again.
                                startActivity(intentReturn);
                                finish();
                            }


                        } else {
                            // customize error

                            Toast.makeText(LoginActivity.this, responseObj.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // No
                        Log.d("BBB", response.message());
                        // A non-2xx reply shows a generic failure toast rather than a server
                        // message.
                        Toast.makeText(LoginActivity.this, "Đăng nhập không thành công, vui lòng thử lại", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseObj<CustomersJson>> call, Throwable t) {
                    // Error
                    Log.d("BBB", t.toString());
                    Toast.makeText(LoginActivity.this, "Đăng nhập không thành công, vui lòng thử lại", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // With no network the request is never built and only this toast appears.
            Toast.makeText(this, getResources().getString(R.string.msg_no_internet), Toast.LENGTH_LONG).show();
        }
        //endregion
    }

    /**
     * Same flow as loginUser, but sends the OAuthenCustomer built from Facebook or Google to the
     * open-login call; the reply is the same customer type, so success stores and navigates the
     * same way.
     */
    private void openLogin(final OAuthenCustomer item) {
        //region Call API
        if (UIViewHelper.checkNetwork(this)) {
            String strAuthorization = SecurityHelper.MakeAuthorization();
            AccountService service = APIService.getAccountService();
            RequestObj<OAuthenCustomer> requestObj = new RequestObj<>();
            requestObj.setData(item);
            Call<ResponseObj<CustomersJson>> call = service.openLoginAccount(strAuthorization, requestObj);
            call.enqueue(new Callback<ResponseObj<CustomersJson>>() {
                @Override
                public void onResponse(Call<ResponseObj<CustomersJson>> call, Response<ResponseObj<CustomersJson>> response) {
                    if (response.isSuccessful()) {
                        ResponseObj<CustomersJson> responseObj = response.body();
                        if (responseObj.getStatus() == 1) {
                            // OK
                            CustomersJson customersJson = responseObj.getData();
                            //region Log infor User
                            Log.e("LoginResult", new Gson().toJson(customersJson));
                            //endregion
                            // save Preference
                            PreferenceUtility.saveUser(LoginActivity.this, new Gson().toJson(customersJson));
                            Toast.makeText(LoginActivity.this, responseObj.getMessage(), Toast.LENGTH_SHORT).show();

                            // back to the calling screen
                            if (intentReturn != null) {
                                startActivity(intentReturn);
                                finish();
                            }


                        } else {
                            // customize error
                            Toast.makeText(LoginActivity.this, responseObj.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // No
                        Log.d("BBB", response.message());
                        Toast.makeText(LoginActivity.this, "Đăng nhập không thành công, vui lòng thử lại", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseObj<CustomersJson>> call, Throwable t) {
                    // Error
                    Log.d("BBB", t.toString());
                    Toast.makeText(LoginActivity.this, "Đăng nhập không thành công, vui lòng thử lại", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, getResources().getString(R.string.msg_no_internet), Toast.LENGTH_LONG).show();
        }
        //endregion
    }

    /**
     * Sends the form's item, whose email is the one field reset mode shows, to the forgot-password
     * call; the reply carries only a message string.
     */
    private void forgotPass(final CustomersJson item) {
        //region Call API
        if (UIViewHelper.checkNetwork(this)) {
            String strAuthorization = SecurityHelper.MakeAuthorization();
            AccountService service = APIService.getAccountService();
            RequestObj<CustomersJson> requestObj = new RequestObj<>();
            requestObj.setData(item);
            Call<ResponseObj<String>> call = service.forgotPass(strAuthorization, requestObj);
            call.enqueue(new Callback<ResponseObj<String>>() {
                @Override
                public void onResponse(Call<ResponseObj<String>> call, Response<ResponseObj<String>> response) {
                    if (response.isSuccessful()) {
                        ResponseObj<String> responseObj = response.body();
                        if (responseObj.getStatus() == 1) {
                            // OK
                            String strMessage = responseObj.getMessage();
                            // Each "(" becomes a blank line and each ")" is dropped, so "Sent
                            // (check mail)" becomes "Sent \n\ncheck mail".
                            strMessage = strMessage.replace("(", "\n\n");
                            strMessage = strMessage.replace(")", "");
                            // show the result message in place of the form
                            tvMessage.setText(strMessage);
                            // On success the form controls are hidden and only the message is
                            // shown; nothing in this class makes them visible again, which leaves
                            // the close icon as the way out.
                            email_layout.setVisibility(View.GONE);
                            forgot_pass.setVisibility(View.GONE);
                            regist_btn.setVisibility(View.GONE);
                            login_btn.setVisibility(View.GONE);

                            tvMessage.setVisibility(View.VISIBLE);

                        } else {
                            // customize error
                            Toast.makeText(LoginActivity.this, responseObj.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // No
                        Log.d("BBB", response.message());
                    }
                }

                // Transport failures, like non-2xx replies above, are only logged, so the user
                // sees no message for them.
                @Override
                public void onFailure(Call<ResponseObj<String>> call, Throwable t) {
                    // Error
                    Log.d("BBB", t.toString());
                }
            });
        } else {
            Toast.makeText(this, getResources().getString(R.string.msg_no_internet), Toast.LENGTH_LONG).show();
        }
        //endregion
    }

    /**
     * Registers through the call that checks the device id, sending the same item as login plus
     * the email; a success status stores the returned customer and navigates just as loginUser
     * does.
     */
    private void registUser(final CustomersJson item) {
        //region Call API
        if (UIViewHelper.checkNetwork(this)) {
            String strAuthorization = SecurityHelper.MakeAuthorization();
            AccountService service = APIService.getAccountService();
            RequestObj<CustomersJson> requestObj = new RequestObj<>();
            requestObj.setData(item);
            Call<ResponseObj<CustomersJson>> call = service.registAccountCheckDeviceId(strAuthorization, requestObj);
            call.enqueue(new Callback<ResponseObj<CustomersJson>>() {
                @Override
                public void onResponse(Call<ResponseObj<CustomersJson>> call, Response<ResponseObj<CustomersJson>> response) {
                    if (response.isSuccessful()) {
                        ResponseObj<CustomersJson> responseObj = response.body();
                        if (responseObj.getStatus() == 1) {
                            // OK
                            CustomersJson customersJson = responseObj.getData();
                            // save Preference
                            PreferenceUtility.saveUser(LoginActivity.this, new Gson().toJson(customersJson));
                            Toast.makeText(LoginActivity.this, responseObj.getMessage(), Toast.LENGTH_SHORT).show();

                            // back to the calling screen
                            if (intentReturn != null) {
                                startActivity(intentReturn);
                                finish();
                            }


                        } else {
                            // customize error
                            Toast.makeText(LoginActivity.this, responseObj.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // No
                        Log.d("BBB", response.message());
                    }
                }

                // As in forgotPass, a failed registration request is only logged, with no toast.
                @Override
                public void onFailure(Call<ResponseObj<CustomersJson>> call, Throwable t) {
                    // Error
                    Log.d("BBB", t.toString());
                }
            });
        } else {
            Toast.makeText(this, getResources().getString(R.string.msg_no_internet), Toast.LENGTH_LONG).show();
        }
        //endregion
    }
}
