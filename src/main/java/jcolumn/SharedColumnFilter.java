/*
 * Accepts only columns that are instances of SharedTickerColumn or SharedOrderColumn (subclasses
 * included). It rejects every other column, and null as well, because instanceof is false for
 * null.
 */
package jcolumn;

class SharedColumnFilter implements ColumnFilter
//--------------------------------------------------------------------------------
{
  public boolean accept(Column column)
  //--------------------------------------------------------------------------------
  {
    if (column instanceof SharedTickerColumn)
      return true;
    else if (column instanceof SharedOrderColumn)
      return true;
    else
      return false;
  }
}
