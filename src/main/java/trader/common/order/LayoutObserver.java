package trader.common.order;

import java.util.Observable;
import java.util.Observer;

/**
 * Follows the layout of an order table: when the layout changes, the table takes up its columns
 * again.
 */
class LayoutObserver implements Observer
{
  final OrderTable table;

  LayoutObserver(OrderTable table)
  {

    this.table = table;
  }

  @Override
  public void update(Observable layout, Object arg)
  {

    OrderTable.updateColumnsOf(table);
  }
}
