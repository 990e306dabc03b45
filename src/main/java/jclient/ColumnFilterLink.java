/*
 * Two-column header renderer that, given an order, sets the second header from the second column's
 * order-specific header, provided that column is an OrderHeaderColumn.
 */
package jclient;

import jcolumn.Column;
import jcolumn.OrderHeaderColumn;

public class ColumnFilterLink extends ColumnHeaderRenderer
                              implements OrderFilterTarget {

  public ColumnFilterLink( Column aFirst, Column aSecond) {
    super( aFirst, aSecond);
  }

  public void applyFilter( Order aOrder)  {
    Column second = getSecondColumn();
    if ( ! ( second instanceof OrderHeaderColumn ) )
      return;

    setSecondHeader( ((OrderHeaderColumn)second).getHeader( aOrder));
  }
}
