/*
 * Row selection listener that keeps the handler's previous and current row: when the table's
 * active row differs from lastRow, the old lastRow moves into row and the new one becomes lastRow.
 */
package norveza;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectedRowListener
  implements ListSelectionListener
{
  final ClickTraderTable2 table;
  final ClickTraderHotkeyHandler handler;

  SelectedRowListener(ClickTraderHotkeyHandler handler, ClickTraderTable2 table)
  {
    this.handler = handler;
    this.table = table;
  }

  public void valueChanged(ListSelectionEvent e) {
    int row = this.table.getActiveRow();

    // Under altFlow, or with a negative active row (no selection), nothing changes.
    if ((ClickTraderFrame.altFlow) || row < 0) {
      return;
    }

    // Example: lastRow 4 and new row 7 give row 4 and lastRow 7; reselecting 7 changes nothing.
    if ((!ClickTraderFrame.altFlow) && (row != ClickTraderHotkeyHandler.getLastRow(this.handler))) {
      ClickTraderHotkeyHandler.setRow(this.handler, ClickTraderHotkeyHandler.getLastRow(this.handler));
      ClickTraderHotkeyHandler.setLastRow(this.handler, row);
    }
  }
}
