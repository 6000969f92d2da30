// Stand-in for the B4A runtime: Gregorian to Jalali (Persian solar hijri) dates, computed by ICU's Persian calendar.
package anywheresoftware.b4a.student;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.GregorianCalendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.icu.util.ULocale;

public class PersianDate {

	/** The Jalali date of the Gregorian year/month/day as year, month and day joined by separator, not zero-padded (e.g. 1403/1/1). */
	public String getDate(int year, int month, int day, String separator) {
		TimeZone utc = TimeZone.getTimeZone("UTC");
		GregorianCalendar g = new GregorianCalendar(utc);
		g.clear();
		g.set(year, month - 1, day, 12, 0, 0);
		Calendar p = Calendar.getInstance(utc, new ULocale("fa_IR@calendar=persian"));
		p.setTimeInMillis(g.getTimeInMillis());
		return p.get(Calendar.EXTENDED_YEAR) + separator + (p.get(Calendar.MONTH) + 1) + separator
				+ p.get(Calendar.DAY_OF_MONTH);
	}
}
