/*
 * Base for timed events: keeps the time as a string along with its parsed milliseconds. setTime
 * recomputes the milliseconds at once, and getTimeMillis reparses while the cache holds 0.
 * compareTo orders events by those milliseconds.
 */
package solleza.xml;

import solleza.ChartUtils;

import mivalia.DontObfuscate;

public class Event implements DontObfuscate, Comparable {
    private String m_time;
    private transient long timeMillis;
    public static boolean TIME_PRECISE = false;

    public String getTime() {
        return m_time;
    }

    public void setTime(String time) {
        m_time = time;
        timeMillis = 0;
        timeMillis = getTimeMillis();
    }

    public long getTimeMillis() {
        if (timeMillis == 0) {

            timeMillis =  ChartUtils.parseDateMillis(m_time);
        }
        return timeMillis;
    }

    //return lhs - rhs
    public int compareByTime(Event rhs) {
        if (getTimeMillis() < rhs.getTimeMillis()) return -1;
        else  if (getTimeMillis() == rhs.getTimeMillis()) return 0;
        else if (getTimeMillis() < rhs.getTimeMillis()) return -1;
        else return 1;
    }

    public String toString() {
        return "{" + getClass().getName() + " time=" + getTime() + "}";
    }

    /**
     * The cast is unchecked, so comparing with anything other than an Event throws
     * ClassCastException.
     */
    public int compareTo(Object o) {
        return compareByTime((Event) o);
    }
}
