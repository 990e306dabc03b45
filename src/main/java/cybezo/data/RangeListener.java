package cybezo.data;

import belvalio.chart.SavedRangeStack;
import org.jfree.data.Range;

/**
 * Told when a new range is pushed onto the saved ranges of an axis.
 */
public interface RangeListener
{
    void pushRange(SavedRangeStack stack, Range range);
}
