/*
 * Checks a numeric range by parsing both bound texts as doubles and raising the range error when
 * min exceeds max. A bound that fails to parse throws a FilterException pointing at that bound's
 * own component.
 */
package scanner.filter.ui;

import jutils.ToolbarSettings;

import scanner.AdvancedFilter;
import scanner.filter.FilterController;
import scanner.filter.RangeFilter;

import trader.common.FilterException;
import trader.common.ui.FilterContainer;

public class NumberRangeEditor extends RangeFilterEditor {

  public NumberRangeEditor( RangeFilter filter, FilterContainer parent, AdvancedFilter f, FilterController fl) {
    super( filter, parent, f, fl);
  }

  @Override
  public void validate() throws FilterException {
    String minText = getMinText();
    String maxText = getMaxText();

    // Outside debug mode, a missing min or max leaves the range open and skips every check.
    boolean valid = ToolbarSettings.hasText( minText);
    if ( BaseFilterEditor.debugFlag == false) {
      if (valid == false) {
        return;
      }

      valid = ToolbarSettings.hasText( maxText);
    }

    if (valid) {
      double d1 = 0;
      try {
        d1 = Double.parseDouble( minText);
      } catch ( Exception ex1) {
        throw FilterException.ofInput( minText, getMinEditor().getComponent() );
      }

      double d2 = 0;
      try {
        d2 = Double.parseDouble( maxText);
      } catch ( Exception ex2) {
        throw FilterException.ofInput( maxText, getMaxEditor().getComponent() );
      }

      // Equal bounds pass. For example, min 5 and max 3 gives 5 > 3 and is rejected, while 3 and 3
      // is accepted.
      if (d1 > d2) {
        reportError();
      }
    }
  }
}
