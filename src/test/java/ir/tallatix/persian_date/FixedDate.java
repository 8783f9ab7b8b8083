package ir.tallatix.persian_date;

import org.mockito.MockedStatic;
import org.mockito.Mockito;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Fixes the day that Calendar.getInstance() gives the app, 10:00 local time, until closed.
 */
final class FixedDate {
	static MockedStatic<Calendar> at(int year, int month, int day) {
		MockedStatic<Calendar> calendar = Mockito.mockStatic(Calendar.class, Mockito.CALLS_REAL_METHODS);
		calendar.when(Calendar::getInstance).thenAnswer(call -> new GregorianCalendar(year, month - 1, day, 10, 0));
		return calendar;
	}
}
