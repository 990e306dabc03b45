/*
 * Turns the table model's centring off while the mouse is over the click-trader table and back on
 * when the mouse leaves. Any click clears the row renderer's selection.
 */
package norveza;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TableMouseAdapter extends MouseAdapter
{
  
  @Override
  public void mouseEntered(MouseEvent e)
  {
    table.getTableModel().setCentred(false);
  }
  
  @Override
  public void mouseExited(MouseEvent e)
  {
    table.getTableModel().setCentred(true);
  }
  
  @Override
  public void mouseClicked(MouseEvent e)
  {
    table.getTableModel().getRowRenderer().clearSelection();
  }

  TableMouseAdapter(ClickTraderTable2 clicktradertable2)
  {
    table = clicktradertable2;
  }
  
  final ClickTraderTable2 table;
}
