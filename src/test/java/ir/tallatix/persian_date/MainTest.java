/*
 * Drives the launcher activity under Robolectric and checks what it shows: the day in Jalali,
 * Islamic and Gregorian form, the holiday row, the one-time notice and the menu. FixedDate pins
 * Calendar.getInstance() while the activity is built, and each mock closes at the end of its try
 * block. Assertions after that block see the real clock. The other test classes reuse launch() to
 * start the same screen.
 */
package ir.tallatix.persian_date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/**
	 * Starts the activity from the package's launch intent, so the manifest's launcher entry is
	 * what runs. Idling the main looper afterwards runs work the activity posted while starting.
	 */
	static Main launch() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("ir.tallatix.persian_date");
		Main main = Robolectric.buildActivity(Main.class, launch).setup().visible().get();
		shadowOf(main.getMainLooper()).idle();
		return main;
	}

	private static String text(Main main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheDateInThreeCalendars() {
		Main main;
		// Only the launch runs under the mock; the Jalali and Islamic texts are set then and read
		// afterwards.
		try (MockedStatic<Calendar> day = FixedDate.at(2026, 12, 16)) {
			main = launch();
		}
		assertEquals("1405/09/25", text(main, R.id.num_date));
		assertTrue(text(main, R.id.letter_date).endsWith("25 آذر 1405"));
		assertEquals("٦ رجب ١۴۴٨", text(main, R.id.islamic_date));
		// These run after the mock is closed, so new Date() is the real time. The English lines
		// are therefore expected to follow the real clock, not the fixed day.
		assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()), text(main, R.id.num_date_en));
		assertEquals(new SimpleDateFormat("EEEE, d MMMM y").format(new Date()), text(main, R.id.letter_date_en));
		// TypeFaceProvider keeps one Typeface per file name, so asking again returns the object
		// the activity set.
		assertEquals(TypeFaceProvider.getTypeFace(main, "font.ttf"), ((TextView) main.findViewById(R.id.num_date)).getTypeface());
		// FDLayout has revealed every row once the animations have run.
		shadowOf(main.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
		assertEquals(View.VISIBLE, main.findViewById(R.id.letter_date_en).getVisibility());
	}

	@Test
	public void islamicDateIsTheLocalDayEastOfUtc() {
		TimeZone zone = TimeZone.getDefault();
		// FixedDate builds its calendar in the default zone, so the fixed 10:00 is Tehran time
		// here. The finally block puts the old zone back so later tests are not shifted.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tehran"));
		try (MockedStatic<Calendar> day = FixedDate.at(2026, 12, 16)) {
			assertEquals("٦ رجب ١۴۴٨", Util.getIslamicDate(RuntimeEnvironment.getApplication()));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void showsTheHolidayOnlyOnItsDay() {
		// The first fixed day is the first of Farvardin, whose holiday name shows. Four days later
		// no event row is shown.
		try (MockedStatic<Calendar> day = FixedDate.at(2013, 3, 21)) {
			Main main = launch();
			assertEquals(View.VISIBLE, main.findViewById(R.id.event_layout).getVisibility());
			assertEquals("عید نوروز", text(main, R.id.event));
		}
		try (MockedStatic<Calendar> day = FixedDate.at(2013, 3, 25)) {
			assertEquals(View.GONE, launch().findViewById(R.id.event_layout).getVisibility());
		}
	}

	@Test
	public void noticeShowsUntilItIsClosed() {
		launch();
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(notice.isShowing());
		assertTrue(((TextView) notice.findViewById(R.id.text)).getText().length() > 0);
		notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(notice.getContext().getMainLooper()).idle();
		assertTrue(Util.getBoolean(RuntimeEnvironment.getApplication(), "ReadNotice1", false));

		// A second launch must not add a dialog once ReadNotice1 is stored, so the count of shown
		// dialogs stays the same.
		int shown = ShadowDialog.getShownDialogs().size();
		launch();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void menuOpensSettingsAndAbout() {
		Main main = launch();
		Menu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		// The settings item reports the selection handled and starts Settings. The about item
		// returns false yet still shows its dialog.
		assertTrue(main.onOptionsItemSelected(menu.findItem(R.id.setting_action)));
		assertEquals(Settings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		assertFalse(main.onOptionsItemSelected(menu.findItem(R.id.about_action)));
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("PersianDate v5.2", ((TextView) about.findViewById(R.id.app_name)).getText().toString());
		assertEquals("www.persiandate.example", ((TextView) about.findViewById(R.id.app_web)).getText().toString());
	}

	private static String jalali(int year, int month, int day) {
		// GregorianCalendar months start at 0, hence month - 1, so the calls below use ordinary
		// month numbers.
		return new PDATE(new GregorianCalendar(year, month - 1, day)).getNumDate();
	}

	@Test
	public void jalaliDatesAcrossTheYear() {
		// Nowruz falls on March 21, or on March 20 in a Gregorian leap year.
		assertEquals("1404/01/01", jalali(2025, 3, 21));
		assertEquals("1403/01/01", jalali(2024, 3, 20));
		// The last day before Nowruz: Esfand 30 after a Gregorian leap year, 29 otherwise.
		assertEquals("1403/12/30", jalali(2025, 3, 20));
		assertEquals("1402/12/29", jalali(2024, 3, 19));
		// The turn of the Gregorian year, and the last 31-day month giving way to the 30-day ones.
		assertEquals("1402/10/10", jalali(2023, 12, 31));
		// A year later the same Gregorian day lands one Jalali day further: 1403 began a day
		// earlier in March, so the day is the 288th of the year, not the 287th.
		assertEquals("1402/10/11", jalali(2024, 1, 1));
		assertEquals("1403/10/12", jalali(2025, 1, 1));
		assertEquals("1402/06/31", jalali(2023, 9, 22));
		assertEquals("1402/07/01", jalali(2023, 9, 23));
		// The day name is the given date's (a Friday), not today's (a Wednesday).
		try (MockedStatic<Calendar> day = FixedDate.at(2026, 12, 16)) {
			// Here the month argument 2 means March, because this call skips the jalali helper's
			// month - 1.
			assertEquals("جمعه 1 فروردین 1404", new PDATE(new GregorianCalendar(2025, 2, 21)).getStringDate());
		}
	}

	@Test
	public void fnumTurnsOnlyDigitsPersian() {
		// Letters, the space and the slash pass through unchanged.
		assertEquals("١٢٣۴۵٦٧٨٩۰ ab/", Util.fnum("1234567890 ab/"));
	}
}
