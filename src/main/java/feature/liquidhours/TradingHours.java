package feature.liquidhours;

import jutils.CalendarConfig;
import jutils.CalendarDate;
import jutils.Timestamp;

/**
 * The trading sessions of a contract for the days covered by its market calendar, one session
 * set per day counted from the calendar epoch.
 */
public class TradingHours
{
    /**
     * Debug switch of the trading hours classes; while it is set they skip their work. Off.
     */
    public static final boolean enabled = false;

    private static final long DAY_MILLIS = 86400000L;
    private static final int DAY_COUNT = 35;

    private final SessionSet days[];

    public TradingHours(SessionSet days[])
    {
        this.days = days;
    }

    public TradingHours(MarketCalendar calendar)
    {
        this(calendar.buildSessionRanges());
    }

    /**
     * Hours with no open session on any day.
     */
    public static TradingHours createClosed()
    {
        SessionSet days[] = new SessionSet[DAY_COUNT];
        for(int i = 0; i < days.length; i++)
            days[i] = new SessionSet();
        return new TradingHours(days);
    }

    /**
     * The hours of two legs day by day: where their sessions overlap, the overlap.
     */
    public static TradingHours merge(TradingHours h1, TradingHours h2)
    {
        int count = Math.min(h1.days.length, h2.days.length);
        SessionSet days[] = new SessionSet[count];
        for(int i = 0; i < count; i++)
            days[i] = h1.days[i].intersect(h2.days[i]);
        return new TradingHours(days);
    }

    public int getDayCount()
    {
        return days.length;
    }

    public SessionSet getDay(int day)
    {
        return day >= 0 && day < days.length ? days[day] : new SessionSet();
    }

    /**
     * Index of today counted from the calendar epoch.
     */
    static int today()
    {
        long epoch = CalendarDate.parse(CalendarConfig.getEpochDate()).getTimeInMillis();
        return (int)((Timestamp.currentMillis() - epoch) / DAY_MILLIS);
    }

    public SessionSet getCurrentSession()
    {
        return getCurrentSession(0);
    }

    public SessionSet getNextSession()
    {
        return getNextSession(0);
    }

    /**
     * The sessions of the day that lies the given number of days after today.
     */
    public SessionSet getCurrentSession(int daysAhead)
    {
        return getDay(today() + daysAhead);
    }

    /**
     * From the given day on, the first day whose sessions have not all ended; closed hours when
     * no such day is known.
     */
    public SessionSet getNextSession(int daysAhead)
    {
        long now = Timestamp.currentMillis();
        for(int day = Math.max(0, today() + daysAhead); day < days.length; day++)
        {
            SessionSet set = days[day];
            if(!set.isClosed() && set.getEnd() > now)
                return set;
        }
        return new SessionSet();
    }

    @Override
    public String toString()
    {
        return getNextSession().toString();
    }
}
