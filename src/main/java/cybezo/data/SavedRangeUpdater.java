/*
 * Adjusts the top saved range of a stack to match a new range. If the length differs, or the
 * current range has zero length, the top entry is overwritten. If the length is the same, the
 * shift at the edge that moved is stored in offset and a RangeShifter is applied to the whole
 * stack.
 */
package cybezo.data;

import belvalio.chart.SavedRange;
import belvalio.chart.SavedRangeStack;

import org.jfree.data.Range;

public class SavedRangeUpdater
implements RangeUpdater
{
    private double offset;

    public void update(SavedRangeStack currentSaved, Range rNew)
    {
        int guard = ChartHistoryData.guardFlag;

        // With an empty stack there is nothing to adjust.
        if ((guard == 0) && (currentSaved.isEmpty()))
            return;
        SavedRange rCurrent = currentSaved.peek();

        if (guard != 0) {
            if (!(rCurrent.getLower() <= rNew.getLowerBound()))
                pushOffset(currentSaved, rNew.getUpperBound() - rCurrent.getUpper());
            return;
        }
        if ((rNew.getLength() != rCurrent.getLength()) || (rCurrent.getLength() == 0.0D)) {
            rCurrent.setLower(rNew.getLowerBound());
            rCurrent.setUpper(rNew.getUpperBound());
            return;
        }
        // Example: the current range is [10,20] and the new one is [12,22]; the lengths match and
        // 10 < 12, so an offset of +2 is applied.
        if (rCurrent.getLower() < rNew.getLowerBound()) {
            pushOffset(currentSaved, rNew.getLowerBound() - rCurrent.getLower());
            return;
        }
        // Example: the current range is [10,20] and the new one is [8,18]; the upper bound 20 >
        // 18, so an offset of -2 is applied.
        if (rCurrent.getUpper() > rNew.getUpperBound())
            pushOffset(currentSaved, rNew.getUpperBound() - rCurrent.getUpper());
    }

    private void pushOffset(SavedRangeStack currentSaved, double diff)
    {
        // offset is set before apply, so the RangeShifter built from this updater sees the current
        // shift; getOffset is how code in the package reads it.
        offset = diff;
        currentSaved.apply(new RangeShifter(this));
    }

    static double getOffset(SavedRangeUpdater obj) {
        return obj.offset;
    }
}
