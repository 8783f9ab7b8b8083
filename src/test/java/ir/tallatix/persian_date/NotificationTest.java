/*
 * Checks the ongoing date notification and the alarm that redraws it: Settings switching both on
 * and off, and the style, size and digit options redrawing it. It also checks that alarm and
 * clock-change broadcasts redraw it and schedule the next alarm, and covers the separate holiday
 * notification. Notifications and alarms are read back through Robolectric's shadows of the system
 * services. RemoteViews are inflated to check the text actually drawn.
 */
package ir.tallatix.persian_date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

	private Notification posted(int id) {
		// Returns the notification last posted under the id, or null once it has been cancelled.
		return shadowOf(notifications).getNotification(id);
	}

	private TextView shown(Notification n, int id) {
		// Inflating the RemoteViews gives real views, so the texts and sizes the notification
		// would draw can be read.
		return (TextView) n.contentView.apply(app, null).findViewById(id);
	}

	private Settings openSettings() {
		return Robolectric.buildActivity(Settings.class).setup().get();
	}

	private void broadcast(Intent intent) {
		app.sendBroadcast(intent);
		// Idling runs the receivers the broadcast reaches before the test looks at their results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void settingsTurnsTheNotificationOnAndOff() {
		Settings settings = openSettings();
		// notification_enable starts off, so the style option stays disabled until the box is
		// checked.
		assertFalse(settings.findPreference("notification_style").isEnabled());
		// Checking the box posts the notification at once, while the mock still gives the fixed
		// day.
		try (MockedStatic<Calendar> day = FixedDate.at(2026, 12, 16)) {
			((CheckBoxPreference) settings.findPreference("notification_enable")).setChecked(true);
		}
		assertTrue(settings.findPreference("notification_style").isEnabled());
		Notification n = posted(Util.DAY_NOTIFICATION_ID);
		assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(R.layout.notification_layout_light, n.contentView.getLayoutId());
		assertEquals("١۴۰۵/۰٩/٢۵", shown(n, R.id.notification_num).getText().toString());
		assertTrue(shown(n, R.id.notification_text).getText().toString().endsWith("٢۵ آذر"));
		// The small icon is looked up by name from the day of month, here 25, with fa or en for
		// the digit style.
		assertEquals(Util.getResByName(app, "ic_stat_fa_num_25", "drawable"), n.getSmallIcon().getResId());
		// Exactly one alarm is kept for the next redraw.
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

		((CheckBoxPreference) settings.findPreference("notification_sound")).setChecked(false);
		// Turning sound off disables the ringtone choice.
		assertFalse(settings.findPreference("notification_ringtone").isEnabled());

		((CheckBoxPreference) settings.findPreference("notification_enable")).setChecked(false);
		assertFalse(settings.findPreference("notification_style").isEnabled());
		// Unchecking cancels both the notification and the alarm.
		assertNull(posted(Util.DAY_NOTIFICATION_ID));
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
	}

	@Test
	public void styleSizeAndDigitsRedrawTheNotification() {
		// Written before Settings opens, so the notification is already posted and each change
		// below redraws it.
		Util.SetBoolean(app, "notification_enable", true);
		Settings settings = openSettings();
		((ListPreference) settings.findPreference("notification_style")).setValue("2");
		assertEquals(R.layout.notification_layout_dark, posted(Util.DAY_NOTIFICATION_ID).contentView.getLayoutId());

		((SeekBarPreference) settings.findPreference("notification_font_size")).setProgress(25);
		// The font size of 25 set on the SeekBar is read back as the drawn text size.
		assertEquals(25f, shown(posted(Util.DAY_NOTIFICATION_ID), R.id.notification_text).getTextSize(), 0.01f);

		((CheckBoxPreference) settings.findPreference("fa_num_text")).setChecked(false);
		// Without the Persian-digit option the number date shows Latin digits, as PDATE gives it.
		assertEquals(new PDATE().getNumDate(), shown(posted(Util.DAY_NOTIFICATION_ID), R.id.notification_num).getText().toString());
	}

	@Test
	public void openingTheAppKeepsTheNotificationAndAlarmInStep() {
		Util.SetBoolean(app, "notification_enable", true);
		MainTest.launch();
		assertNotNull(posted(Util.DAY_NOTIFICATION_ID));
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
		openSettings();
		// Opening Settings again still leaves one alarm, not two.
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

		Util.SetBoolean(app, "notification_enable", false);
		// With the stored flag changed directly in preferences, opening Settings alone removes the
		// notification and the alarm.
		openSettings();
		assertNull(posted(Util.DAY_NOTIFICATION_ID));
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
	}

	@Test
	public void midnightAlarmRedrawsAndSetsTheNextOne() throws Exception {
		try (MockedStatic<Calendar> day = FixedDate.at(2026, 12, 16)) {
			Util.SetAlarm(app);
			ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
			// Calendar months start at 0, so 11 is December: the alarm is due one second past the
			// next midnight.
			assertEquals(new GregorianCalendar(2026, 11, 17, 0, 0, 1).getTimeInMillis(), alarm.triggerAtTime);
			// Sending the alarm's PendingIntent runs what the alarm runs when due. This redraw
			// alerts with ticker, sound and vibration, and schedules the next alarm.
			alarm.operation.send();
			shadowOf(Looper.getMainLooper()).idle();
		}
		Notification n = posted(Util.DAY_NOTIFICATION_ID);
		assertEquals(n.extras.getString(Notification.EXTRA_TITLE), n.tickerText.toString());
		assertNotNull(n.sound);
		assertNotNull(n.vibrate);
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
	}

	@Test
	public void clockChangeRedrawsTheNotification() {
		Util.SetBoolean(app, "notification_enable", true);
		// Enabling only in preferences and then broadcasting the clock change is enough to post
		// the notification and set the alarm.
		broadcast(new Intent(Intent.ACTION_TIME_CHANGED));
		assertNotNull(posted(Util.DAY_NOTIFICATION_ID));
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
	}

	@Test
	public void holidayGetsItsOwnNotificationInEachStyle() {
		String[] styles = {"1", "2", "3", "4"};
		int[] dateLayouts = {R.layout.notification_layout_light, R.layout.notification_layout_dark,
				R.layout.notification_layout_blue, R.layout.notification_layout_pink};
		int[] eventLayouts = {R.layout.notification_event_layout_light, R.layout.notification_event_layout_dark,
				R.layout.notification_event_layout_blue, R.layout.notification_event_layout_pink};
		try (MockedStatic<Calendar> day = FixedDate.at(2013, 3, 21)) {
			for (int i = 0; i < styles.length; i++) {
				Util.SetString(app, "notification_style", styles[i]);
				// notification_enable is never set in this test, yet updatePD posts both
				// notifications. Styles 1 to 4 pick the layouts in array order.
				Util.updatePD(app, true);
				assertEquals(dateLayouts[i], posted(Util.DAY_NOTIFICATION_ID).contentView.getLayoutId());
				Notification holiday = posted(Util.DAY_EVENT_NOTIFICATION_ID);
				assertEquals(eventLayouts[i], holiday.contentView.getLayoutId());
				assertEquals("عید نوروز", shown(holiday, R.id.notification_event_text).getText().toString());
			}
		}
		Util.HideNotification(app);
		try (MockedStatic<Calendar> day = FixedDate.at(2013, 3, 25)) {
			// After HideNotification, a redraw on a day with no holiday leaves no event
			// notification posted.
			Util.updatePD(app, true);
		}
		assertNull(posted(Util.DAY_EVENT_NOTIFICATION_ID));
	}

	@Test
	public void silentRedrawDoesNotAlert() {
		// Passing true asks for a redraw without ticker, sound or vibration.
		Util.updatePD(app, true);
		Notification n = posted(Util.DAY_NOTIFICATION_ID);
		assertNull(n.tickerText);
		assertNull(n.sound);
		assertNull(n.vibrate);
	}

	@Test
	public void englishDigitIconWhenFaNumIconIsOff() {
		Util.SetBoolean(app, "fa_num_icon", false);
		try (MockedStatic<Calendar> day = FixedDate.at(2026, 12, 16)) {
			Util.updatePD(app, false);
		}
		assertEquals(Util.getResByName(app, "ic_stat_en_num_25", "drawable"), posted(Util.DAY_NOTIFICATION_ID).getSmallIcon().getResId());
	}

	@Test
	public void clearNotificationShowsItsToast() {
		// An explicit intent reaches the ClearNotification receiver, which shows its toast.
		broadcast(new Intent(app, ClearNotification.class));
		assertEquals("Cleared !", ShadowToast.getTextOfLatestToast());
	}
}
