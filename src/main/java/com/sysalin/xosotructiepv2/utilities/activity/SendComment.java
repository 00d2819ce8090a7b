/*
 * A feedback form with recipient, subject and message fields that posts a comment to a web
 * service. Send checks that all three fields are filled and that the network is up, then runs
 * ProgressTask. That task gathers the URL, the account id and the device id, and calls postComment
 * on a background thread. postComment returns either the server's reply or an error text, stored
 * in sendCommentRes. onPostExecute reads that field to choose the success or failure toast. The
 * home logo returns to the main screen with a cleared task.
 */
package com.sysalin.xosotructiepv2.utilities.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONStringer;

public class SendComment extends Activity {

	Button buttonSend;
	Button buttonClear;
	Button buttonExit;

	EditText textTo;
	EditText textSubject;
	EditText textMessage;
	/**
	 * Written by the background task and read in onPostExecute on the UI thread; it carries the
	 * result between them.
	 */
	private String sendCommentRes = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sendcomment);
		
		// Get references to all of the UI widgets
		buttonSend = (Button) findViewById(R.id.buttonSend);
		buttonClear = (Button) findViewById(R.id.buttonClear);
		buttonExit= (Button) findViewById(R.id.buttonExit);
		
		textTo = (EditText) findViewById(R.id.editTextTo);
		textSubject = (EditText) findViewById(R.id.editTextSubject);
		textMessage = (EditText) findViewById(R.id.editTextMessage);

		// Attach listeners to UI buttons
		buttonSend.setOnClickListener(btnListener);
		buttonClear.setOnClickListener(btnListener);
		buttonExit.setOnClickListener(btnListener);

		ImageView homeBtn = (ImageView) findViewById(R.id.homeLogo);
		
		homeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent newActivity=new Intent( SendComment.this, MainNewActivity.class);
				newActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(newActivity);
				finish();
			}
		});
	}

	private View.OnClickListener btnListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.buttonSend:
				// Get Email Recipient and Subject and Message from UI
				String email = textTo.getText().toString();
				String subject = textSubject.getText().toString();
				String message = textMessage.getText().toString();

				// Every field must be non-empty. A single blank field shows the input prompt and
				// sends nothing.
				if (email.length() >= 1 && subject.length() >= 1 && message.length() >= 1) {
					boolean checkNet = DeviceUtility.checkNetworkEnable(SendComment.this, false);
					if(checkNet){
						// The dialog is built here and handed to the task, which shows it in
						// onPreExecute and dismisses it when done.
						ProgressDialog progress = new ProgressDialog(SendComment.this);
						// The three field values are passed to the background task as
						// arguments.
						new ProgressTask(progress).execute(email, subject, message);
					}else{
						Toast.makeText(getBaseContext(), getString(R.string.msgCheckNetworkConnect), Toast.LENGTH_LONG).show();
					}
				}
				else{
					Toast.makeText(getBaseContext(), getResources().getString(R.string.input_info_txt), Toast.LENGTH_LONG).show();
				}
				
				
				break;
			case R.id.buttonClear:
				// Clear empties only the message; the recipient and subject are kept.
				textMessage.setText("");
				break;
			case R.id.buttonExit:
				finish();
				break;
			default:
				// Reached only if this listener is attached to a view other than the three
				// buttons.
				Toast.makeText(getBaseContext(), R.string.text_invalid_chosen, Toast.LENGTH_LONG).show();
				break;
			}
		}
	};	
	
	/**
	 * Blocking network call, so it runs from doInBackground. It returns the response body on HTTP
	 * 200, or a localized error text otherwise.
	 */
	public String postComment(String ApplicationId, String Contents, String Email, String Identifier, String PlatformId, String Title, String url)
	{
		String str;
		try {
			StringBuilder builder = new StringBuilder();
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(url);
			// The body is {"mCommentsJson":{...}} with the six keys inside. ApplicationId is sent
			// as a fixed literal.
			JSONStringer mArDisJson = new JSONStringer().object().key("mCommentsJson").object().key("ApplicationId")
																.value("livexoso")
																.key("Contents")
																.value(Contents)
																.key("Email")
																.value(Email)
																.key("PlatformId")
																.value(PlatformId)
																.key("Title")
																.value(Title)
																.key("Identifier")
																.value(Identifier)
																.endObject().endObject();
			// The JSON is encoded as UTF-8, matching the application/json content type set below.
			StringEntity se = new StringEntity(mArDisJson.toString(),"UTF-8");
			httpPost.setEntity(se);
			httpPost.setHeader("Accept", "application/json");
			httpPost.setHeader("Content-type","application/json");

			HttpResponse httpRes = httpClient.execute(httpPost);

			// Only status 200 reads the body. Its lines are joined with no separator, so "a\nb"
			// becomes "ab". Any other status returns the error text with the code appended, for
			// example the text followed by "404".
			if (httpRes.getStatusLine().getStatusCode() == 200)
			{
				HttpEntity entity = httpRes.getEntity();
				InputStream content = entity.getContent();
				BufferedReader reader = new BufferedReader(new InputStreamReader(content), 8192);
				String line;
				while ((line = reader.readLine()) != null) {
					builder.append(line);
				}
				str = builder.toString();
			}
			else 
				str = getResources().getString(R.string.error_sendcomment_txt) +  httpRes.getStatusLine().getStatusCode();
		} catch (Exception ex) {
			ex.printStackTrace();
			// Any exception while building, sending or reading gives the error text without a
			// status code.
			str = getResources().getString(R.string.error_sendcomment_txt);
		}
		return str;
	}
	
	/**
	 * Shows a progress dialog, posts the comment off the UI thread, then reports the outcome with
	 * a toast.
	 */
	private class ProgressTask extends AsyncTask<String, Void, Boolean> {
		private ProgressDialog dialog;

		public ProgressTask(ProgressDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		protected void onPreExecute() {
			try {
				this.dialog.setMessage(getString(R.string.msgloading));
				dialog.show();
			} catch (Exception e) {
				Log.i("error", "error show");
			}
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			try {
				if (dialog.isShowing()) {
					dialog.dismiss();
					dialog = null;
				}
			} catch (Exception e) {
				Log.i("error", "error dissmis");
			}
			
			// The outcome depends on whether the response contains "Success", not on the Boolean
			// from doInBackground. Error texts from postComment count as failure unless they
			// contain that word.
			if(sendCommentRes.contains("Success"))
				Toast.makeText(getBaseContext(), getString(R.string.Send_Comment_Success), Toast.LENGTH_LONG).show();
			else 
				Toast.makeText(getBaseContext(), getString(R.string.Send_Comment_Fail), Toast.LENGTH_LONG).show();
		}

		@Override
		protected Boolean doInBackground(final String... args) {
			try {
				String URL = Config.COMMENT_INSERT();
				// The account id defaults to "0" when none is saved, and is passed as
				// postComment's ApplicationId argument.
				String acc = PreferenceUtility.readString(SendComment.this, "thamkhaoxs_account_id", "0");
				String Identifier = Settings.System.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
				
				String email = args[0];
				String subject = args[1];
				String message = args[2];
				
				// The args order matches execute(email, subject, message) in the click handler.
				sendCommentRes = postComment(acc, message, email, Identifier,
						getString(R.string.platform_id), subject, URL);
				return true;
			} catch (Exception e) {
				Log.e("l_ExchangeRate", "error", e);
				return false;
			}
		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}
	}
	
}
