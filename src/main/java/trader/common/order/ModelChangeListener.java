package trader.common.order;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Follows the row model of an order table: when the model's structure changes, the table takes up
 * its columns again, as it does when its layout changes.
 */
class ModelChangeListener implements TableModelListener
{
  final OrderTable table;

  ModelChangeListener(OrderTable table)
  {

    this.table = table;
  }

  @Override
  public void tableChanged(TableModelEvent e)
  {

    // Row inserts, updates and deletes need nothing here; the table repaints them itself.
    if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {

      OrderTable.updateColumnsOf(table);
    }
  }
}
