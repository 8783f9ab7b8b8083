/*
 * Converts a Gregorian Calendar to a Solar Hijri year, month and day once, in the constructor, via
 * the inner SolarCalendar, and formats them as numbers or Persian names. The weekday name comes
 * from the stored Calendar, which is kept by reference, so later changes to it reach getDayName
 * but not the Jalali fields.
 */
package ir.tallatix.persian_date;

import java.util.Calendar;
import java.util.Locale;

public class PDATE {
	
	private SolarCalendar calendar;
	private Calendar date;
	
	public PDATE() {
		this(Calendar.getInstance());
	}
	public PDATE(Calendar c) {
		calendar = new SolarCalendar(c);
		date = c;
	}
	
	
	public String getYear() {
		return String.valueOf(calendar.JalaliYear);
	}
	
	public String getMonth() {
		return String.valueOf(calendar.JalaliMonth);
	}
	
	/**
	 * Maps JalaliMonth 1 to 12 onto month names, and any other value yields an empty string.
	 */
	public String getMonthName() {
		String month = "";
		switch (calendar.JalaliMonth) {
			case 1:
				month = "فروردین";
				break;
			case 2:
				month = "اردیبهشت";
				break;
			case 3:
				month = "خرداد";
				break;
			case 4:
				month = "تیر";
				break;
			case 5:
				month = "مرداد";
				break;
			case 6:
				month = "شهریور";
				break;
			case 7:
				month = "مهر";
				break;
			case 8:
				month = "آبان";
				break;
			case 9:
				month = "آذر";
				break;
			case 10:
				month = "دی";
				break;
			case 11:
				month = "بهمن";
				break;
			case 12:
				month = "اسفند";
				break;
		}
		return month;
	}
	
	public String getDay() {
		return String.valueOf(calendar.JalaliDay);
	}
	
	public String getDayName() {
		String day = "";
        switch (date.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SATURDAY: 
                day = "شنبه"; 
                break;
            case Calendar.SUNDAY: 
                day = "یک شنبه"; 
                break;
            case Calendar.MONDAY: 
                day = "دو شنبه"; 
                break;
            case Calendar.TUESDAY: 
                day = "سه شنبه"; 
                break;
            case Calendar.WEDNESDAY: 
                day = "چهارشنبه"; 
                break;
            case Calendar.THURSDAY: 
                day = "پنج شنبه"; 
                break;
            case Calendar.FRIDAY: 
                day = "جمعه"; 
                break;
         }
		return day;
	}
	
	/**
	 * Month and day are zero-padded and the year is not, so 1402, 5, 9 with "/" gives
	 * "1402/05/09".
	 */
	public String getNumDate(String Split) {
		Locale loc = new Locale("en_US");
		return String.valueOf(calendar.JalaliYear) + Split +
			String.format(loc, "%02d", calendar.JalaliMonth) + Split +
			String.format(loc, "%02d", calendar.JalaliDay);
	}
	
	public String getNumDate() {
		return getNumDate("/");
	}
	
	/**
	 * Joins the weekday name, unpadded day, month name and year with single spaces. getStringDate2
	 * below is the same without the year.
	 */
	public String getStringDate() {
		return getDayName() + " " + getDay() + " " + getMonthName() + " " + getYear();
	}
	
	public String getStringDate2() {
		return getDayName() + " " + getDay() + " " + getMonthName();
	}

	private class SolarCalendar {
		  public int JalaliYear;
		  public int JalaliMonth;
		  public int JalaliDay;
		  
		  public SolarCalendar(Calendar c) {
		    MiladiToShamsi(c);
		  }
		  
		  // Converts a Gregorian date to the Solar Hijri calendar.
		  private void MiladiToShamsi(Calendar c) {
		    int iMiladiYear = c.get(Calendar.YEAR);
		    int iMiladiMonth = c.get(Calendar.MONTH) + 1;
		    int iMiladiDay = c.get(Calendar.DATE);
		    int dayCount = 0;
		    int iShamsiYear = 0;
		    int iShamsiMonth = 0;
		    int iShamsiDay = 0;
		    int farvardinDayDiff = 0;
		    int deyDayDiff = 0;
		    // Cumulative days before each Gregorian month, where index 0 stays 0 for January.
		    int[] sumDayMiladiMonth = new int[12];
		    int[] sumDayMiladiMonthLeap = new int[12];

		    sumDayMiladiMonth[1] = 31;
		    sumDayMiladiMonth[2] = 59;
		    sumDayMiladiMonth[3] = 90;
		    sumDayMiladiMonth[4] = 120;
		    sumDayMiladiMonth[5] = 151;
		    sumDayMiladiMonth[6] = 181;
		    sumDayMiladiMonth[7] = 212;
		    sumDayMiladiMonth[8] = 243;
		    sumDayMiladiMonth[9] = 273;
		    sumDayMiladiMonth[10] = 304;
		    sumDayMiladiMonth[11] = 334;

		    sumDayMiladiMonthLeap[1] = 31;
		    sumDayMiladiMonthLeap[2] = 60;
		    sumDayMiladiMonthLeap[3] = 91;
		    sumDayMiladiMonthLeap[4] = 121;
		    sumDayMiladiMonthLeap[5] = 152;
		    sumDayMiladiMonthLeap[6] = 182;
		    sumDayMiladiMonthLeap[7] = 213;
		    sumDayMiladiMonthLeap[8] = 244;
		    sumDayMiladiMonthLeap[9] = 274;
		    sumDayMiladiMonthLeap[10] = 305;
		    sumDayMiladiMonthLeap[11] = 335;
		    
		    // 21 March in a common year gives 59 + 21 = 80, which is past this threshold and
		    // becomes month 1 day 1.
		    farvardinDayDiff = 79;

		    if (MiladiIsLeap(iMiladiYear))
		      dayCount = sumDayMiladiMonthLeap[iMiladiMonth - 1] + iMiladiDay;
		    else
		      dayCount = sumDayMiladiMonth[iMiladiMonth - 1] + iMiladiDay;

		    // Maps days 1 to 79 onto a count from the start of month 10, e.g. 1 January after a
		    // common year gives 11, which is month 10 day 11.
		    if (MiladiIsLeap(iMiladiYear - 1))
		      deyDayDiff = 11;
		    else
		      deyDayDiff = 10;

		    if (dayCount > farvardinDayDiff) {
		      dayCount = dayCount - farvardinDayDiff;
		      // The first six Solar months have 31 days, and 6 × 31 = 186. For example, 31 July
		      // 2023 gives 212 - 79 = 133, then 133 / 31 + 1 = 5 and 133 % 31 = 9, so month 5 day
		      // 9 of year 1402.
		      if (dayCount <= 186) {
		        switch (dayCount % 31) {
		          case 0:
		            iShamsiMonth = dayCount / 31;
		            iShamsiDay = 31;
		            break;
		          default:
		            iShamsiMonth = dayCount / 31 + 1;
		            iShamsiDay = (dayCount % 31);
		            break;
		        }
		        iShamsiYear = iMiladiYear - 621;
		      } else {
		        // Months 7 onward are counted as 30 days, e.g. 1 October 2023 gives 274 - 79 - 186
		        // = 9, which is month 7 day 9.
		        dayCount = dayCount - 186;

		        switch (dayCount % 30) {
		          case 0:
		            iShamsiMonth = 6 + dayCount / 30;
		            iShamsiDay = 30;
		            break;
		          default:
		            iShamsiMonth = 7 + dayCount / 30;
		            iShamsiDay = (dayCount % 30);
		            break;
		        }
		        iShamsiYear = iMiladiYear - 621;
		      }
		    } else {
		      // Days up to 79 fall in months 10 to 12 of the Solar year that began in the previous
		      // Gregorian year, hence 622 below.
		      dayCount = dayCount + deyDayDiff;

		      switch (dayCount % 30) {
		        case 0:
		          iShamsiMonth = 9 + dayCount / 30;
		          iShamsiDay = 30;
		          break;
		        default:
		          iShamsiMonth = 10 + dayCount / 30;
		          iShamsiDay = (dayCount % 30);
		          break;
		      }
		      iShamsiYear = iMiladiYear - 622;
		    }
		    
		    JalaliYear = iShamsiYear;
		    JalaliMonth = iShamsiMonth;
		    JalaliDay = iShamsiDay;
		  }
		  
		  /**
		   * Uses the Gregorian leap rule: divisible by 400, or by 4 but not by 100, so 2000 and
		   * 2024 are leap and 1900 is not.
		   */
		  private boolean MiladiIsLeap(int MiladiYear) {
		    if (((MiladiYear % 100) == 0) && ((MiladiYear % 400) == 0)) {
		      return true;
		    } else if (((MiladiYear % 100) != 0) && ((MiladiYear % 4) == 0)) {
		      return true;
		    } else {
		      return false;
		    }
		  }
	}
	
}
