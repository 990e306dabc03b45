package solleza;

import feature.liquidhours.Accumulator;

/**
 * The trading schedule of one instrument for today, as a schedule request reports it: the start
 * and end of the next session, or that the request failed.
 */
public class BaseMessage {
    private final String label;
    private long sessionStart;
    private long sessionEnd;
    private boolean failed;
    private boolean known;

    public BaseMessage(String label) {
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

    static void applySchedule(BaseMessage message, long start, long end) {
        synchronized (message) {
            message.sessionStart = start;
            message.sessionEnd = end;
            message.known = true;
            message.failed = false;
        }
    }

    static void scheduleFailed(BaseMessage message) {
        synchronized (message) {
            message.failed = true;
        }
    }
}
