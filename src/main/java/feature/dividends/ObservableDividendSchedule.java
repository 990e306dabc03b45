/*
 * Holds a dividend list that is replaced whole, with the time of its last replacement, and sums
 * the valid amounts due between two days. setDividends swaps list and time under the object's lock
 * and then notifies a snapshot of the listeners. The sum takes the same lock, so it never mixes an
 * old and a new list.
 */
package feature.dividends;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * A dividend schedule that tells its listeners when its dividends are replaced.
 */
public class ObservableDividendSchedule implements DividendSchedule {
    private DividendList dividends = new DividendList();
    private long lastUpdate;
    private final List<DividendScheduleListener> listeners = new ArrayList<DividendScheduleListener>();

    public synchronized DividendList getDividendList() {
        return dividends;
    }

    public void setDividends(DividendList dividends, long time) {
        DividendScheduleListener[] copy;
        synchronized (this) {
            this.dividends = dividends;
            this.lastUpdate = time;
            // Listeners are called after the lock is released, so a callback that adds or removes
            // listeners does not change this loop.
            copy = listeners.toArray(new DividendScheduleListener[listeners.size()]);
        }
        for (int i = 0; i < copy.length; i++) {
            copy[i].scheduleChanged(this);
        }
    }

    public synchronized long getLastUpdate() {
        return lastUpdate;
    }

    /**
     * Sums the amounts of valid dividends whose ex-date is after tradeDay's date and not after
     * expirationDay's date.
     */
    public synchronized double computeBasisPoints(GregorianCalendar tradeDay, GregorianCalendar expirationDay) {
        double total = 0;
        int from = dayOf(tradeDay);
        int to = dayOf(expirationDay);
        for (int i = 0; i < dividends.size(); i++) {
            Dividend dividend = dividends.get(i);
            // An invalid dividend may have a null expiry, so it is skipped before getDate is
            // called.
            if (!dividend.isValid()) {
                continue;
            }
            int day = dayOf(dividend.getExpiry().getDate());
            // The trade day is excluded and the expiration day included: a dividend going ex on
            // the trade day is not counted, while one going ex on the expiration day is.
            if (day > from && day <= to) {
                total += dividend.getAmount();
            }
        }
        return total;
    }

    private static int dayOf(Calendar calendar) {
        // Gives year*10000 + month*100 + day, with Calendar's zero-based month made one-based, so
        // integer order follows date order and the time of day is ignored.
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    public synchronized void addScheduleListener(DividendScheduleListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeScheduleListener(DividendScheduleListener listener) {
        listeners.remove(listener);
    }
}
