package jutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * The calendar of the chart time fields: dates as yyyyMMdd and times as HH:mm:ss, in the zone
 * the calendar is set to.
 */
public class TwsCalendar extends GregorianCalendar {

    public static final String DATE_PATTERN = "yyyyMMdd";
    public static final String TIME_PATTERN = "HH:mm:ss";

    public TwsCalendar() {
    }

    public TwsCalendar(long millis) {
        setTimeInMillis(millis);
    }

    public static long currentTimeMillis() {
        return Clock.now();
    }

    public static long nowMillis() {
        return Clock.now();
    }

    /**
     * Parses "yyyyMMdd HH:mm:ss zoneId" (the zone may be left out for the local one); null for
     * other text (the Go To dialog then tells the user that the date is not valid).
     */
    public static TwsCalendar parse(String text) {
        String s = text == null ? "" : text.trim();
        String[] parts = s.split("\\s+");
        if (parts.length < 2) {
            return null;
        }
        TimeZone zone = parts.length > 2 ? TimeZones.getTimeZone(parts[2]) : TimeZone.getDefault();
        SimpleDateFormat f = new SimpleDateFormat(DATE_PATTERN + " " + TIME_PATTERN);
        f.setLenient(false);
        f.setTimeZone(zone);
        try {
            Date d = f.parse(parts[0] + " " + parts[1]);
            TwsCalendar c = new TwsCalendar(d.getTime());
            c.setTimeZone(zone);
            return c;
        } catch (ParseException e) {
            return null;
        }
    }

    /** The short name of the zone as it is now (EST or EDT, say). */
    public static String zoneLabel(TimeZone zone) {
        return zone.getDisplayName(zone.inDaylightTime(new Date()), TimeZone.SHORT);
    }

    private String format(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(getTimeZone());
        return f.format(getTime());
    }

    public String getDateText() {
        return format(DATE_PATTERN);
    }

    public String getTimeText() {
        return format(TIME_PATTERN);
    }

    public boolean isDaylightTime() {
        return getTimeZone().inDaylightTime(getTime());
    }

    /** A separate calendar at the same time and in the same zone. */
    public TwsCalendar copy() {
        TwsCalendar c = new TwsCalendar(getTimeInMillis());
        c.setTimeZone(getTimeZone());
        return c;
    }
}
