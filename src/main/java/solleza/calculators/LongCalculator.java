package solleza.calculators;

import java.util.Date;

import solleza.freechartbridge.ChartSeries;

/**
 * Counts the updates of each period and writes the count so far into the target series at the
 * period's start.
 */
public class LongCalculator {
    private final ChartSeries target;
    private long periodStart = -1L;
    private long count;

    public LongCalculator(ChartSeries target) {
        this.target = target;
    }

    public long getCount() {
        return count;
    }

    /**
     * Starts a new period at the given time with a count of 0.
     */
    public void reset(long time) {
        periodStart = time;
        count = 0L;
        target.addValue(new Date(time), 0);
    }

    /**
     * Counts one update; the first update without a period starts one at its time.
     */
    public void add(long time) {
        if (periodStart < 0L) {
            periodStart = time;
        }
        count++;
        target.addValue(new Date(periodStart), (double) count);
    }
}
