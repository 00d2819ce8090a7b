/*
 * Receives push messages and push-registration callbacks through the GCM base service. Each
 * message with non-empty text is first rebroadcast with the "GCM_RECEIVED_ACTION" action, then
 * shown as a notification whose tap target depends on the notify type and app ID extras. On
 * registration the token is saved in preferences, and on unregistration the saved token is
 * cleared; in both cases the token and a status flag are sent to the server on a background task.
 */
package com.sysalin.xosotructiepv2.xstt;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import androidx.core.app.NotificationCompat;

import com.google.android.gcm.GCMBaseIntentService;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.account.activity.Account_Mail_Inbox;
import com.sysalin.xosotructiepv2.account.activity.Account_Mail_Inbox_FromForum;
import com.sysalin.xosotructiepv2.activities.accounts.MailDetailActivity;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.torberel.commonobjects.JsonResponse;
import com.torberel.libapputility.objects.base.NotifyRegistersJson;
import com.torberel.libapputility.objects.imp.NotifyAppsJsonImp;
import com.torberel.libapputility.objects.imp.NotifyRegistersJsonImp;

public class GCMIntentService extends GCMBaseIntentService {
	public GCMIntentService() {
		super(Config.PUSH_PROJECT_ID());
	}

	@Override
	protected final void onMessage(Context context, Intent intent) {
		try {
			intent.getStringExtra("tickerText");
			// Missing extras fall back to an empty string or "0", so the later equals and parse
			// calls never see null.
			String contentTitle = intent.getStringExtra("contentTitle");
			if (contentTitle == null)
				contentTitle = "";
			String text = intent.getStringExtra("message");
			if (text == null)
				text = "";
			String notifType = intent.getStringExtra("notifyType");
			if (notifType == null)
				notifType = "0";
			String notifAppId = intent.getStringExtra("notifyAppId");
			if (notifAppId == null)
				notifAppId = "0";
			// A message with empty text sends no broadcast and posts no notification.
			if (text != null && text.length() > 0) {
				try {
					Intent gcmIntent = new Intent();
					gcmIntent.setAction("GCM_RECEIVED_ACTION");
					gcmIntent.putExtra("gcm", text);
					context.sendBroadcast(gcmIntent);

					// Type "0" keeps this default ID, and any other type becomes the ID itself, so
					// type "2" posts under ID 2 and replaces any earlier type-2 notification. A
					// non-numeric type throws NumberFormatException, which the catch below
					// absorbs, so nothing is posted.
					int NotifID = 6969;

					if (!notifType.equals("0")) {
						NotifID = Integer.valueOf(notifType);
					}
					Intent notifyintent = null;
					// Type "2" with an app ID above zero opens the mail detail with data fetched
					// for that ID. Type "2" with an ID of zero or less opens the inbox, and every
					// other type opens the forum inbox.
					if (notifType.equals("2")) {
						int appId = Integer.valueOf(notifAppId);
						if (appId > 0) {
							notifyintent = new Intent(this,
									MailDetailActivity.class);
							notifyintent.putExtra("NotifyAppsJson", NotifyAppsJsonImp.Get(this,
									Config.ACCOUNT_SERVICES_HOSTDOMAIN(), Util.CopyFromConfigToJsonRequest(this), appId));
						} else {
							notifyintent = new Intent(this,
									Account_Mail_Inbox.class);
						}
					} else {
						notifyintent = new Intent(this,
								Account_Mail_Inbox_FromForum.class);
					}
					notifyintent.putExtra("NotifID", NotifID);
					// With request code 0 and FLAG_UPDATE_CURRENT, messages that target the same
					// activity share one pending intent, so the newest extras replace the older
					// ones.
					PendingIntent pintent = PendingIntent.getActivity(this, 0,
							notifyintent, PendingIntent.FLAG_UPDATE_CURRENT);
					NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

					NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
							this).setContentTitle(contentTitle)
							.setContentText(text)
							.setSmallIcon(R.drawable.ic_luancher)
							.setContentIntent(pintent);

					Uri soundUri = RingtoneManager
							.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
					mBuilder.setSound(soundUri);

					Notification notification = mBuilder.build();
					// Auto-cancel removes the notification once the user taps it.
					notification.flags |= Notification.FLAG_AUTO_CANCEL;

					notificationManager.notify(NotifID, notification);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final void onRegistered(Context context, String notifToken) {
		try {
			// The token is saved before the server call, so it stays stored even if that call
			// fails.
			PreferenceUtility.writeString(context.getApplicationContext(), "thamkhaoxs_push_token",
					notifToken);
			new RegisterPushTokenTask().execute(notifToken, "1");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final void onUnregistered(Context context, String notifToken) {
		try {
			PreferenceUtility.writeString(context.getApplicationContext(), "thamkhaoxs_push_token", "");
			// The old token is still sent to the server, with status "0" to mark it as off.
			new RegisterPushTokenTask().execute(notifToken, "0");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the push token to the server; params are the token and
	 * "1" to register or "0" to unregister.
	 */
	private final class RegisterPushTokenTask extends AsyncTask<String, Void, String[]> {
		@Override
		protected final void onPreExecute() {
		}
		@Override
		protected final String[] doInBackground(String... params) {
			return registerDevice(params);
		}

		@Override
		protected final void onPostExecute(String[] rs) {
		}

		/**
		 * The result holds the status, the result message, the token and the flag. On any
		 * exception, the status is "-1" and the message is the system error string.
		 */
		private String[] registerDevice(String... params) {
			String[] rs = null;
			try {
				// The push registration: the token, this device and the status ("1" on, "0" off).
				NotifyRegistersJson req = new NotifyRegistersJson();
				req.setIdentifier(DeviceUtility.getClientIdentifier(GCMIntentService.this));
				// A non-numeric flag throws here and goes to the error branch.
				req.setNotifyStatusId(Integer.valueOf(params[1]));
				req.setRegisterId(params[0]);
				JsonResponse resp = NotifyRegistersJsonImp.RegistersPost(GCMIntentService.this, Config.UTILITY_SERVICES_HOSTDOMAIN(), req);
				rs = new String[4];
				rs[0] = resp.getStatus();
				rs[1] = resp.getResultmsg();
				
				rs[2] = params[0];
				rs[3] = params[1];

			} catch (Exception e) {
				e.printStackTrace();
				rs = new String[4];
				rs[0] = "-1";
				rs[1] = getString(R.string.msgSystemError);
				rs[2] = params[0];
				rs[3] = params[1];
			}
			return rs;
		}
	}
}
