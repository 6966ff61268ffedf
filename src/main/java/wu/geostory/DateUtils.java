package wu.geostory;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {

	// The start of the given year: 1 January, 00:00, in the default time zone.
	public static Date fromYear(String year) {
		return new GregorianCalendar(Integer.parseInt(year), Calendar.JANUARY, 1).getTime();
	}
}
