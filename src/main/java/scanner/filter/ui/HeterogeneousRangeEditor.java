package scanner.filter.ui;

import scanner.AdvancedFilter;
import scanner.filter.FilterController;
import scanner.filter.RangeFilter;

import trader.common.FilterException;
import trader.common.ui.FilterContainer;

/**
 * Range editor for ends of different kinds. Such ends cannot be compared, so only each end's own
 * input check applies.
 */
public class HeterogeneousRangeEditor extends RangeFilterEditor {

  public HeterogeneousRangeEditor( RangeFilter filter, FilterContainer parent, AdvancedFilter f, FilterController fl) {
    super( filter, parent, f, fl);
  }

  @Override
  public void validate() throws FilterException {
    // Reading both ends runs their own checks; a bad input throws from here.
    getMinText();
    getMaxText();
  }
}
