package jutils;

import java.util.Calendar;
import java.util.Date;

/** Checks on contract expiries, written yyyyMMdd or yyyyMM. */
public class ExpiryUtils {

    /**
     * True when the expiry is over: a day before today, or a month before this one. Blank or
     * unreadable expiries are not over.
     */
    public static boolean isWhenIssued(String expiry) {
        return isExpired(expiry);
    }

    public static boolean isExpired(String expiry) {
        String s = AdjustmentSettings.clean(expiry);
        Calendar today = DateFormats.today();
        if (s.length() == 8) {
            Date d = DateFormats.parseDate(s);
            return d != null && d.getTime() < today.getTimeInMillis();
        }
        if (s.length() == 6) {
            Date d = DateFormats.parse(s, "yyyyMM");
            if (d == null) {
                return false;
            }
            today.set(Calendar.DAY_OF_MONTH, 1);
            return d.getTime() < today.getTimeInMillis();
        }
        return false;
    }
}
