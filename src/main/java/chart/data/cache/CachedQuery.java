/*
 * Holds one chart data request: graph settings, start, end and duration. The waiting list and the
 * pre-query waiter lists hold these objects, and they are matched by graph id alone.
 */
package chart.data.cache;

import java.util.Date;

import belvalio.chart.TwsGraphSettings;

import jutils.TimeValue;

class CachedQuery {
    private final TwsGraphSettings settings;
    private final Date start;
    private final Date end;
    private final long duration;

    public TwsGraphSettings getSettings() {
        return this.settings;
    }

    public Date getStart() {
        return this.start;
    }

    public Date getEnd() {
        return this.end;
    }

    public long getDuration() {
        return this.duration;
    }

    public CachedQuery(TwsGraphSettings settings, Date start, Date end, long duration) {
        this.settings = settings;
        this.start = start;
        this.end = end;
        this.duration = duration;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof CachedQuery))
            return false;
        CachedQuery other = (CachedQuery)obj;
        // Only the settings id is compared, so two requests for the same graph with different
        // ranges or durations count as equal. applyPlan relies on this for its contains and
        // removeAll calls.
        return this.settings.getId().equals(other.settings.getId());
    }

    public String toString() {
        // A null start or end is left out of the text rather than formatted.
        String result = "CachedQuery[" + this.settings.getId() + (
            this.start == null ? "" : (" start: " + TimeValue.format(this.start.getTime()))) + (
            this.end == null ? "" : (" end: " + TimeValue.format(this.end.getTime()))) + "]";
        return result;
    }
}
