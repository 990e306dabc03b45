/*
 * Listens for messages about one order row. A security definition repaints that row in the table,
 * and an app message is logged as rejected.
 */
package jcolumn;

import jclient.AppContext;
import jclient.MessageListener;
import jclient.RowType;
import jclient.UpdateContext;
import elrelin.SecurityDefinition;
import jtable.basic.BasicTable;
import jutils.AdjustmentSettings;

class OrderTypeUpdateListener
  implements MessageListener
{
  public void handle(SecurityDefinition sec_def, AppContext c, UpdateContext u)
  {
    // The row index is looked up on each call, so the repaint follows the row's current position.
    int row = table.indexOf(order);
    table.fireTableRowsUpdated(row, row);
  }
  
  public void onAppMessage(AppContext c, String msg)
  {
    AdjustmentSettings.log("Rejected: " + msg);
  }
  
  final BasicTable table;
  final RowType order;
  final OrderTypeColumn column;
  
  OrderTypeUpdateListener(OrderTypeColumn orderTypeColumn, BasicTable basicTable, RowType row)
  {
    column = orderTypeColumn;table = basicTable;
    order = row;
  }
}
