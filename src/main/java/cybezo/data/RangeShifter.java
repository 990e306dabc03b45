package cybezo.data;

import belvalio.chart.SavedRange;
import belvalio.chart.SavedRangeStack;

/**
 * Moves each saved range it visits by the offset its updater holds, keeping the length.
 */
class RangeShifter
implements SavedRangeStack.RangeVisitor
{
    private final SavedRangeUpdater owner;

    RangeShifter(SavedRangeUpdater owner)
    {
        this.owner = owner;
    }

    public void visit(SavedRange range)
    {
        double offset = SavedRangeUpdater.getOffset(owner);
        range.setLower(range.getLower() + offset);
        range.setUpper(range.getUpper() + offset);
    }
}
