/*
 * Rewrites the saved ranges of a DomainRangeHistory to follow a new range, keeping a saved range's
 * width when the dataset ends inside it.
 */
package cybezo.data.series;

import belvalio.chart.SavedRange;
import belvalio.chart.SavedRangeStack;

import org.jfree.data.Range;

public class RangeZoomHelper
implements cybezo.data.RangeListener {
    private final DomainRangeHistory owner;

    RangeZoomHelper(DomainRangeHistory domainRangeHistory) {
        this.owner = domainRangeHistory;
    }

    /**
     * Does nothing on an empty stack; otherwise each saved range is handed to a SavedRangeSetter built
     * from this helper and the new range.
     */
    @Override
    public void pushRange(SavedRangeStack stack, Range range) {
        int n = ChartTimeSeries.guard;
        SavedRangeStack savedRangeStack = stack;
        if (n == 0) {
            if (savedRangeStack.isEmpty()) {
                return;
            }
            savedRangeStack = stack;
        }
        SavedRangeSetter rangeSetter = new SavedRangeSetter(this, range);
        savedRangeStack.forEachRange(rangeSetter);
    }

    /**
     * The length is read before setLower changes the range. Example: with saved 0..200 and new
     * range 500..600, data ending at 650 lies between 500 and 700, so the result is 500..700. With
     * data ending at 800 the result is 500..600.
     */
    private void applyRange(Range range, SavedRange savedRange) {
        int n = ChartTimeSeries.guard;
        double d = savedRange.getLength();
        SavedRange savedRange2 = savedRange;
        double d2 = range.getLowerBound();
        if (n == 0) {
            savedRange2.setLower(d2);
            if (this.owner.getDatasetUpperBound() < savedRange.getLower() + d && this.owner.getDatasetUpperBound() > savedRange.getLower()) {
                savedRange.setUpper(savedRange.getLower() + d);
                if (n == 0) return;
            }
            savedRange2 = savedRange;
            d2 = range.getUpperBound();
        }
        savedRange2.setUpper(d2);
    }

    /**
     * Static entry point that lets code outside this class run the private method for a given
     * helper.
     */
    static void applyRange(RangeZoomHelper helper, Range range, SavedRange savedRange) {
        helper.applyRange(range, savedRange);
    }
}
