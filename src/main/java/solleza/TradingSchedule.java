package solleza;

import feature.liquidhours.Accumulator;

/**
 * The trading schedule of one instrument for today, as a schedule request reports it: the start
 * and end of the next session, or that the request failed.
 */
public class TradingSchedule {
    private final String label;
    private long sessionStart;
    private long sessionEnd;
    private boolean failed;
    private boolean known;

    public TradingSchedule(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /**
     * The listener to hand to the schedule request.
     */
    public Accumulator createListener() {
        return new TradingScheduleListener(this, label);
    }

    public synchronized boolean isKnown() {
        return known;
    }

    public synchronized boolean isFailed() {
        return failed;
    }

    public synchronized long getSessionStart() {
        return sessionStart;
    }

    public synchronized long getSessionEnd() {
        return sessionEnd;
    }

    /**
     * True when the time falls in today's session.
     */
    public synchronized boolean isInSession(long time) {
        return known && time >= sessionStart && time < sessionEnd;
    }

    static void applySchedule(TradingSchedule schedule, long start, long end) {
        synchronized (schedule) {
            schedule.sessionStart = start;
            schedule.sessionEnd = end;
            schedule.known = true;
            schedule.failed = false;
        }
    }

    static void scheduleFailed(TradingSchedule schedule) {
        synchronized (schedule) {
            schedule.failed = true;
        }
    }
}
