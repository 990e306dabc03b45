package cybezo.data;

import belvalio.chart.SavedRangeStack;
import org.jfree.data.Range;

/**
 * Brings a stack of saved ranges in line with a new range of the axis.
 */
public interface RangeUpdater
{
    void update(SavedRangeStack currentSaved, Range rNew);
}
