/*
 * Checks that a date range's bounds are in order before RangeFilterEditor writes them.
 */
package scanner.filter.ui;

import jutils.Fields;
import jutils.ToolbarSettings;

import scanner.AdvancedFilter;
import scanner.filter.FilterController;
import scanner.filter.RangeFilter;

import trader.common.FilterException;
import trader.common.ui.FilterContainer;

public class DateRangeEditor extends RangeFilterEditor {

  public DateRangeEditor( RangeFilter filter, FilterContainer parent, AdvancedFilter f, FilterController fl) {
    super( filter, parent, f, fl);
  }

  @Override
  public void validate() throws FilterException {
    boolean debugFlag = BaseFilterEditor.debugFlag;
    String minText = getMinText();
    String maxText = getMaxText();

    // Outside debug mode, an empty min or max counts as an open range and passes. Only when both
    // are present is Fields.isOrdered checked, and a false result raises the range error.
    boolean valid = ToolbarSettings.hasText( minText);
    if ( debugFlag == false) {
      if (valid == false) {
        return;
      }

      valid = ToolbarSettings.hasText( maxText);
    }

    // In debug mode both blocks are skipped, so the error is raised only when the min text is
    // empty.
    if ( debugFlag == false) {
      if (valid == false) {
        return;
      }

      valid = Fields.isOrdered( minText, maxText);
    }
    if (valid == false) {
      reportError();
    }
  }
}
