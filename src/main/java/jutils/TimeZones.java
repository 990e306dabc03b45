package jutils;

import java.util.TimeZone;

/**
 * Time zones by the names the server sends. The short US names stand for the regions, so
 * that summer time is kept ("EST" is New York time); unknown names give GMT.
 */
public class TimeZones {

    public static TimeZone getTimeZone(String id) {
        if (id == null) {
            return TimeZone.getDefault();
        }
        String s = id.trim().toUpperCase(java.util.Locale.US);
        if (s.equals("EST") || s.equals("EDT") || s.equals("EST5EDT")) {
            return TimeZone.getTimeZone("America/New_York");
        }
        if (s.equals("CST") || s.equals("CDT") || s.equals("CST6CDT")) {
            return TimeZone.getTimeZone("America/Chicago");
        }
        if (s.equals("MST") || s.equals("MDT") || s.equals("MST7MDT")) {
            return TimeZone.getTimeZone("America/Denver");
        }
        if (s.equals("PST") || s.equals("PDT") || s.equals("PST8PDT")) {
            return TimeZone.getTimeZone("America/Los_Angeles");
        }
        return TimeZone.getTimeZone(id.trim());
    }
}
