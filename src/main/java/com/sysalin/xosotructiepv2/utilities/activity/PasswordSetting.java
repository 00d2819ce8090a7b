/*
 * A settings screen for the app passcode. It has a checkbox that turns the lock on or off, a link
 * to change the code and a picker for the auto-lock delay. Turning the lock on with no stored
 * code, and changing the code, both hand off to PassWordAdd with status "0" or "2". Turning it off
 * erases the stored code and the flag directly. The auto-lock choice is kept as an option index
 * under "AUTO_LOCK_VALUE".
 */
package com.sysalin.xosotructiepv2.utilities.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.R;

public class PasswordSetting extends Activity {
	private CheckBox setPassword;
	private TextView pass_change, auto_lock;
	private int checkPass;
	private int autoLockValue = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lottery_setting_password);
		
		setPassword = (CheckBox) findViewById(R.id.chkAndroid);
		pass_change = (TextView) findViewById(R.id.pass_change);
		auto_lock = (TextView) findViewById(R.id.auto_lock);
		
		// The checkbox state is read from SET_PASSWORD only here in onCreate, not refreshed later.
		checkPass = PreferenceUtility.readInteger(this, "SET_PASSWORD", 0);
		
		if(checkPass == 1)
		{
			setPassword.setChecked(true);
		}
		else
		{
			setPassword.setChecked(false);
		}
		
		setPassword.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// By the time onClick runs, isChecked already reports the state after this click.
				boolean on = ((CheckBox) v).isChecked();
	            if (on) {
	            	
	            	String passcode = PreferenceUtility.readString(PasswordSetting.this, "PASSWORD_VALUE", "");
	            	
	            	// Setup starts only when no code is stored; if one exists, ticking the box
	            	// writes nothing.
	            	if(passcode.length() <= 0){
		            	Intent i = new Intent(PasswordSetting.this, PassWordAdd.class);
		            	i.putExtra("status", "0");
		            	startActivityForResult(i, 1);
	            	}
	            } 
	            else {
	            	// Unticking clears both the code and the flag, so turning the lock on again
	            	// runs the full entry and confirm flow.
	            	PreferenceUtility.writeString(PasswordSetting.this, "PASSWORD_VALUE", "");
	            	PreferenceUtility.writeInteger(PasswordSetting.this, "SET_PASSWORD", 0);
	            }
			}
		});
		
		pass_change.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String passcode = PreferenceUtility.readString(PasswordSetting.this, "PASSWORD_VALUE", "");
				// A change needs an existing code, because mode "2" first verifies the old one.
				// This screen finishes so the change flow replaces it.
				if(passcode.length() > 0){
					Intent i = new Intent(PasswordSetting.this, PassWordAdd.class);
	            	i.putExtra("status", "2");
	            	startActivityForResult(i, 1);
					finish();
				}
				else
					Toast.makeText(PasswordSetting.this, "Chưa có mật khẩu!", Toast.LENGTH_LONG).show();
			}
		});
		
		auto_lock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The stored value is the option index, 0 to 4, in this array's order; for example
				// "10 giây" is stored as 2.
				final CharSequence[] options = {"Ngay", "5 giây", "10 giây", "15 giây", "30 giây"};
				
				int checked = PreferenceUtility.readInteger(PasswordSetting.this, "AUTO_LOCK_VALUE", 0);
				// start from the stored choice so OK without a new selection keeps it
				autoLockValue = checked;
				
				AlertDialog.Builder builder4 = new AlertDialog.Builder(PasswordSetting.this);
				builder4.setTitle(getResources().getString(R.string.inform_new_msg_txt));

				builder4.setSingleChoiceItems(options, checked,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int item) {
								// A tap only updates the field. It reaches preferences on OK, so
								// Cancel leaves the stored index unchanged.
								autoLockValue = item;
							}
				}).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {
	                	PreferenceUtility.writeInteger(PasswordSetting.this, "AUTO_LOCK_VALUE", autoLockValue);
	                }
	            }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {
	                    dialog.dismiss();
	                }
	            });
				builder4.show();
			}
		});
	}
}
