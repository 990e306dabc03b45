package cybezo.data.series;

import belvalio.chart.SavedRange;
import belvalio.chart.SavedRangeStack;
import org.jfree.data.Range;

/**
 * Moves each saved range it visits to a new range, through its helper's applyRange.
 */
class SavedRangeSetter
implements SavedRangeStack.RangeVisitor {
    private final RangeZoomHelper helper;
    private final Range range;

    SavedRangeSetter(RangeZoomHelper helper, Range range) {
        this.helper = helper;
        this.range = range;
    }

    public void visit(SavedRange savedRange) {
        RangeZoomHelper.applyRange(this.helper, this.range, savedRange);
    }
}
