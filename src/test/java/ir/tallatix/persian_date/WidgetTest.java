/*
 * Exercises the date widget through Robolectric's AppWidgetManager shadow. It covers the
 * configuration screen opened when a widget is placed or tapped, settings stored per widget id,
 * and the shared alarm and clock-change redraws. widget(id) inflates what the provider last sent
 * for that id, so every check reads the drawn views.
 */
package ir.tallatix.persian_date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
	private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

	private View widget(int id) {
		// Gives the views inflated from the RemoteViews last set for the widget id.
		return widgets.getViewFor(id);
	}

	private String text(int widgetId, int viewId) {
		return ((TextView) widget(widgetId).findViewById(viewId)).getText().toString();
	}

	private ActivityController<WidgetConfig> configure(int widgetId) {
		// An explicit class plus the widget id, the shape of the configure intent sent when a
		// widget is placed.
		Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
				.setClassName(app, WidgetConfig.class.getName())
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		return Robolectric.buildActivity(WidgetConfig.class, intent).setup();
	}

	@Test
	public void placingAWidgetConfiguresIt() {
		int id = widgets.createWidget(DateWidget.class, R.layout.widget_2_1);
		WidgetConfig config = configure(id).get();
		// A new widget's background starts out transparent.
		assertTrue(((CheckBoxPreference) config.findPreference("transparent")).isChecked());
		((CheckBoxPreference) config.findPreference("fa_num")).setChecked(true);
		((CheckBoxPreference) config.findPreference("letter_date")).setChecked(true);
		((SeekBarPreference) config.findPreference("num_text_size")).setProgress(30);
		// Leaving with back saves the choices, returns RESULT_OK with the widget id and redraws
		// the widget.
		config.onBackPressed();

		assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
		assertEquals(id, shadowOf(config).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		assertEquals(Util.fnum(new PDATE().getNumDate()), text(id, R.id.num_date));
		assertEquals(View.VISIBLE, widget(id).findViewById(R.id.letter_date).getVisibility());
		assertEquals(30f, ((TextView) widget(id).findViewById(R.id.num_date)).getTextSize(), 0.01f);
		// getNumFontSize gives the saved size back as the string "30".
		assertEquals("30", WidgetConfig.getNumFontSize(app, id));
	}

	@Test
	public void configWithNoWidgetIdFinishes() {
		WidgetConfig config = Robolectric.buildActivity(WidgetConfig.class).setup().get();
		// Without a widget id extra the screen finishes with RESULT_CANCELED.
		assertTrue(config.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(config).getResultCode());
	}

	@Test
	public void widgetDrawsItsOwnSettingsAndOpensItsConfig() {
		// Settings are saved for id 1 before any widget exists. The check that ids[0] is 1 shows
		// they land on the first widget.
		WidgetConfig.saveTransparentBG(app, 1, false);
		WidgetConfig.saveShowLetter(app, 1, true);
		int[] ids = widgets.createWidgets(DateWidget.class, R.layout.widget_2_1, 2);
		// Both widgets share one alarm.
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
		assertEquals(1, ids[0]);

		// Without transparency the background is a GradientDrawable. The second widget keeps the
		// default ColorDrawable, hides the letter date and shows Latin digits.
		assertTrue(widget(ids[0]).getBackground() instanceof GradientDrawable);
		assertEquals(View.VISIBLE, widget(ids[0]).findViewById(R.id.letter_date).getVisibility());
		assertTrue(widget(ids[1]).getBackground() instanceof ColorDrawable);
		assertEquals(View.GONE, widget(ids[1]).findViewById(R.id.letter_date).getVisibility());
		assertEquals(new PDATE().getNumDate(), text(ids[1], R.id.num_date));

		// Tapping a widget opens its own configuration, carrying that widget's id.
		widget(ids[1]).performClick();
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(WidgetConfig.class.getName(), opened.getComponent().getClassName());
		assertEquals(ids[1], opened.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
	}

	@Test
	public void midnightAlarmRedrawsEveryWidget() throws Exception {
		int[] ids = widgets.createWidgets(DateWidget.class, R.layout.widget_2_1, 2);
		// Saved after placement, so only the alarm's redraw can show Persian digits on the first
		// widget while the second keeps Latin ones.
		WidgetConfig.saveFaNum(app, ids[0], true);
		shadowOf(alarms).getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Util.fnum(new PDATE().getNumDate()), text(ids[0], R.id.num_date));
		assertEquals(new PDATE().getNumDate(), text(ids[1], R.id.num_date));
		// The redraw leaves exactly one alarm for the next day.
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
	}

	@Test
	public void clockChangeRedrawsEveryWidget() {
		int[] ids = widgets.createWidgets(DateWidget.class, R.layout.widget_2_1, 2);
		// The alarm is cancelled first, so the single alarm counted below shows the time-zone
		// broadcast scheduled it again.
		Util.CancelWidgetAlarm(app);
		WidgetConfig.saveShowLetter(app, ids[1], true);
		app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, widget(ids[0]).findViewById(R.id.letter_date).getVisibility());
		assertEquals(View.VISIBLE, widget(ids[1]).findViewById(R.id.letter_date).getVisibility());
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
	}

	@Test
	public void letterSizeIsEditableOnlyWithTheLetterDate() {
		WidgetConfig config = configure(widgets.createWidget(DateWidget.class, R.layout.widget_2_1)).get();
		CheckBoxPreference letterDate = (CheckBoxPreference) config.findPreference("letter_date");
		// letter_text_size follows letter_date and is enabled only while that box is checked.
		assertFalse(config.findPreference("letter_text_size").isEnabled());
		letterDate.setChecked(true);
		assertTrue(config.findPreference("letter_text_size").isEnabled());
		letterDate.setChecked(false);
		assertFalse(config.findPreference("letter_text_size").isEnabled());
	}
}
