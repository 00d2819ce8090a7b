/*
 * Runs a four-digit keypad screen whose behavior depends on the "status" extra it is started with.
 * In mode "0" it stores the entered code and relaunches itself in mode "1" to confirm it. Mode "1"
 * compares the entry with the stored code and sets the SET_PASSWORD flag, mode "2" checks the old
 * code before relaunching in mode "3", mode "3" overwrites the stored code, and mode "4" unlocks
 * into MainActivity. Digits build up in passCode while four ImageViews show how many have been
 * typed, and the fourth digit triggers the action for the current mode. The code and flag live in
 * preferences under PASSWORD_VALUE and SET_PASSWORD, which the settings screen also reads and
 * writes.
 */
package com.sysalin.xosotructiepv2.activities.utils;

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

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.MainActivity;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

/**
 * One click listener serves every key, and onClick dispatches on the view id.
 */
public class PassWordAdd extends Activity  implements View.OnClickListener{

    private Button btn0,btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9,btnCancel;
    private ImageButton btnBack;
    private TextView mstTitle;

    private ImageView imgPasscode1,imgPasscode2,imgPasscode3,imgPasscode4;
    /**
     * Holds the digits typed so far, at most four characters; its length also decides which dot to
     * show or hide.
     */
    private String passCode="";
    /**
     * Holds the mode string from the "status" extra; onCreate calls equals on it, so the extra has
     * to be present.
     */
    private String status="";
    /**
     * Counts wrong unlock attempts in mode "4"; the count lasts only as long as this instance.
     */
    private int incorrectPass;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setting_passcode_add);

        // getExtras and getString are used with no null checks, so every caller passes "status".
        Bundle bd=super.getIntent().getExtras();
        status=bd.getString("status");
        incorrectPass=0;
        btn1=(Button) findViewById(R.id.btnKey1);
        btn2=(Button) findViewById(R.id.btnKey2);
        btn3=(Button) findViewById(R.id.btnKey3);
        btn4=(Button) findViewById(R.id.btnKey4);
        btn5=(Button) findViewById(R.id.btnKey5);
        btn6=(Button) findViewById(R.id.btnKey6);
        btn7=(Button) findViewById(R.id.btnKey7);
        btn8=(Button) findViewById(R.id.btnKey8);
        btn9=(Button) findViewById(R.id.btnKey9);
        btn0=(Button) findViewById(R.id.btnKey0);
        btnBack=(ImageButton) findViewById(R.id.btnKeyBack);
        btnCancel=(Button) findViewById(R.id.canCel);

        imgPasscode1=(ImageView) findViewById(R.id.imgPasscode1);
        imgPasscode2=(ImageView) findViewById(R.id.imgPasscode2);
        imgPasscode3=(ImageView) findViewById(R.id.imgPasscode3);
        imgPasscode4=(ImageView) findViewById(R.id.imgPasscode4);

        mstTitle=(TextView)findViewById(R.id.txtNotePasscode);

        //Register click listeners for the 4-digit passcode keypad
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

        // Only modes 1 to 3 change the prompt; modes 0 and 4 keep the layout's default text.
        if(status.equals("1"))
        {
            mstTitle.setText("Nhập lại mật khẩu");
        }
        else if(status.equals("2"))
        {
            mstTitle.setText("Nhập lại mật khẩu cũ");
        }
        else if(status.equals("3"))
        {
            mstTitle.setText("Nhập mật khẩu mới");
        }
    }

    public void onClick(View v) {
        // The length is captured before any change, so the inner switch acts on the slot the new
        // digit will fill.
        int pLenth=passCode.length();
        switch (v.getId()) {
            case R.id.btnKey1:
            case R.id.btnKey2:
            case R.id.btnKey3:
            case R.id.btnKey4:
            case R.id.btnKey5:
            case R.id.btnKey6:
            case R.id.btnKey7:
            case R.id.btnKey8:
            case R.id.btnKey9:
            case R.id.btnKey0:
                // At lengths 0 to 3 this shows the matching dot and appends the button label. For
                // example, after "1", "2" and "3" the length is 3, so the next digit fills slot
                // four and runs the mode's action. At length 4 or more the default branch ignores
                // the key.
                switch(pLenth){
                    case 0:
                        imgPasscode1.setVisibility(View.VISIBLE);
                        passCode+=((Button)v).getText();
                        break;
                    case 1:
                        imgPasscode2.setVisibility(View.VISIBLE);
                        passCode+=((Button)v).getText();
                        break;
                    case 2:
                        imgPasscode3.setVisibility(View.VISIBLE);
                        passCode+=((Button)v).getText();
                        break;
                    case 3:
                        imgPasscode4.setVisibility(View.VISIBLE);
                        passCode+=((Button)v).getText();
                        if(status.equals("0"))
                        {
                            // The first entry is stored at once, and a fresh instance in mode "1"
                            // asks for it again; this instance finishes so Back does not return to
                            // it.
                            PreferenceUtility.writeString(this, "PASSWORD_VALUE", passCode);
                            Intent intent = new Intent(PassWordAdd.this, PassWordAdd.class);
                            intent.putExtra("status", "1");
                            startActivityForResult(intent, 1);
                            finish();
                        }
                        else if(status.equals("1"))
                        {
                            // The confirmation reads the code that the mode "0" instance wrote;
                            // the empty default never equals a four-digit entry.
                            String pc=PreferenceUtility.readString(this, "PASSWORD_VALUE", "");
                            if(passCode.equals(pc))
                            {
                                PreferenceUtility.writeInteger(this, "SET_PASSWORD", 1);
                                finish();
                            }
                            else
                            {
                                // On a mismatch the flag is cleared, but passCode and the dots are
                                // left as they are.
                                PreferenceUtility.writeInteger(this, "SET_PASSWORD", 0);
                                Toast.makeText(this, "Mật khẩu không khớp", Toast.LENGTH_LONG).show();
                            }
                        }
                        else if(status.equals("2"))
                        {
                            String pc=PreferenceUtility.readString(this, "PASSWORD_VALUE", "");
                            if(passCode.equals(pc))
                            {
                                // A correct old code hands over to a new instance in mode "3",
                                // which writes the replacement without any further check.
                                Intent intent = new Intent(PassWordAdd.this, PassWordAdd.class);
                                intent.putExtra("status", "3");
                                startActivityForResult(intent, 1);
                                finish();
                            }
                            else
                            {
                                Toast.makeText(this, "Mật khẩu không đúng", Toast.LENGTH_LONG).show();
                            }
                        }
                        else if(status.equals("3"))
                        {
                            // This replaces the stored code directly and leaves SET_PASSWORD as it
                            // was.
                            PreferenceUtility.writeString(this, "PASSWORD_VALUE", passCode);
                            Toast.makeText(this, "Đổi mật khẩu thành công", Toast.LENGTH_LONG).show();
                            finish();
                        }
                        else if(status.equals("4"))
                        {
                            String pc=PreferenceUtility.readString(this, "PASSWORD_VALUE", "");
                            if(passCode.equals(pc))
                            {
                                Intent login = new Intent(this,MainActivity.class);
                                // These flags start MainActivity as the root of a new task, which
                                // removes the lock screen and everything below it from the back
                                // stack.
                                login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(login);
                                finish();
                            }
                            else
                            {
                                // From the third wrong attempt on (incorrectPass reaching 3), the
                                // toast switches to the longer message with contact help.
                                incorrectPass++;
                                String mst="Mật khẩu không đúng!";
                                if(incorrectPass>2) mst="Mật khẩu không đúng. Vui lòng liên hệ 0900.000.000 để được trợ giúp";
                                Toast.makeText(this,mst, Toast.LENGTH_LONG).show();

                                // Hides all dots and empties the buffer so the user can retry from
                                // the first digit.
                                imgPasscode1.setVisibility(View.GONE);
                                imgPasscode2.setVisibility(View.GONE);
                                imgPasscode3.setVisibility(View.GONE);
                                imgPasscode4.setVisibility(View.GONE);
                                passCode="";
                            }
                        }

                        break;
                    default:
                        break;
                }

                break;
            case R.id.btnKeyBack:
                if(pLenth>0)
                {
                    // Drops the last digit; at length 0 nothing is removed.
                    passCode=passCode.substring(0, pLenth-1);
                }

                // Hides the dot for the slot that was just freed; for example, a length of 2 after
                // deletion hides the third dot.
                switch(passCode.length()){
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
                break;
            // Cancel closes the screen without saving anything.
            case R.id.canCel:
                finish();
                break;
        }
    }

}
