/*
 * Formats dates with SimpleDateFormat in the default locale.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date text for the charging locker, in the default locale.
 */
public final class DateUtils {
	public static String formatDate(Date date, String pattern) {
		// Each call gets its own formatter, so no SimpleDateFormat, which is not thread-safe, is
		// shared; an invalid pattern throws IllegalArgumentException.
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * Today's day name, for example "Monday".
	 */
	public static String getDayOfWeek() {
		// EEEE is the full day name.
		return formatDate(new Date(), "EEEE");
	}
}
