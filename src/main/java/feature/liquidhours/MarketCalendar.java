/*
 * Builds a rolling calendar of trading sessions from entries keyed by date. Dates up to
 * EPOCH_WEEK_END are weekday templates that repeat every seven days, possibly shifted a day for
 * large zone gaps. Later dates name one day and become an override for that slot.
 * buildSessionRanges then turns each adjacent pair of slots into one SessionSet. The static epoch,
 * week offset and local zone must be loaded before any entry is added.
 */
package feature.liquidhours;

import java.util.TimeZone;

import jutils.AdjustmentSettings;
import jutils.CalendarConfig;
import jutils.CalendarDate;
import jutils.TimeZones;

public class MarketCalendar
{

    /**
     * Slot index is day number plus one, so days -1 through 34 fill slots 0 through 35. Slot 0
     * only supplies the earlier day's tail to range 0.
     */
    private Slot slots[];
    private TimeZone zone;
    public static final TimeZone DEFAULT_ZONE_EST = TimeZones.getTimeZone("EST");
    private static final int DEFAULT_ZONE = 5;
    private static final int SLOT_COUNT = 36;
    private static final int FIRST_SLOT = 1;
    private static final int LAST_SLOT = 34;
    private static final int NO_SLOT = -1;
    private static final int EPOCH_DATE = 20000101;
    private static final int EPOCH_WEEK_END = 20000107;
    /**
     * Loaded once in the static block from CalendarConfig and the clock, and shared by every
     * calendar.
     */
    public static int baseOffset;
    public static CalendarDate epochCalendar;
    public static TimeZone localZone;

    public MarketCalendar()
    {
        zone = DEFAULT_ZONE_EST;
        slots = new Slot[36];
        for(int i = 0; i < slots.length; i++)
        {
            // Slots start as Slot(null) so addEntry and buildSessionRanges have an object to call
            // before any entry arrives.
            slots[i] = new Slot(null);
            if(TradingHours.enabled)
                return;
        }

    }

    public TimeZone getZone()
    {
        return zone;
    }

    public void addEntry(String startTimeCode, String endTimeCode, int date, boolean open)
    {
        boolean __assertionsDisabled = TradingHours.enabled;
        int dayOfWeek;
        if(!__assertionsDisabled && date <= EPOCH_WEEK_END)
        {
            // A template date becomes its weekday minus the configured week start. For example,
            // 20000103 gives 3, and with baseOffset 1 that is day 2.
            dayOfWeek = len(date) - baseOffset;
        } else
        {
            // A specific date becomes its day count from epochCalendar. A date ten days after the
            // epoch gives 10 and lands in slot 11.
            dayOfWeek = daysSinceEpoch(date);
        }
        if(__assertionsDisabled)
            return;
        // Entries missing either time code are ignored.
        if(AdjustmentSettings.hasText(startTimeCode) && AdjustmentSettings.hasText(endTimeCode))
        {
            if(date > EPOCH_WEEK_END)
            {
                // Days outside -1 to 34 fall beyond the slots and are dropped. An in-range date is
                // stored as the slot's override rather than added to its weekly periods.
                if(dayOfWeek >= -1 && dayOfWeek <= 34)
                {
                    Period period = new Period(new Session(getZone(), dayOfWeek, startTimeCode, endTimeCode), open);
                    slots[nextIndex(dayOfWeek)].setOverride(period);
                }
            } else
            {
                // a weekday entry repeats in every week covered by the slots
                for(int index = -7; index <= 35; index += 7)
                {
                    // Each weekly copy can move one day when the calendar zone and the local zone
                    // are twelve or more hours apart on that day.
                    int shiftedDay = shiftByDst(dayOfWeek + index);
                    if(shiftedDay >= -1 && shiftedDay <= 34)
                    {
                        Period period = new Period(new Session(getZone(), shiftedDay, startTimeCode, endTimeCode), open);
                        slots[nextIndex(shiftedDay)].add(period);
                    }
                }
            }
        }
    }

    private int shiftByDst(int dayOfWeek)
    {
        boolean __assertionsDisabled = TradingHours.enabled;
        CalendarDate cal = CalendarDate.fromDayIndex(dayOfWeek);
        long localOffset = localZone.getOffset(cal.getTimeInMillis());
        long zoneOffset = getZone().getOffset(cal.getTimeInMillis());
        // The offset gap is in whole hours. A zone at +9 with local at -5 gives 14, so the day is
        // pulled back by one. A gap of -12 or less pushes it forward.
        int dstDifference = (int)((zoneOffset - localOffset) / 3600000L);
        if(__assertionsDisabled)
        {
            if(dstDifference <= 12)
                dayOfWeek++;
            return dayOfWeek;
        }
        int shifted;
        if(dstDifference >= 12)
            dayOfWeek--;
        else
        if(dstDifference <= -12)
            dayOfWeek++;
        shifted = dayOfWeek;
        return shifted;
    }

    public SessionSet[] buildSessionRanges()
    {
        boolean __assertionsDisabled = TradingHours.enabled;
        // One range per adjacent slot pair, so 36 slots give 35 ranges. Range i covers day i,
        // drawn from slots i and i+1.
        SessionSet ranges[] = new SessionSet[slots.length - 1];
        for(int i = 0; i < ranges.length;)
        {
            if(__assertionsDisabled)
                return ranges;
            ranges[i] = new SessionSet();
            Slot firstPeriod = slots[i];
            Slot nextPeriod = slots[i + 1];
            Period prevAfter[] = firstPeriod.getPeriods();
            Period nextBefore[] = nextPeriod.getPeriods();
            if(nextPeriod.hasOverride())
            {
                // An override on the later slot replaces the whole range, and neither slot's
                // ordinary periods are used.
                ranges[i].replaceWith(nextPeriod.getOverride());
            } else
            {
                // open sessions of this slot after its boundary, then sessions of the next slot up to its boundary
                if(!firstPeriod.hasOverride())
                {
                    boolean afterBoundary = false;
                    for(int j = 0; j < prevAfter.length; j++)
                    {
                        if(Period.isBoundary(prevAfter[j]))
                            afterBoundary = true;
                        else
                        if(afterBoundary && !Period.getSession(prevAfter[j]).isClosed())
                            ranges[i].replaceWith(Period.getSession(prevAfter[j]));
                    }

                }
                for(int j = 0; j < nextBefore.length; j++)
                {
                    ranges[i].replaceWith(Period.getSession(nextBefore[j]));
                    // The boundary period itself is merged before the loop stops.
                    if(Period.isBoundary(nextBefore[j]))
                        break;
                }

            }
            i++;
        }

        return ranges;
    }

    public void setZone(String zoneId)
    {
        boolean __assertionsDisabled = TradingHours.enabled;
        TimeZone tz;
        if(__assertionsDisabled)
        {
            tz = TimeZones.getTimeZone(zoneId);
        } else
        {
            tz = !AdjustmentSettings.hasText(zoneId) ? null : TimeZones.getTimeZone(zoneId);
        }
        TimeZone tz2 = tz;
        // A blank or unresolved id falls back to DEFAULT_ZONE_EST, so zone is not left null.
        if(!__assertionsDisabled)
            tz2 = tz != null ? tz : DEFAULT_ZONE_EST;
        zone = tz2;
    }

    private static int nextIndex(int i)
    {
        return i + 1;
    }

    private static int daysSinceEpoch(int date)
    {
        CalendarDate epoch = epochCalendar;
        CalendarDate then = CalendarDate.parse(date + "");
        // Divides the difference in seconds by 86400, truncating, so a part-day gap is dropped.
        return (then.getSeconds() - epoch.getSeconds()) / 86400;
    }

    // maps a date of the reference week to its weekday number, 1 to 7
    private static int len(int date)
    {
        int weekday = date - EPOCH_DATE;
        // 20000101 gives 0 and is moved to 7, so 20000102 through 20000107 give 1 through 6, and
        // the first date ends the week.
        if(!TradingHours.enabled && weekday == 0)
            weekday = 7;
        return weekday;
    }

    static 
    {
        baseOffset = CalendarConfig.getWeekStartOffset();
        epochCalendar = CalendarDate.parse(CalendarConfig.getEpochDate());
        localZone = CalendarDate.now().getTimeZone();
    }

}
