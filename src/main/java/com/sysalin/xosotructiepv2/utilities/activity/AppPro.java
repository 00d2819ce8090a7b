/*
 * Shows whether this device still sees ads or has paid to remove them, and starts the SMS that
 * pays. onCreate wires the buy and home buttons and draws the state from stored preferences
 * straight away. onResume runs AsyncAdsGetinfo and redraws through bindStatus when that task
 * completes. bindStatus and sendSMS read the same SMS content and number preferences, so the
 * guide, the button and the message agree.
 */
package com.sysalin.xosotructiepv2.utilities.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;
import com.sysalin.xosotructiepv2.xstt.async.AsyncAdsGetinfo;

/**
 * The app without ads: whether this device still sees ads (thamkhaoxs_ADS_FLAG 1) or has paid until
 * thamkhaoxs_ADS_EXPIRE_DATE, and the SMS that pays for it (thamkhaoxs_ADS_SMS_CONTENT to
 * thamkhaoxs_ADS_SMS_NUMBER). The server decides the state: each time the screen shows, it is read
 * again from the ads service (AsyncAdsGetinfo).
 */
public class AppPro extends Activity {
	private TextView lblProStatus;
	private TextView lblProGuide;
	private Button btnBuy;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.apppro);
		lblProStatus = (TextView) findViewById(R.id.lblProStatus);
		lblProGuide = (TextView) findViewById(R.id.lblProGuide);
		btnBuy = (Button) findViewById(R.id.btnBuy);
		btnBuy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendSMS();
			}
		});
		ImageView homeBtn = (ImageView) findViewById(R.id.homeLogo);
		homeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flags together clear any activities above an existing main screen, and
				// finish removes this screen from the back stack.
				Intent intent = new Intent(AppPro.this, MainNewActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
		// Drawing from the stored values here keeps the screen filled before the ads service
		// answers in onResume.
		bindStatus();
	}

	@Override
	protected void onResume() {
		super.onResume();
		new AsyncAdsGetinfo() {
			@Override
			protected void completeTask() {
				bindStatus();
			}
		}.execute(new Context[]{this});
	}

	private void bindStatus() {
		String smsContent = PreferenceUtility.readString(this, "thamkhaoxs_ADS_SMS_CONTENT", "");
		String smsNumber = PreferenceUtility.readString(this, "thamkhaoxs_ADS_SMS_NUMBER", "");
		// The default 1 treats a device with no stored flag as still seeing ads, so the buy button
		// is offered. Any other value, such as 0, shows the paid text with the stored expiry date
		// instead.
		if (PreferenceUtility.readInteger(this, "thamkhaoxs_ADS_FLAG", 1) == 1) {
			lblProStatus.setText(getString(R.string.AppPro_Free));
			lblProGuide.setText(Html.fromHtml(getString(R.string.AppPro_Guide, smsContent, smsNumber)));
			// The guide is shown only when both values are non-empty. For example, a stored number
			// with an empty content hides the guide while the buy button stays visible.
			lblProGuide.setVisibility(smsContent.length() > 0 && smsNumber.length() > 0 ? View.VISIBLE : View.GONE);
			btnBuy.setVisibility(View.VISIBLE);
		} else {
			lblProStatus.setText(getString(R.string.AppPro_Paid, PreferenceUtility.readString(this, "thamkhaoxs_ADS_EXPIRE_DATE", "")));
			lblProGuide.setVisibility(View.GONE);
			btnBuy.setVisibility(View.GONE);
		}
	}

	/** Opens the SMS app with the payment message; without the service's SMS details it only says so. */
	private void sendSMS() {
		String smsContent = PreferenceUtility.readString(this, "thamkhaoxs_ADS_SMS_CONTENT", "");
		String smsNumber = PreferenceUtility.readString(this, "thamkhaoxs_ADS_SMS_NUMBER", "");
		if (smsContent.length() == 0 || smsNumber.length() == 0) {
			Toast.makeText(this, getString(R.string.connect_err), Toast.LENGTH_LONG).show();
			return;
		}
		// A SENDTO intent with an sms: URI opens a messaging app's compose screen addressed to the
		// number, and sms_body fills in the payment text.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("sms", smsNumber, null))
				.putExtra("sms_body", smsContent).putExtra("exit_on_sent", true);
		startActivity(intent);
	}
}
