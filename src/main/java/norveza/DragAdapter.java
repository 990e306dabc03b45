/*
 * Forwards every mouse drag on a click-trader table to the table's static handleDrag method.
 */
package norveza;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class DragAdapter extends MouseMotionAdapter
{
  final ClickTraderTable2 table;
  
  @Override
  public void mouseDragged(MouseEvent e)
  {
    ClickTraderTable2.handleDrag(table, e);
  }
  
  DragAdapter(ClickTraderTable2 clicktradertable2)
  {
    table = clicktradertable2;
  }
}
