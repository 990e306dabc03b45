/*
 * Holds a stack of saved ranges for a subclass that supplies the span and builds each range. The
 * default range is built from a fifth of the span, and reading the current range removes it from
 * the stack.
 */
package cybezo.data.series;

import belvalio.chart.SavedRange;
import belvalio.chart.SavedRangeStack;

public abstract class AbstractRangeHistory {
    private final SavedRangeStack history;
    /**
     * With a span of 1000, getDefaultRange passes an extension of 200 to createRange.
     */
    final double rangeFraction;

    protected abstract double getSpan();

    protected abstract SavedRange createRange(double extension);

    public AbstractRangeHistory() {
        this.history = new SavedRangeStack();
        this.rangeFraction = 0.2;
    }

    public SavedRangeStack getHistory() {
        return this.history;
    }

    /**
     * True when the stack holds at least one saved range.
     */
    public boolean hasHistory() {
        boolean bl = this.history.isEmpty();
        if (ChartTimeSeries.guard != 0) return bl;
        bl = !bl;
        return bl;
    }

    public SavedRange getDefaultRange() {
        return this.createRange(this.getSpan() * this.rangeFraction);
    }

    /**
     * Pops and returns the top saved range, or null when the stack is empty.
     */
    public SavedRange getCurrentRange() {
        return ChartTimeSeries.guard != 0 || this.hasHistory() ? this.history.popRange() : null;
    }
}
