/*
 * Covers how Persian text is prepared for old Android versions: the chooser shown on first launch,
 * and the text_type modes applied only below API 14. It also covers the letter shaping and line
 * reversal done by PersianReshaper and Farsi. Tests fake the running version by writing
 * Build.VERSION.SDK_INT, so both it and the static Farsi flag are restored after each test.
 */
package ir.tallatix.persian_date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PersianTextTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Read once when the class loads, before any test overwrites SDK_INT.
	 */
	private static final int SDK = Build.VERSION.SDK_INT;

	private static void runningOn(int sdk) {
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
	}

	@After
	public void restoreSdk() {
		runningOn(SDK);
		Farsi.isFarsiConversionNeeded = true;
	}

	private static String letterDate(Main main) {
		return ((TextView) main.findViewById(R.id.letter_date)).getText().toString();
	}

	@Test
	public void firstLaunchOnOldAndroidAsksHowToShowPersian() {
		// At API 10 the letter date stays empty on first launch. A dialog offers four renderings
		// of one sentence: as is, shaped, converted by Farsi.Convert, and simply reversed.
		runningOn(10);
		Main main = MainTest.launch();
		assertEquals("", letterDate(main));
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView rows = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
		String sentence = "عدد 42 را چهل و دو می بینیم";
		assertEquals(sentence, rows.getItemAtPosition(0));
		assertEquals(PersianReshaper.reshape(sentence), rows.getItemAtPosition(1));
		assertEquals(Farsi.Convert(sentence), rows.getItemAtPosition(2));
		assertEquals(new StringBuilder(sentence).reverse().toString(), rows.getItemAtPosition(3));

		// Picking row 2 stores mode "4", finishes the activity and restarts Main. The next launch
		// shows the date through Farsi.Convert.
		rows.performItemClick(null, 2, 2);
		assertEquals("4", Util.getString(app, "text_type", "0"));
		assertTrue(main.isFinishing());
		assertEquals(Main.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals(Farsi.Convert(new PDATE().getStringDate()), letterDate(MainTest.launch()));
	}

	@Test
	public void textModesApplyBelowApi14Only() {
		String text = "سلام 12";
		runningOn(13);
		Util.SetString(app, "text_type", "1");
		assertEquals(PersianReshaper.reshape(new PDATE().getStringDate()), letterDate(MainTest.launch()));
		Util.SetString(app, "text_type", "2");
		// Mode 2 reverses the characters and then shapes them, so the sentence's 12 reads 21.
		assertEquals(PersianReshaper.reshape("21 مالس"), Util.getMyText(app, text));
		Util.SetString(app, "text_type", "4");
		// Set again, since the launch above may have changed the flag.
		Farsi.isFarsiConversionNeeded = true;
		assertEquals(Farsi.Convert(text), Util.getMyText(app, text));
		runningOn(14);
		assertEquals(text, Util.getMyText(app, text));
	}

	@Test
	public void reshapeJoinsLettersByTheirNeighbours() {
		// Beh isolated, then initial, medial, final; dal joins only the letter before it.
		assertEquals("\uFE8F \uFE91\uFE92\uFE90", PersianReshaper.reshape("ب ببب"));
		// The first beh joins the dal, which joins back. A dal never joins forward, so the last
		// beh stays isolated.
		assertEquals("\uFE91\uFEAA\uFE8F", PersianReshaper.reshape("بدب"));
		// Persian peh and farsi yeh, and hamza, which joins nothing.
		assertEquals("\uFB58\uFBFD\uFE80\uFBFC", PersianReshaper.reshape("پیءی"));
		// Lam and alef make one ligature, isolated or final.
		assertEquals("\uFEFB \uFE91\uFEFC", PersianReshaper.reshape("لا بلا"));
	}

	@Test
	public void convertReversesEachLineButKeepsDigitsInOrder() {
		Farsi.isFarsiConversionNeeded = true;
		// Each shaped line is reversed whole, then the digit run 24 is turned back to 42. Lines
		// are handled apart, so the newline stays between them.
		assertEquals("42 \uFEA9\uFEAA\uFECB\n\uFE8F", Farsi.Convert("عدد 42\nب"));
		Farsi.isFarsiConversionNeeded = false;
		assertEquals("عدد 42", Farsi.Convert("عدد 42"));
	}
}
