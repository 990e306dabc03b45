package jutils;

/** Today's date as text. */
public class DateUtils {

    /** Today as yyyyMMdd, in the local zone. */
    public static String today() {
        return DateFormats.format(Clock.now(), DateFormats.DATE_PATTERN);
    }

    public static String getCurrentDate() {
        return today();
    }
}
