/*
 * Provides the settings screen for the passcode lock, using the same preference keys as
 * PassWordAdd. The checkbox mirrors SET_PASSWORD. Checking it with no stored code launches
 * PassWordAdd in mode "0", and unchecking it clears both the code and the flag. The change link
 * starts mode "2" when a code exists, and the auto-lock link opens a five-option dialog whose
 * chosen index is saved as AUTO_LOCK_VALUE.
 */
package com.sysalin.xosotructiepv2.activities.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

public class PasswordSettingActivity extends BaseAppCompatActivity {

    private Toolbar toolbar ;
    private CheckBox setPassword;
    private TextView auto_lock,pass_change;
    /**
     * Holds the SET_PASSWORD value read once in onCreate; it is not re-read when PassWordAdd
     * returns.
     */
    private int checkPass;

    /**
     * Holds the selection while the auto-lock dialog is open; it is written to preferences only
     * when OK is pressed.
     */
    private int autoLockValue = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_password_setting);

        toolbar = (Toolbar) findViewById(R.id.toolbarLogin);
        TextView mTitle= toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        setPassword = (CheckBox) findViewById(R.id.chkAndroid);
        pass_change = (TextView) findViewById(R.id.pass_change);
        auto_lock = (TextView) findViewById(R.id.auto_lock);

        checkPass=PreferenceUtility.readInteger(this, "SET_PASSWORD", 0);
        // Only the value 1 counts as enabled; any other stored number leaves the box unchecked.
        if(checkPass==1) setPassword.setChecked(true); else setPassword.setChecked(false);

        setPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time the click listener runs, isChecked already reflects the new state.
                boolean on = ((CheckBox) v).isChecked();
                // If a code is already stored, checking the box launches nothing and writes
                // nothing, so the flag stays as PassWordAdd last set it.
                if (on) {
                    //No password stored yet: start creating one
                    if(PreferenceUtility.readString(PasswordSettingActivity.this, "PASSWORD_VALUE","").length() <= 0)
                    {
                        // Mode "0" stores the code and then relaunches in mode "1"; SET_PASSWORD
                        // becomes 1 only if the confirmation matches.
                        Intent intent = new Intent(PasswordSettingActivity.this, PassWordAdd.class);
                        intent.putExtra("status", "0");
                        startActivityForResult(intent, 1);
                    }
                } else {
                    //Remove the stored password and disable the lock
                    PreferenceUtility.writeString(PasswordSettingActivity.this, "PASSWORD_VALUE", "");
                    // Because the stored code becomes empty, the next check of the box goes
                    // through creation again.
                    PreferenceUtility.writeInteger(PasswordSettingActivity.this, "SET_PASSWORD", 0);
                }
            }
        });
        pass_change.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // An empty stored code means there is nothing to change, so a toast is shown
                // instead.
                if(PreferenceUtility.readString(PasswordSettingActivity.this, "PASSWORD_VALUE","").length()>0)
                {
                    Intent intent = new Intent(PasswordSettingActivity.this, PassWordAdd.class);
                    intent.putExtra("status", "2");
                    startActivityForResult(intent, 1);
                    // Finishing here means the settings screen is not on the back stack when the
                    // change flow ends.
                    finish();
                }
                else
                {
                    Toast.makeText(PasswordSettingActivity.this, "Chưa có mật khẩu!", Toast.LENGTH_LONG).show();
                }
            }
        });
        auto_lock.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Dialog item indexes 0 to 4 follow this array order, and the chosen index is what
                // AUTO_LOCK_VALUE stores; for example, picking "10 giây" saves 2.
                CharSequence[] list = {"Ngay",
                                        "5 giây",
                                        "10 giây",
                                        "15 giây",
                                        "30 giây"};

                // The saved index preselects the matching item; with nothing saved, index 0 is
                // checked.
                int lockType = PreferenceUtility.readInteger(PasswordSettingActivity.this, "AUTO_LOCK_VALUE",
                                0);
                autoLockValue = lockType;

                AlertDialog.Builder builder = new AlertDialog.Builder(PasswordSettingActivity.this);
                builder.setTitle(getResources().getString(R.string.inform_new_msg_txt));
                builder.setSingleChoiceItems(list, lockType, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int item) {

                                // autoLockValue is reset from lockType each time the dialog opens.
                                // Pressing OK without tapping keeps the saved choice.
                                autoLockValue = item;
                            }
                        })
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int item) {

                                // Saves the last tapped index, or the previously saved one if the
                                // user tapped nothing.
                                PreferenceUtility.writeInteger(PasswordSettingActivity.this, "AUTO_LOCK_VALUE", autoLockValue);
                            }
                        }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Cancel leaves the preference unchanged, and autoLockValue is
                                // reset the next time the dialog opens.
                                dialog.dismiss();
                            }
                        });

                builder.show();
            }
        });
    }


}
