package com.sysalin.xosotructiepv2.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.libapputility.objects.base.NotifyAppsJson;
import com.torberel.libapputility.objects.imp.NotifyAppsJsonImp;
import com.torberel.libutility.CommonUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.account.activity.Account_Mail_Inbox;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Started service that, while an account id is stored, polls the account's notices on a timer and
 * posts a single notification when a poll returns unread ones.
 */
public class PushMessageNotifycationService extends Service {
	Timer mTimer;
	TimerTask mTimerTask;
	String customerId = "";

	final Handler handler = new Handler();
	int pageIndex = 0;
	int rowsAmount = 20;
	int notifyStatusId = 1;
	int minInterval = 60000;
    int maxInterval= 120000;

    private ArrayList<NotifyAppsJson> array = new ArrayList<NotifyAppsJson>();
    private Uri urisound = null;

	public PushMessageNotifycationService() {
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// Stopping first means a repeated start command never leaves two timers running; "0" is
		// the default when no account id is stored.
		stopTask();	customerId =  PreferenceUtility.readString(this,"thamkhaoxs_account_id", "0");

		// Polling starts only for a non-empty id other than "0"; otherwise the service stays up
		// with no timer.
		if (customerId != null && customerId.length() > 0 && !customerId.equals("0")){

			mTimerTask = new TimerTask() {
				@Override
				public void run() {
					// TimerTask runs on the timer's own thread; posting through the handler
					// created with the service runs the AsyncTask creation and execute on that
					// handler's thread instead.
					handler.post(new Runnable() {
						public void run() {
							try {
								ProgressTask task = new ProgressTask();
								task.execute();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			};


			mTimer = new Timer();
			// The interval is drawn once per start, between 60 000 and 120 000 ms. A delay of 0
			// makes the first poll run at once, and later polls repeat with a fixed delay.
			int intervalScan = CommonUtility.getRandomTimerInterval(minInterval,maxInterval);
			mTimer.schedule(mTimerTask, 0, intervalScan);
		}

		// START_STICKY lets the system recreate the service after it is killed, which reruns the
		// account-id check.
		return Service.START_STICKY;


	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		stopTask();

	}

	/**
	 * Can be called repeatedly; the fields are cleared because a cancelled Timer cannot be
	 * scheduled again, so the next start builds a new one.
	 */
	public void stopTask() {
		try {
			if (mTimer != null) {
				mTimer.cancel();
				mTimer = null;
			}
			if (mTimerTask != null) {
				mTimerTask.cancel();
				mTimerTask = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void displayNotification(String message) {

		try {
            // A fixed id means each new notification replaces the previous one instead of
            // stacking.
            int notifID = 1;
            String uritext = PreferenceUtility.readString(this, "thamkhaoxs_sound_uri", "");
            // Without a stored sound the default one plays.
            urisound = uritext.length() > 0 ? Uri.parse(uritext) : null;

            Intent scheduledIntent = new Intent(this, Account_Mail_Inbox.class);
            scheduledIntent.putExtra("NotifID", notifID);
            PendingIntent pendingNotificationIntent = PendingIntent.getActivity(this, 0, scheduledIntent, 0);
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notif = new Notification(R.drawable.app_icon, this.getString(R.string.CoTinNhanMoi), System.currentTimeMillis());
            CharSequence from = this.getString(R.string.app_name);

            notif.extras.putCharSequence(Notification.EXTRA_TITLE, from);
            notif.extras.putCharSequence(Notification.EXTRA_TEXT, message);
            notif.contentIntent = pendingNotificationIntent;
            notif.flags |= Notification.FLAG_AUTO_CANCEL; // clear notification
            // after
            // selection

            int check = Integer.valueOf(PreferenceUtility.readString(this,
                    "thamkhaoxs_vibrate_sound", "0"));
            // vibrate_sound: 1 vibrates only, 2 plays sound only, 0 does both, and any other
            // number does neither. A non-numeric value throws, and the catch drops the
            // notification.
            if (check == 1) {
                // Pattern: wait 100 ms, vibrate 250 ms, pause 100 ms, vibrate 500 ms.
                notif.vibrate = new long[] { 100, 250, 100, 500};
            }
            if (check == 2) {
                if (urisound == null) {
                    notif.defaults |= Notification.DEFAULT_SOUND;
                } else {
                    notif.sound = urisound;
                }
            }
            if (check == 0) {
                notif.vibrate = new long[] { 100, 250, 100, 500 };
                if (urisound == null) {
                    notif.defaults |= Notification.DEFAULT_SOUND;
                } else {
                    notif.sound = urisound;
                }
            }
            nm.notify(notifID, notif);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	private class ProgressTask extends AsyncTask<String, Void, Boolean> {
		public ProgressTask() {
		}

		protected void onPreExecute() {

		}

		protected void onPostExecute(final Boolean success) {
			try {

				// Nothing is shown for an empty result list.
				if (success && array.size() > 0) {
					String notifyMessage="";

					for (int i=0 ;i< array.size();i++){
						NotifyAppsJson notifyApp = array.get(i);
						if (notifyApp.getNotifyStatusId() == notifyStatusId)
							notifyMessage += (notifyMessage.length() > 0 ? ", " : "") + notifyApp.getNotifyTitle();
					}

					if (notifyMessage.length()>0){
						notifyMessage += " " + getString(R.string.Notify_DaGuiBinhLuanChoBan);
						displayNotification(notifyMessage);

					}

				}

			} catch (Exception e) {
				Log.i("error", "error dissmis");
			}

		}

		@Override
		protected Boolean doInBackground(String... arg0) {

			boolean result;
			try {
				JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequest(PushMessageNotifycationService.this);
				array = NotifyAppsJsonImp.GetByCustomerPaging(PushMessageNotifycationService.this,
						Config.ACCOUNT_SERVICES_HOSTDOMAIN(), mJsonRequest, pageIndex, rowsAmount);
				result = true;
			} catch (Exception ex) {
				result = false;
				Log.e("l_ExchangeRate", "error", ex);
			}

			return result;
		}

		protected void onProgressUpdate(Void... values) {
		}
	}

}
