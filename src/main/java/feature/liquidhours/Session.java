package feature.liquidhours;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import jutils.CalendarDate;

/**
 * One trading session: a start and an end instant. The time codes are "HHmm" in the zone of
 * the exchange; an end code not after the start code ends on the next day.
 */
public class Session
    implements Cloneable
{
    private static final long DAY_MILLIS = 86400000L;

    private final TimeZone zone;
    private final String startCode;
    private final String endCode;
    private final long start;
    private final long end;

    public Session(TimeZone zone, int day, String startCode, String endCode)
    {
        this.zone = zone;
        this.startCode = startCode;
        this.endCode = endCode;
        start = at(zone, day, startCode);
        long e = at(zone, day, endCode);
        end = e <= start && !startCode.equals(endCode) ? at(zone, day + 1, endCode) : e;
    }

    private Session(TimeZone zone, long start, long end)
    {
        this.zone = zone;
        this.start = start;
        this.end = end;
        startCode = format(zone, start, "HHmm");
        endCode = format(zone, end, "HHmm");
    }

    /**
     * Midnight in zone of the day that lies the given number of days after the epoch.
     */
    private static long midnight(TimeZone zone, int day)
    {
        Calendar local = new GregorianCalendar();
        local.setTimeInMillis(CalendarDate.fromDayIndex(day).getTimeInMillis());
        Calendar cal = new GregorianCalendar(zone);
        cal.clear();
        cal.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        return cal.getTimeInMillis();
    }

    /**
     * The instant in zone at the wall-clock time of code on the given day.
     */
    private static long at(TimeZone zone, int day, String code)
    {
        long millis = codeMillis(code);
        Calendar cal = new GregorianCalendar(zone);
        cal.setTimeInMillis(midnight(zone, day));
        cal.set(Calendar.HOUR_OF_DAY, (int)(millis / 3600000L));
        cal.set(Calendar.MINUTE, (int)(millis % 3600000L / 60000L));
        return cal.getTimeInMillis();
    }

    /**
     * "0930" gives 9.5 hours; text that is not a time gives 0.
     */
    private static long codeMillis(String code)
    {
        String digits = code.trim().replace(":", "");
        if(digits.length() < 3)
            return 0L;
        try
        {
            int hhmm = Integer.parseInt(digits.substring(0, Math.min(4, digits.length())));
            return (hhmm / 100) * 3600000L + (hhmm % 100) * 60000L;
        }
        catch(NumberFormatException e)
        {
            return 0L;
        }
    }

    private static String format(TimeZone zone, long time, String pattern)
    {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(zone);
        return f.format(new java.util.Date(time));
    }

    public long getStart() { return start; }

    public long getEnd() { return end; }

    public long getDuration() { return end - start; }

    public boolean isClosed() { return end <= start; }

    public String getCode() { return startCode + "-" + endCode; }

    /**
     * A new set holding the sessions of set with this one added; sessions that overlap or touch
     * this one are joined to it. The result is ordered by start.
     */
    public SessionSet mergeInto(SessionSet set)
    {
        SessionSet result = new SessionSet();
        long s = start;
        long e = end;
        java.util.List<Session> others = new java.util.ArrayList<Session>();
        for(int i = 0; i < set.count(); i++)
        {
            Session other = set.getSession(i);
            if(!isClosed() && !other.isClosed() && other.start <= e && other.end >= s)
            {
                s = Math.min(s, other.start);
                e = Math.max(e, other.end);
            } else
            if(!other.equals(this))
            {
                others.add(other);
            }
        }
        Session merged = s == start && e == end ? this : new Session(zone, s, e);
        boolean added = false;
        for(Session other : others)
        {
            if(!added && merged.start < other.start)
            {
                result.addSession(merged);
                added = true;
            }
            result.addSession(other);
        }
        if(!added)
            result.addSession(merged);
        return result;
    }

    /**
     * The part of time when both sessions are open; empty when they do not overlap.
     */
    public SessionSet intersect(Session other)
    {
        SessionSet result = new SessionSet();
        long s = Math.max(start, other.start);
        long e = Math.min(end, other.end);
        if(s < e)
            result.addSession(s == start && e == end ? this : new Session(zone, s, e));
        return result;
    }

    /**
     * The span from the earlier start to the later end of both sessions.
     */
    public static Session combine(Session s1, Session s2)
    {
        return new Session(s1.zone, Math.min(s1.start, s2.start), Math.max(s1.end, s2.end));
    }

    @Override
    public Object clone()
    {
        return new Session(zone, start, end);
    }

    @Override
    public boolean equals(Object obj)
    {
        if(!(obj instanceof Session))
            return false;
        Session other = (Session)obj;
        return start == other.start && end == other.end;
    }

    @Override
    public int hashCode()
    {
        return (int)(start ^ (start >>> 32)) * 31 + (int)(end ^ (end >>> 32));
    }

    @Override
    public String toString()
    {
        return format(zone, start, "HH:mm") + "-" + format(zone, end, "HH:mm");
    }
}
