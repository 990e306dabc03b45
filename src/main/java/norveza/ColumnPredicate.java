/*
 * Test for choosing click-trader columns; returning true accepts the column.
 */
package norveza;

import norveza.columns.ClickTraderBaseColumn;

public interface ColumnPredicate
{
  boolean accepts(ClickTraderBaseColumn clicktraderbasecolumn);
}
