/*
 * Selects the list row under a mouse press.
 */
package norveza;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RowPressAdapter extends MouseAdapter
{
  final ClickTraderList list;
  
  @Override
  public void mousePressed(MouseEvent e)
  {
    // locationToIndex returns -1 when no row applies. When not frozen, indexes at or beyond the
    // model size are ignored, and negative indexes never select a row.
    int row = ClickTraderList.getJList(list).locationToIndex(e.getPoint());
    if (!ClickTraderFrame.frozen)
    {
      if (row >= ClickTraderList.getModel(list).size()) return;
    }
    if (row >= 0) ClickTraderList.selectRow(list, row);
  }

  RowPressAdapter(ClickTraderList clicktraderlist)
  {
    list = clicktraderlist;
  }
}
