/*
 * Home-screen widget that shows today's special-prize results for three lottery groups. A standard
 * update, or a broadcast with action MY_WIDGET_UPDATE that carries extras, reaches onUpdate, which
 * starts one background thread per widget id. Each thread runs updateAppWidget: it fetches groups
 * "1", "2" and "3" for today's date, turns them into text through GetPrize and pushes a
 * RemoteViews to that widget. SaveAlarmManager sets the static alarm fields, and onDisabled reads
 * them to cancel the stored alarm when the last widget instance is removed.
 */
package com.sysalin.xosotructiepv2.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import com.torberel.liblotteries.object.base.LotMsg;
import com.torberel.liblotteries.object.base.LotteryPrize;
import com.torberel.liblotteries.object.imp.LotMsgImp;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LotteryWidgetProvider extends AppWidgetProvider {

	/**
	 * Static because the system may use a different provider object for each broadcast.
	 * SaveAlarmManager sets both fields together, so onDisabled can use myAlarmManager whenever
	 * myPendingIntent is non-null.
	 */
	static PendingIntent myPendingIntent;
	static AlarmManager myAlarmManager;
    public static String MY_WIDGET_UPDATE = "MY_OWN_WIDGET_UPDATE";

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);

		// The base class handles the standard widget broadcasts first. This branch adds the custom
		// action, and an intent with that action but no extras is ignored.
		if(MY_WIDGET_UPDATE.equals(intent.getAction()))
        {
			Bundle extras = intent.getExtras();
			if(extras != null)
			{
				AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
				ComponentName thisAppWidget = new ComponentName(
						context.getPackageName(), LotteryWidgetProvider.class.getName());
				// Collects every instance of this provider so that one broadcast refreshes them
				// all.
				int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidget);
				onUpdate(context, appWidgetManager, appWidgetIds);
			}
        }
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		// Cancels only after SaveAlarmManager has stored an intent; otherwise the method does
		// nothing beyond the base call.
		if (myPendingIntent!=null){
			myAlarmManager.cancel (myPendingIntent);                      
			Log.d("!null", "msg");              
			}		                        
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
	}

	@Override
	public void onUpdate(final Context context, final AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		
		// Update every widget instance while the network is available
        int N = appWidgetIds.length;
        for (int i=0; i<N; i++) {
            final int appWidgetId = appWidgetIds[i];
            // Checked per instance. Without network an instance is skipped and keeps its previous
            // text. The requests run off the main thread.
            if(DeviceUtility.checkNetworkEnable(context, false)) {                
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        updateAppWidget(context, appWidgetManager, appWidgetId);
                    }
                }).start();
			}
        }
        
	}
		
	public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,

            int appWidgetId) {

	        try {
	
	            // Tapping the widget opens MainNewActivity
	
	            RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
	
	            Intent intent = new Intent(context, MainNewActivity.class);
	
	            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
	
	            updateViews.setOnClickPendingIntent(R.id.framewidgetlayout, pendingIntent);
	
	            
	            Calendar c = Calendar.getInstance();
	
				// The date is formatted with dashes and the dashes are then removed, giving the
				// eight-digit ddMMyyyy form passed to the service.
				SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
	
				String dateStr = sdf.format(c.getTime());
	            
				dateStr = dateStr.replace("-", "");
	
				// The lists start empty, so if the network check below fails, GetPrize receives
				// empty input and the no-result message is shown.
				List<LotMsg> array_MB = new ArrayList<LotMsg>();
				List<LotMsg> array_MT = new ArrayList<LotMsg>();
				List<LotMsg> array_MN = new ArrayList<LotMsg>();

                // Network is checked again inside the thread, because it can drop after the check
                // in onUpdate.
                if(DeviceUtility.checkNetworkEnable(context, false)) {
					// Three separate requests, one per group id "1", "2" and "3". Each uses a
					// fresh request object from Util.CopyFromConfigToJsonRequest and the host from
					// Config.LOTTERY_SERVICES_HOSTDOMAIN.
					array_MB = LotMsgImp.
							GetLotteryMsgByGroupAndDate(Config.LOTTERY_SERVICES_HOSTDOMAIN(), "1",
									dateStr, Util.CopyFromConfigToJsonRequest(context));

					array_MT = LotMsgImp.
							GetLotteryMsgByGroupAndDate(Config.LOTTERY_SERVICES_HOSTDOMAIN(), "2",
									dateStr, Util.CopyFromConfigToJsonRequest(context));

					array_MN = LotMsgImp.
							GetLotteryMsgByGroupAndDate(Config.LOTTERY_SERVICES_HOSTDOMAIN(), "3",
									dateStr, Util.CopyFromConfigToJsonRequest(context));
				}
				
		        String strWidgetText = "";
		          
		        // Groups appear in a fixed order (1, then 2, then 3), and a group with no matching
		        // prize adds nothing.
		        strWidgetText += GetPrize(array_MB,context);
		        strWidgetText += GetPrize(array_MT,context);
		        strWidgetText += GetPrize(array_MN,context);
		        
		        // Empty only when no group produced a matching prize, which includes the
		        // no-network case.
		        if (strWidgetText.length()==0){
		        	strWidgetText = context.getString(R.string.ThereIsnotResult_msg);
		        }
	           
		        updateViews.setTextViewText(R.id.infotv, strWidgetText);
	          
		        appWidgetManager.updateAppWidget(appWidgetId, updateViews);
	        }
			catch(Exception ex) {
				ex.printStackTrace();
			}
    }
	    /**
	     * Stores the alarm pair that onDisabled later cancels. The manager must be non-null
	     * whenever the intent is, because onDisabled checks only the intent.
	     */
	    static void SaveAlarmManager (AlarmManager tAlarmManager,PendingIntent tPendingIntent){
	    	myAlarmManager = tAlarmManager;
	    	myPendingIntent = tPendingIntent;
	    }	    
	    
	/**
	 * Returns an empty string for an empty list. Otherwise the text starts with " - " and the date
	 * of the first result, followed by " Province : range" for each prize whose label contains any
	 * of four resource strings, in list order.
	 */
	private static String GetPrize(List<LotMsg> array, Context context){
	    	
	        String infotxt = "";

	        int sizeArray = array.size();
	        
	        if(sizeArray>0){
	        	
	           for(int i=0; i<sizeArray;i++){
	        		  
	        	   LotMsg m_LotteryDetail = new LotMsg();
	        	   m_LotteryDetail = array.get(i);
	        	   
	        	   String ProvinceName = m_LotteryDetail.getLotteryName();
	        	   
	        	   List<LotteryPrize> PrizeList = m_LotteryDetail.getLotPrizes();
	    		
					// Only the first message contributes a date; later messages add prizes only.
					if(i == 0) {
						String date = m_LotteryDetail.getCrDateTime();
						// Bắt đầu từ 10 kí tự cuối (ngày tháng)
						int lengthDateStr = date.length();
						// Example: a 19-character timestamp keeps characters 9 through 18, while a
						// string of 10 or fewer characters is used whole.
						if (lengthDateStr > 10) {
							date = date.substring(lengthDateStr - 10, lengthDateStr);
						}

						infotxt +=  " - " + date;
					}

	    			for(int j=0;j<PrizeList.size();j++){
	    	        	
	    				LotteryPrize prize = PrizeList.get(j);
	    				
	    				String PrizeLable = prize.getPrize();

                        PrizeLable.toUpperCase();
	    				
	    				// Matching is by substring against four resource strings, and
	    				// String.contains is case-sensitive.
	    				if(PrizeLable.contains(context.getString(R.string.DB_PrizeLabel)) ||
	    				   PrizeLable.contains(context.getString(R.string.DB_PrizeLabelWithSign)) ||
	    				   PrizeLable.contains(context.getString(R.string.DACBIET_PrizeLabel)) ||
	    				   PrizeLable.contains(context.getString(R.string.DACBIET_PrizeLabelWithSign))){ 
	    				
		    				// For example, province "X" with range "12345" appends " X : 12345".
		    				infotxt += " "+ProvinceName + " : " +  prize.getRange();
		    				
	    				}
	    				
	    			}
	    		
	    		}
	    	
	        }else {
	    	
	        	infotxt = "";
	        	
	        	}
	    	
	        return infotxt;
	    
	        }
	    }
