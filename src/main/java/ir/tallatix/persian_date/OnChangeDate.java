/*
 * Reacts to the device clock or time zone changing, and ignores other broadcast actions. If
 * notifications are enabled it rebuilds the notification and its alarm. It then redraws every
 * widget that WidgetConfig has settings for.
 */
package ir.tallatix.persian_date;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

public class OnChangeDate extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(action.equals("android.intent.action.TIME_SET")
		|| action.equals("android.intent.action.TIMEZONE_CHANGED")){
			
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
			boolean notificationEnabled = preferences.getBoolean("notification_enable", false);
			
			if(notificationEnabled){
		       	// The order is: cancel the pending alarm, hide the old notification, recompute it
		       	// for the new date, then schedule again.
		       	Util.CancelAlarm(context);
	        	Util.HideNotification(context);		
	        	Util.updatePD(context, true);
	        	Util.SetAlarm(context);
			}

			AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
			
			// These are parallel lists filled by the five WidgetConfig getters. The loop reads
			// them by one shared index, so it relies on every getter appending in the same widget
			// order.
			ArrayList<Integer> ids = new ArrayList<Integer>();
			ArrayList<String> NumFontSizes = new ArrayList<String>();
			ArrayList<String> LetterFontSizes = new ArrayList<String>();
			ArrayList<Boolean> TransparentBGs = new ArrayList<Boolean>();
			ArrayList<Boolean> FaNums = new ArrayList<Boolean>();
			ArrayList<Boolean> ShowLetters = new ArrayList<Boolean>();
			
			WidgetConfig.getAllNumFontSize(context, ids, NumFontSizes);
			WidgetConfig.getAllLetterFontSize(context, ids, LetterFontSizes);
			WidgetConfig.getAllTransparentBG(context, ids, TransparentBGs);
			WidgetConfig.getAllFaNum(context, ids, FaNums);
			WidgetConfig.getAllShowLetter(context, ids, ShowLetters);

			int Size = NumFontSizes.size();
			
			// The widget alarm is scheduled only when at least one widget has saved settings.
			if(Size > 0){

				Util.SetWidgetAlarm(context);		
						
			}
			
			for(int i=0; i<Size; i++){
				DateWidget.updateAppWidget(context, widgetManager, ids.get(i), NumFontSizes.get(i), LetterFontSizes.get(i), TransparentBGs.get(i), FaNums.get(i), ShowLetters.get(i));
			}
		}
	}

}
