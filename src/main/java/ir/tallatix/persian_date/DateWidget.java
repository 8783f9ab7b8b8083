/*
 * Draws a date widget for each widget id from per-widget settings read through WidgetConfig, and
 * keeps a shared Util alarm for as long as any instance exists. onEnabled schedules the alarm if
 * none is set, and onDeleted cancels it once the manager lists no ids for this provider. onUpdate
 * reads each id's font sizes and flags and hands them to updateAppWidget. That method builds the
 * RemoteViews from PDATE text, sets the background, and makes a tap open WidgetConfig for that id.
 */
package ir.tallatix.persian_date;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

/**
 * Implementation of App Widget functionality.
 */
public class DateWidget extends AppWidgetProvider {

	@Override
	public void onEnabled(Context context) {
		// Schedules only when Util reports no alarm, so enabling again does not add a second one.
		if(!Util.checkWidgetAlaram(context))
		Util.SetWidgetAlarm(context);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		final int N = appWidgetIds.length;
		for (int i = 0; i < N; i++) {

			// Read this widget's settings
			int appWidgetId = appWidgetIds[i];
			String LetterFontSize = WidgetConfig.getLetterFontSize(context,
					appWidgetId);
			String NumFontSize = WidgetConfig.getNumFontSize(context,
					appWidgetId);

			Boolean FaNum = WidgetConfig.getFaNum(context, appWidgetId);
			Boolean TransparentBG = WidgetConfig.getTransparentBG(context,
					appWidgetId);
			Boolean ShowLetter = WidgetConfig.getShowLetter(context,
					appWidgetId);

			updateAppWidget(context, appWidgetManager, appWidgetId, NumFontSize,
					LetterFontSize, TransparentBG, FaNum, ShowLetter);
		}
		super.onUpdate(context, appWidgetManager, appWidgetIds);

	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		// Counts the ids still registered for this provider; the shared alarm is cancelled only
		// when none are left.
		if (AppWidgetManager.getInstance(context).getAppWidgetIds(
				new ComponentName(context, DateWidget.class)).length == 0) {
			Util.CancelWidgetAlarm(context);
		}
		final int N = appWidgetIds.length;
		for (int i = 0; i < N; i++) {
		}
	}

	public static void updateAppWidget(Context c,
			AppWidgetManager appWidgetManager, int appWidgetId, String NumFontSize,
			String LetterFontSize, Boolean TransparentBG, Boolean FaNum,
			Boolean ShowLetter) {

		RemoteViews views = new RemoteViews(c.getPackageName(),
				R.layout.widget_2_1);

		final String ACTION_WIDGET_CONFIGURE = "ConfigureWidget";
		PDATE PD = new PDATE();

		// The same PDATE text always goes through getMyText, and also through fnum when FaNum is
		// true.
		views.setTextViewText(R.id.num_date, (FaNum) ? Util
				.fnum(Util.getMyText(c, PD.getNumDate()))
				: Util.getMyText(c, PD.getNumDate()));
		// Float.valueOf parses the stored size string, so a setting that is not a number throws
		// NumberFormatException here.
		views.setFloat(R.id.num_date, "setTextSize",
				Float.valueOf(NumFontSize));
		if (ShowLetter) {
			views.setViewVisibility(R.id.letter_date, View.VISIBLE);
			views.setFloat(R.id.letter_date, "setTextSize",
					Float.valueOf(LetterFontSize));
			views.setTextViewText(R.id.letter_date, (FaNum) ? Util
					.fnum(Util.getMyText(c, PD.getStringDate2()))
					: Util.getMyText(c, PD.getStringDate2()));
		} else {
			views.setViewVisibility(R.id.letter_date, View.GONE);
		}
		if (!TransparentBG) {
			views.setInt(R.id.widget_bg, "setBackgroundResource",
					R.drawable.widget_bg);
		} else {
			views.setInt(R.id.widget_bg, "setBackgroundResource",
					android.R.color.transparent);
		}

		// onClick
		Intent configIntent = new Intent(c, WidgetConfig.class);
		configIntent.setAction(ACTION_WIDGET_CONFIGURE);
		configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		Uri data = Uri.withAppendedPath(
				Uri.parse("ABCD" + "://widget/id/"),
				String.valueOf(appWidgetId));
		configIntent.setData(data);
		PendingIntent configPendingIntent = PendingIntent.getActivity(c, 0,
				configIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.widget_bg, configPendingIntent);

		// Instruct the widget manager to update the widget
		appWidgetManager.updateAppWidget(appWidgetId, views);
	}
}
