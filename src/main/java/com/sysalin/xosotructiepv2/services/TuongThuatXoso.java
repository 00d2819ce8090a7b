/*
 * Runs as a sticky background service with one polling thread that wakes every five seconds. On
 * each pass, unless LiveActivity is on top of a task, the thread reloads the notification settings
 * and picks a region from the hour of the day. When notifications are enabled and the minute falls
 * in the 15 to 19 window of that region's hour, it posts a notification. A stored id lets the same
 * region post only once per day. On destroy the service releases the thread and sends a broadcast.
 * The polling thread and the service methods share fields without locking.
 */
package com.sysalin.xosotructiepv2.services;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import androidx.core.app.NotificationCompat;
import android.util.Log;

import com.torberel.liblotteries.object.base.LotMsg;
import com.torberel.liblotteries.object.base.LotteryPrize;
import com.torberel.liblotteries.object.imp.LotMsgImp;
import com.torberel.libutility.DateTimeUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.activities.ketqua.LiveActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TuongThuatXoso extends Service {
	Calendar calendar;

    /**
     * These defaults apply until getSettingInfo reads the preferences. The polling thread posts
     * only when notifycationOption is 1, and notifycationType chooses vibrate, sound or both in
     * displayNotification.
     */
    private int notifycationOption = 2;
    private int notifycationType = 0;
    private boolean north_region = true;
    private boolean midle_region = true;
    private boolean south_region = true;
    private boolean notified = false;
    /**
     * Holds the region for the current hour, as set by getSettingInfo: hour 16 gives 2 (MienNam,
     * XSMN), hour 17 gives 3 (MienTrung, XSMT), hour 18 gives 1 (MienBac, XSMB), and any other
     * hour gives 0.
     */
    int groupId =1;
    /**
     * Holds six zero entries. getSettingInfo rebuilds it in minutes 5 to 10 of hours 16 to 18, and
     * whenever it is empty.
     */
    ArrayList<Integer> notifiedPrizeArr = new ArrayList<Integer>();
    private Uri urisound = null;

	String customerId = "";
    /**
     * Latest live results from ProgressTask. The list is replaced as a whole, never edited in
     * place, and the message builders read it.
     */
    private List<LotMsg> array = new ArrayList<LotMsg>();

	public TuongThuatXoso() {
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// One polling thread runs while the service lives; a further start command leaves it be.
		startTTXSService();
		// START_STICKY lets the system recreate the service after a kill, and it may then pass a
		// null intent. This method never reads the intent.
		return Service.START_STICKY;
	}

	/**
	 * Declared volatile so the polling thread's while test sees the null that onDestroy writes.
	 */
	private volatile livexsNotify ntn;

	private void startTTXSService() {

		// Only this null check prevents a second thread, with no lock. It relies on onStartCommand
		// and onDestroy both running on the main thread.
		if (ntn == null) {
			ntn = new livexsNotify(this);
			ntn.start();
		}
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ends the polling thread; the next start command starts a new one.
		if (ntn != null) ntn.interrupt();
		ntn = null;

		try {
			//Khoi dong Service Tuong thuat xo so
			Intent broadcastIntentRC = new Intent("YouWillNeverKillMe");
			sendBroadcast(broadcastIntentRC);

		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	private boolean checkAppIsOpen() {
		boolean retVal = false;

		try {
			ArrayList<String> runningactivities = new ArrayList<String>();

			ActivityManager activityManager = (ActivityManager) getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);

			List<ActivityManager.RunningTaskInfo> services = activityManager.getRunningTasks(Integer.MAX_VALUE);

			// Returns true at the first task whose top activity name contains sysalin.lottery and
			// is not this service. An ActivityManager error returns false.
			for (int i = 0; i < services.size(); i++) {
				String serviceName = services.get(i).topActivity.toString();
				if (serviceName.contains("sysalin.lottery") && !serviceName.contains("TuongThuatXoso")){
					retVal = true;
					break;
				}


			}

			if (runningactivities.size() > 0) {
				retVal = true;
			}
			return retVal;

		} catch (Exception ex) {
			return retVal;
		}

	}

    private boolean checkLotteryLiveIsOpen(){
        boolean retVal = false;

        try{

            ArrayList<String> runningactivities = new ArrayList<String>();

            ActivityManager activityManager = (ActivityManager) getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);

            List<ActivityManager.RunningTaskInfo> services = activityManager.getRunningTasks(Integer.MAX_VALUE);

            for (int i = 0; i < services.size(); i++) {
                // Inserting at index 0 reverses the task order, which does not matter for the
                // contains test below.
                runningactivities.add(0, services.get(i).topActivity.toString());
            }

            // ComponentName strings carry both package and class, so only this app's LiveActivity
            // matches. While it is on top, the polling pass skips all work.
            if (runningactivities.contains(new ComponentName(this, LiveActivity.class).toString())) {
                retVal = true;
            } else {
                retVal = false;
            }

            return retVal;
        } catch (Exception ex) {
            return retVal;
        }
    }

    // Returns the first prize range that already has a drawn number (no "..." placeholder)
    private String getNotifyMessageForLottryDetail(LotMsg mLotteryDetail,int index){
        String retVal="";
        try{
            if (mLotteryDetail != null && mLotteryDetail.getLotPrizes().size() > 0) {
                for (int i = 0; i < mLotteryDetail.getLotPrizes().size(); i++) {
                    LotteryPrize mLotteryPrize = mLotteryDetail.getLotPrizes().get(i);

                    String winStr = mLotteryPrize.getRange();

                    // For a range such as "12345-...-...", the part "12345" has no "...", so the
                    // whole range string is returned. For "...-...", every part has "...", so the
                    // loop moves on to the next prize.
                    if (winStr.contains("-")) {
                        String[] split = winStr.split("-");
                        for (int j = 0; j < split.length; j++) {
                            String tmp = split[j];
                            if (!tmp.contains("...")) {
                                return winStr;
                            }
                        }
                    } else {
                        if (!winStr.contains("...")) {
                            return winStr;
                        }
                    }

                }
            }
        }catch (Exception ex){
            // A null prize list or a null range throws and ends here, giving an empty string.
            ex.printStackTrace(); retVal="";
        }
        return retVal;
    }

    private String getNotifyMessageForNorthern(){
        String retVal = "";


        try{
            // Only the first entry is checked. An empty array throws IndexOutOfBoundsException,
            // which is caught, and the method returns an empty string.
            LotMsg mLotteryDetail = array.get(0);

            retVal = getNotifyMessageForLottryDetail(mLotteryDetail,0);

            if (retVal!=null && retVal.length()>0) {
                // The result is the region label, not the prize range; the range only shows that
                // drawing has begun.
                retVal = getString(R.string.Notify_Message_Prefix) + " " + getString(R.string.MienBac);

                notified = true;
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }

        return retVal;
    }

    private String getNotifyMessageForSouthernAndMiddle(){
        String retVal="";

        try{
            for (int i=0;i<array.size();i++) {
                LotMsg mLotteryDetail = array.get(i);


                String tmp = getNotifyMessageForLottryDetail(mLotteryDetail,i+1);

                if (tmp.length()>0){
                    // groupId 2 names MienNam; any other value, 3 included, names MienTrung.
                    retVal = getString(R.string.Notify_Message_Prefix) + " " + (groupId == 2?getString(R.string.MienNam):getString(R.string.MienTrung));
                    notified = true;
                    break;
                }
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }

        return retVal;
    }

    private void getSettingInfo(){

        try {
            // Integer.valueOf throws on non-numeric text. The catch then skips every later read,
            // so the remaining settings and groupId keep their previous values.
            notifycationOption=Integer.valueOf(PreferenceUtility.readString(this, "thamkhaoxs_notification","1"));
            notifycationType=Integer.valueOf(PreferenceUtility.readString(this, "thamkhaoxs_vibrate_sound","0"));
            String uritext = PreferenceUtility.readString(this, "thamkhaoxs_sound_uri", "");
            // An empty stored uri falls back to the system's default notification sound.
            urisound = uritext.length() > 0 ? Uri.parse(uritext) : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            south_region=PreferenceUtility.readBoolean(this, "thamkhaoxs_south_region", true);
            midle_region=PreferenceUtility.readBoolean(this, "thamkhaoxs_midle_region",true);
            north_region=PreferenceUtility.readBoolean(this, "thamkhaoxs_north_region",true);
            customerId =  PreferenceUtility.readString(this,"thamkhaoxs_account_id", "0");

            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);

            if (hour==16){
                groupId =2;
            } else if (hour == 17) {
                groupId =3;
            } else if (hour == 18) {
                groupId =1;
            }else{
                groupId =0;
            }

            // In minutes 5 to 10 of a draw hour, the list is rebuilt on every pass, so it starts
            // fresh before the 15 to 19 posting window.
            if ((hour==16|| hour ==17 || hour ==18) && (minute>=5 && minute<=10)){
                notifiedPrizeArr = new ArrayList<Integer>();

                for(int i=0;i<=5;i++){ notifiedPrizeArr.add(0); }

            }

            if (notifiedPrizeArr ==null || notifiedPrizeArr.size() == 0) {
                notifiedPrizeArr = new ArrayList<Integer>();

                for(int i=0;i<=5;i++){ notifiedPrizeArr.add(0); }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    int notifIDOld = 0;int notifIDTestOld = 0;
    private void displayNotification(String message,int gId) {

        try {
            // gId is put in front of the six-digit yyMMdd string, so gId 3 gives 3 followed by the
            // date digits. Each region thus gets one id per day. When that id equals the stored
            // NotifyId_Live, it has already been posted, so repeated passes inside the window post
            // only once.
            int notifID = Integer.parseInt(gId+ DateTimeUtility.getCurrentDateTimeString("yyMMdd"));
            notifIDOld = PreferenceUtility.readInteger(this,"NotifyId_Live",0);

            if (notifID!=notifIDOld){
                PreferenceUtility.writeInteger(this,"NotifyId_Live",notifID);

                Intent i = new Intent(this, LiveActivity.class);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent that opens
                // LiveActivity.
                PendingIntent pendingNotificationIntent = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);

                mBuilder.setContentIntent(pendingNotificationIntent);

                String strContentText = message;
                String strDateNow = DateTimeUtility.getCurrentDateTimeString("dd/MM/yyyy");
                // For gIds 1 to 3, the text becomes a region code plus today's date. Any other gId
                // keeps the message as the text.
                switch (gId) {
                    case 1:
                        strContentText = "XSMB ngày " + strDateNow;
                        break;
                    case 2:
                        strContentText = "XSMN ngày " + strDateNow;
                        break;
                    case 3:
                        strContentText = "XSMT ngày " + strDateNow;
                        break;
                }

                // The title is always the message. setLights takes a colour followed by the on and
                // off times in milliseconds.
                mBuilder.
                        setSmallIcon(R.drawable.app_icon).
                        setContentTitle(message).
                        setContentText(strContentText).
                        setOngoing(false).
                        setPriority(Notification.PRIORITY_MAX).
                        setCategory(Notification.CATEGORY_CALL).
                        setLights(0xffb71c1c, 1000, 2000).
                        setVisibility(Notification.VISIBILITY_PUBLIC).
                        setAutoCancel(true);

                // Same mapping as the vibrate_sound setting: 1 vibrates, 2 plays the sound (the
                // stored one, else the default notification sound), and 0 does both.
                if (notifycationType == 1) {
                    // The pattern is in milliseconds: wait 100, vibrate 250, pause 100, vibrate
                    // 500.
                    mBuilder.setVibrate(new long[]{100, 250, 100, 500});
                } else if (notifycationType == 2) {
                    if (urisound != null) {
                        mBuilder.setSound(urisound);
                    }

                } else if (notifycationType == 0) {
                    mBuilder.setVibrate(new long[]{100, 250, 100, 500});
                    mBuilder.setSound(urisound);
                }

                mNotifyMgr.notify(notifID, mBuilder.build());
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

	/**
	 * The polling thread writes these from the current time on each pass.
	 */
	int AM_orPM,hour,minute;

	private class livexsNotify extends Thread {
		Context context;

		public livexsNotify(Context contx) {
			context = contx;
		}

		@Override
		public void run() {
			// The loop runs until onDestroy lets this thread go. Each pass catches its own
			// exceptions, so one failure does not end polling.
			while (ntn == this) {
				try {

					if (!checkLotteryLiveIsOpen()) {

                        // Settings are reloaded on every pass, so a changed preference takes
                        // effect within about five seconds, and groupId follows the clock.
                        getSettingInfo();

                        if (notifycationOption == 1) {

                            calendar = Calendar.getInstance(); calendar.setTime(new Date());

                            hour = calendar.get(Calendar.HOUR_OF_DAY);
                            //get the minute
                            minute = calendar.get(Calendar.MINUTE);
                            AM_orPM = calendar.get(Calendar.AM_PM);

                            notifIDOld = PreferenceUtility.readInteger(TuongThuatXoso.this,"NotifyId_Live",0);

                            // Only minutes 15 to 19 qualify. At 17:16, getSettingInfo has just set
                            // groupId 3, so with midle_region on the MienTrung message is posted
                            // under gId 3. Later passes in those five minutes reach
                            // displayNotification, build the same id and are skipped.
                            if ((groupId == 1 && north_region && hour == 18 && minute > 14 && minute < 20) ||
                                    (groupId == 3 && midle_region  && hour == 17 && minute > 14 && minute < 20) ||
                                    (groupId == 2 && south_region  && hour == 16 && minute > 14 && minute < 20)) {

                                displayNotification((getString(R.string.Notify_Message_Prefix) + " " + (groupId == 1?
                                        getString(R.string.MienBac): (groupId == 2?getString(R.string.MienNam):getString(R.string.MienTrung)))), groupId);

                                notified = true;
                            } else {
                                notified = false;
                            }


                        }

                    }
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				try {
					// An interrupt from onDestroy lands here and is printed. The while test then
					// ends the loop because ntn no longer points to this thread.
					sleep(5000);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Fetches live results for groupId in the background. On success it builds a region message on
	 * the main thread and posts it through displayNotification.
	 */
	private class ProgressTask extends AsyncTask<String, Void, Boolean> {
		public ProgressTask() {
		}

		protected void onPreExecute() {

		}

		protected void onPostExecute(final Boolean success) {
			try {

				if (success) {
					String message = "";

                    // Empty results leave message empty, so nothing is posted. groupId 0 matches
                    // no branch.
                    if (array.size() > 0 && groupId == 1 && north_region) {
                        message = getNotifyMessageForNorthern();
                    } else if (array.size() > 0 && groupId == 2 && south_region) {
                        message = getNotifyMessageForSouthernAndMiddle();
                    } else if (array.size() > 0 && groupId == 3 && midle_region) {
                        message = getNotifyMessageForSouthernAndMiddle();
                    }

                    if (message.length()>0){
                        displayNotification(message,groupId);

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
                // groupId is read when the fetch runs. On failure, array keeps the previous
                // results and the false result makes onPostExecute do nothing.
                array = LotMsgImp.GetLotteryMsgLiveByGroup(Config.LOTTERY_SERVICES_HOSTDOMAIN(), String.valueOf(groupId),
                        Util.CopyFromConfigToJsonRequest(getBaseContext()));

				result = true;
			} catch (Exception ex) {

				result = false;
				ex.printStackTrace();
			}

			return result;
		}

		protected void onProgressUpdate(Void... values) {
		}
	}

}
