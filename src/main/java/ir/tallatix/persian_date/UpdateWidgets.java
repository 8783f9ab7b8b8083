/*
 * On each broadcast, it schedules the next widget alarm and then redraws each widget that
 * WidgetConfig reports. WidgetConfig fills parallel lists of widget ids and per-widget settings,
 * and DateWidget.updateAppWidget then runs once for each index.
 */
package ir.tallatix.persian_date;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class UpdateWidgets  extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Util.SetWidgetAlarm(context);
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		ArrayList<Integer> appWidgetIds=new ArrayList<>();
        ArrayList<String> NumFontSizes= new ArrayList<>();
        ArrayList<String> LetterFontSizes=new ArrayList<>();
		ArrayList<Boolean> FaNums=new ArrayList<>();
		ArrayList<Boolean> TransparentBGs=new ArrayList<>();
		ArrayList<Boolean> ShowLetters=new ArrayList<>();
		// All five calls share the one appWidgetIds list, and the loop treats index i as the same
		// widget in every list.
		WidgetConfig.getAllNumFontSize(context, appWidgetIds, NumFontSizes);
        WidgetConfig.getAllLetterFontSize(context, appWidgetIds, LetterFontSizes);
		WidgetConfig.getAllTransparentBG(context, appWidgetIds, TransparentBGs);
		WidgetConfig.getAllFaNum(context, appWidgetIds, FaNums);
		WidgetConfig.getAllShowLetter(context, appWidgetIds, ShowLetters);
		// The loop count comes from NumFontSizes; if any other list is shorter, get(i) throws
		// IndexOutOfBoundsException.
		for(int i=0,N=NumFontSizes.size();i<N;i++){
			DateWidget.updateAppWidget(context,appWidgetManager,appWidgetIds.get(i),NumFontSizes.get(i),LetterFontSizes.get(i),TransparentBGs.get(i),FaNums.get(i),ShowLetters.get(i));
		}		
	}
}
