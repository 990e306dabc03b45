package solleza.update;

import java.util.Date;

import jutils.KeyObservable;

/**
 * The timer that drives a chart's periodic graph updates; the updaters it feeds are
 * registered by name.
 */
public interface FuseTimer extends KeyObservable {

    void start();

    boolean isRunning();

    /**
     * Id of the owner the timer was started for.
     */
    int getOwnerId();

    Date getStartDate();

    /**
     * With five-second mode on, five-second bars drive the updates and the timer stays off.
     */
    void setFiveSecMode(boolean fiveSecMode);

    /**
     * Timer period and bar interval in seconds, taking effect when the current period closes.
     */
    void setIntervals(long period, long interval);

    void publish(GraphUpdate update);
}
