/*
 * A four-digit passcode keypad whose behaviour depends on the "status" extra. "0" stores a first
 * entry and reopens itself to confirm it. "1" checks the confirmation and sets the SET_PASSWORD
 * flag. "2" checks the old code before reopening itself in mode "3", which saves a new code. "4"
 * unlocks the app into the main screen. onClick builds passCode one digit at a time and shows one
 * dot image per digit, and the mode only acts when the fourth digit arrives. The code and the flag
 * are kept through PreferenceUtility under "PASSWORD_VALUE" and "SET_PASSWORD".
 */
package com.sysalin.xosotructiepv2.utilities.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;

public class PassWordAdd extends Activity implements View.OnClickListener {
	private Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn0, btnCancel;
	private ImageButton btnBack;
	/**
	 * Digits typed so far, zero to four characters. Its length picks which dot image is shown or
	 * hidden next.
	 */
	private String passCode="";
	private ImageView imgPasscode1, imgPasscode2, imgPasscode3, imgPasscode4;
	private TextView mstTitle;
	private String status = "";
	/**
	 * Failed unlock attempts in mode "4". It is reset to 0 in each onCreate, so it counts only
	 * within this activity instance.
	 */
	private int incorrectPass;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting_passcode_add);
		
		Intent i = super.getIntent();
		status = i.getExtras().getString("status");
		incorrectPass = 0;
		
		btn1 = (Button) findViewById(R.id.btnKey1);
		btn2 = (Button) findViewById(R.id.btnKey2);
		btn3 = (Button) findViewById(R.id.btnKey3);
		btn4 = (Button) findViewById(R.id.btnKey4);
		btn5 = (Button) findViewById(R.id.btnKey5);
		btn6 = (Button) findViewById(R.id.btnKey6);
		btn7 = (Button) findViewById(R.id.btnKey7);
		btn8 = (Button) findViewById(R.id.btnKey8);
		btn9 = (Button) findViewById(R.id.btnKey9);
		btn0 = (Button) findViewById(R.id.btnKey0);
		btnBack = (ImageButton) findViewById(R.id.btnKeyBack);
		btnCancel = (Button) findViewById(R.id.canCel);
		
		imgPasscode1 = (ImageView) findViewById(R.id.imgPasscode1);
		imgPasscode2 = (ImageView) findViewById(R.id.imgPasscode2);
		imgPasscode3 = (ImageView) findViewById(R.id.imgPasscode3);
		imgPasscode4 = (ImageView) findViewById(R.id.imgPasscode4);
		
		mstTitle = (TextView) findViewById(R.id.txtNotePasscode);
		
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		btn4.setOnClickListener(this);
		btn5.setOnClickListener(this);
		btn6.setOnClickListener(this);
		btn7.setOnClickListener(this);
		btn8.setOnClickListener(this);
		btn9.setOnClickListener(this);
		btn0.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		btnCancel.setOnClickListener(this);

		// Only modes "1" to "3" replace the title; modes "0" and "4" keep the layout's own text.
		if (status.equals("1"))
		{
			mstTitle.setText("Nhập lại mật khẩu");
		}
		else if(status.equals("2")) 
		{
			mstTitle.setText("Nhập lại mật cũ");
		}
		else if(status.equals("3"))
		{
			mstTitle.setText("Nhập lại mật mới");
		}		
	}
	
	@Override
	public void onClick(View v) {
		// The length is taken before any change, so the input switch picks the slot being filled,
		// not the one after it.
		int passLength = passCode.length();
		// check cancel.
		if(v.getId() == R.id.canCel)
		{
			finish();
		}
		else{
			// keybackSpace.
			if(v.getId() == R.id.btnKeyBack)
			{
				if(passLength > 0)
				{
					// An empty code stays empty, so backspace on nothing removes no digit.
					passCode = passCode.substring(0, passLength - 1);
				}
				
				// After the removal, the new length equals the index of the dot to hide. For
				// example, "123" becomes "12", length 2, which hides imgPasscode3.
				switch (passCode.length()) {
				case 0:
					imgPasscode1.setVisibility(View.GONE);
					break;
				case 1:
					imgPasscode2.setVisibility(View.GONE);
					break;
				case 2:
					imgPasscode3.setVisibility(View.GONE);
					break;
				case 3:
					imgPasscode4.setVisibility(View.GONE);
					break;
				}	
			}
			else{
			// input value.
				switch (passLength) {
				// Each case shows dot number passLength + 1. Once passLength is already 4, no case
				// matches and further digit presses are ignored until backspace shortens the code.
				case 0:
					imgPasscode1.setVisibility(View.VISIBLE);
					// The digit is taken from the button's label, so each key's text must be
					// exactly its digit.
					passCode += ((Button)v).getText();
					break;
				case 1:
					imgPasscode2.setVisibility(View.VISIBLE);
					passCode += ((Button)v).getText();
					break;
				case 2:
					imgPasscode3.setVisibility(View.VISIBLE);
					passCode += ((Button)v).getText();
					break;
				case 3:
					imgPasscode4.setVisibility(View.VISIBLE);
					passCode += ((Button)v).getText();
					
					// The fourth digit completes the code, and from here the status alone decides
					// what happens.
					if(status.equals("0"))
					{
						// The first entry is stored at once, then a new instance in mode "1" asks
						// for it again to compare.
						PreferenceUtility.writeString(this, "PASSWORD_VALUE", passCode);
						Intent i = new Intent(this, PassWordAdd.class);
						i.putExtra("status", "1");
						startActivityForResult(i, 1);
						finish();
					}
					else 
						if(status.equals("1")){
							// If nothing is stored, the default "" can never equal a four-digit
							// code, so confirmation fails.
							if(passCode.equals(PreferenceUtility.readString(this, "PASSWORD_VALUE", "")))
							{
								PreferenceUtility.writeInteger(this, "SET_PASSWORD", 1);
								finish();
							}
							else
							{
								PreferenceUtility.writeInteger(this, "SET_PASSWORD", 0);
								Toast.makeText(this, "Mật khẩu không khớp", Toast.LENGTH_LONG).show();
							}
						}
						else if(status.equals("2")){
							if(passCode.equals(PreferenceUtility.readString(this, "PASSWORD_VALUE", "")))
							{
								// Only after the old code matches does the flow move on to mode
								// "3" to take the new one.
								Intent i = new Intent(this, PassWordAdd.class);
								i.putExtra("status", "3");
								startActivityForResult(i, 1);
								finish();
							}
							else
								Toast.makeText(this, "Mật khẩu không đúng", Toast.LENGTH_LONG).show();
						}
						else if(status.equals("3"))
						{
							// Mode "3" overwrites the stored code with no second confirmation
							// entry.
							PreferenceUtility.writeString(this, "PASSWORD_VALUE", passCode);
							Toast.makeText(this, "Đổi mật khẩu thành công", Toast.LENGTH_LONG).show();
							finish();
						}
						else if(status.equals("4"))
						{
							if(passCode.equals(PreferenceUtility.readString(this, "PASSWORD_VALUE", "")))
							{
								// The flags clear the task, so the main screen becomes the new
								// root and this keypad is not left behind it.
								Intent i = new Intent(this, MainNewActivity.class);
								i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								startActivity(i);
								finish();
							}
							else
							{
								incorrectPass ++;
								String msg = "Mật khẩu không đúng!";
								// From the third failure on (incorrectPass 3 and above) a longer
								// message replaces the short one.
								if(incorrectPass > 2)
									msg = "Mật khẩu không đúng. Vui lòng liên hệ 0123.456.789 để được trợ giúp";
								Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
								// All dots are hidden and passCode is emptied so the next attempt
								// starts from the first digit.
								imgPasscode1.setVisibility(View.GONE);
								imgPasscode2.setVisibility(View.GONE);
								imgPasscode3.setVisibility(View.GONE);
								imgPasscode4.setVisibility(View.GONE);
								passCode = "";
							}
						}
					break;
				}	
			}
		}
	}
}
