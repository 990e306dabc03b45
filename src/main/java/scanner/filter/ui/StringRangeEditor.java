/*
 * Checks a text range by plain String.compareTo, so ordering is by character code and
 * case-sensitive. For example, "B" sorts before "a" because uppercase letters come first.
 */
package scanner.filter.ui;

import jutils.ToolbarSettings;

import scanner.AdvancedFilter;
import scanner.filter.FilterController;
import scanner.filter.RangeFilter;

import trader.common.FilterException;
import trader.common.ui.FilterContainer;

public class StringRangeEditor  extends RangeFilterEditor {

  public StringRangeEditor( RangeFilter filter, FilterContainer parent, AdvancedFilter f, FilterController fl) {
    super( filter, parent, f, fl);
  }

  @Override
  public void validate() throws FilterException {
    boolean debugFlag = BaseFilterEditor.debugFlag;
    String minText = getMinText();
    String maxText = getMaxText();

    // Outside debug mode, an empty min or max passes as an open range. In debug mode both checks
    // are skipped, and only an empty min raises the error.
    boolean valid = ToolbarSettings.hasText( minText);
    if ( debugFlag == false) {
      if (valid == false) {
        return;
      }

      valid = ToolbarSettings.hasText( maxText);
    }

    if ( debugFlag == false) {
      if (valid == false) {
        return;
      }

      int compared = minText.compareTo( maxText);
      // Less or equal, so equal strings form a valid single-value range.
      valid = compared <= 0;
    }
    if (valid == false) {
      reportError();
    }
  }
}
