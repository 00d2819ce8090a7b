/*
 * Lets the user top up with a scratch card through two network round trips, each run as an
 * AsyncTask. On creation it loads the card issuers into the spinner; the Charge button later sends
 * the chosen issuer with the serial and code. The issuer list is kept in l_CardIssuers in the same
 * order as the spinner's items, so the selected position indexes straight into it. Each task shows
 * a ProgressDialog while it runs and dismisses it before handling the answer. The charging task
 * reports the server's message in an alert.
 */
package com.sysalin.xosotructiepv2.charging.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.torberel.libpayment.objects.base.CardChargingJson;
import com.torberel.libpayment.objects.base.CardChargingRes;
import com.torberel.libpayment.objects.base.CardIssuersJson;
import com.torberel.libpayment.objects.imp.CardChargingJsonImp;
import com.torberel.libpayment.objects.imp.CardIssuersJsonImp;
import com.torberel.libutility.StringUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;

import java.util.ArrayList;

/**
 * Tops up the account's balance with a phone scratch card: the networks whose cards the service
 * takes (CardIssuersJsonImp), the card's serial and code, and the charging service's answer
 * (CardChargingJsonImp). Opened from Accounts.
 */
public class lottery_cardcharging extends Activity {
	private Spinner spnCardIssuer;
	private EditText txtCardSerial;
	private EditText txtCardCode;
	/**
	 * Starts empty, so charge() refuses to send before the issuer task finishes. It is replaced
	 * wholesale by that task's result.
	 */
	private ArrayList<CardIssuersJson> l_CardIssuers = new ArrayList<CardIssuersJson>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android requires window features to be
		// requested before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lottery_cardcharging);

		spnCardIssuer = (Spinner) findViewById(R.id.spnCardIssuer);
		txtCardSerial = (EditText) findViewById(R.id.txtCardSerial);
		txtCardCode = (EditText) findViewById(R.id.txtCardCode);
		Button btnCharge = (Button) findViewById(R.id.btnCharge);
		btnCharge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				charge();
			}
		});
		ImageView homeBtn = (ImageView) findViewById(R.id.homeLogo);
		homeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(lottery_cardcharging.this, MainNewActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});

		// With no network the issuer list is never fetched and stays empty, so every later Charge
		// press shows the connection error.
		if (DeviceUtility.checkNetworkEnable(this, true)) {
			new AsyncGetCardIssuers(new ProgressDialog(this)).execute();
		} else {
			makeToast(getString(R.string.msgCheckNetworkConnect));
		}
	}

	private void makeToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	/** Sends the card once the network list has loaded and both fields are filled. */
	private void charge() {
		String serial = txtCardSerial.getText().toString().trim();
		String code = txtCardCode.getText().toString().trim();
		// An empty list means the issuers did not load, so no issuer id could be picked.
		if (l_CardIssuers.size() <= 0) {
			makeToast(getString(R.string.connect_err));
		} else if (serial.length() == 0 || code.length() == 0) {
			makeToast(getString(R.string.CardCharging_Input_Required));
		} else {
			CardChargingJson card = new CardChargingJson();
			// The account id is stored as text under thamkhaoxs_account_id and parsed here. When
			// nothing is stored, the default "0" yields customer 0.
			card.setCustomerId(Integer.valueOf(PreferenceUtility.readString(this, "thamkhaoxs_account_id", "0")));
			card.setIdentifier(DeviceUtility.getClientIdentifier(this));
			// Spinner position i maps to l_CardIssuers.get(i) because the adapter's names were
			// built from that list in the same order.
			card.setCardIssuerId(l_CardIssuers.get(spnCardIssuer.getSelectedItemPosition()).getCardIssuerId());
			card.setCardSerial(serial);
			card.setCardCode(code);
			// A fresh task and dialog are made for each press, since an AsyncTask instance can be
			// executed only once.
			new AsyncCardCharging(new ProgressDialog(this), card).execute();
		}
	}

	private class AsyncGetCardIssuers extends AsyncTask<Void, Void, ArrayList<CardIssuersJson>> {
		private ProgressDialog dialog;

		AsyncGetCardIssuers(ProgressDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		protected void onPreExecute() {
			dialog.setMessage(getString(R.string.msgloading));
			dialog.show();
		}

		@Override
		protected ArrayList<CardIssuersJson> doInBackground(Void... params) {
			// Runs off the UI thread, so the blocking network request stays out of the view code.
			return CardIssuersJsonImp.GetList(lottery_cardcharging.this, Config.CARDCHARING_SERVICES_HOSTDOMAIN(),
					Util.CopyFromConfigToJsonRequest(lottery_cardcharging.this));
		}

		@Override
		protected void onPostExecute(ArrayList<CardIssuersJson> result) {
			if (dialog.isShowing())
				dialog.dismiss();
			// Assigned before the size check, so an empty answer also leaves charge() refusing to
			// send.
			l_CardIssuers = result;
			if (result.size() <= 0) {
				makeToast(getString(R.string.connect_err));
				return;
			}
			ArrayList<String> names = new ArrayList<String>();
			for (CardIssuersJson issuer : result)
				names.add(issuer.getCardIssuerName());
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(lottery_cardcharging.this,
					R.layout.spinner_custom_textcolor, names);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spnCardIssuer.setAdapter(adapter);
		}
	}

	private class AsyncCardCharging extends AsyncTask<Void, Void, CardChargingRes> {
		private ProgressDialog dialog;
		private CardChargingJson card;

		AsyncCardCharging(ProgressDialog dialog, CardChargingJson card) {
			this.dialog = dialog;
			this.card = card;
		}

		@Override
		protected void onPreExecute() {
			dialog.setMessage(getString(R.string.account_please_wait));
			dialog.show();
		}

		@Override
		protected CardChargingRes doInBackground(Void... params) {
			return CardChargingJsonImp.CardCharging(lottery_cardcharging.this, Config.CARDCHARING_SERVICES_HOSTDOMAIN(), card);
		}

		@Override
		protected void onPostExecute(CardChargingRes result) {
			if (dialog.isShowing())
				dialog.dismiss();
			// Status 1: the card was charged; its fields are cleared for the next card.
			if (result.getStatus() == 1) {
				txtCardSerial.setText("");
				txtCardCode.setText("");
			}
			// Shown for every status. A blank server message falls back to the generic connection
			// error, so the user always sees some text.
			new AlertDialog.Builder(lottery_cardcharging.this)
					.setTitle(getString(R.string.ThongBao))
					.setMessage(StringUtility.isBlank(result.getMessage()) ? getString(R.string.connect_err) : result.getMessage())
					.setPositiveButton(android.R.string.ok, null)
					.show();
		}
	}
}
