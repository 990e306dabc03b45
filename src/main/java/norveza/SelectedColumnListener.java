/*
 * Column selection listener that keeps the handler's previous and current column: when the table's
 * active column differs from lastColumn, the old lastColumn moves into column and the new one
 * becomes lastColumn.
 */
package norveza;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectedColumnListener
  implements ListSelectionListener
{
  final ClickTraderTable2 table;
  final ClickTraderHotkeyHandler handler;

  SelectedColumnListener(ClickTraderHotkeyHandler handler, ClickTraderTable2 table)
  {
    this.handler = handler;
    this.table = table;
  }

  public void valueChanged(ListSelectionEvent e) {
    int column = this.table.getActiveColumn();

    // Under altFlow, or with a negative active column (no selection), the bookkeeping stays
    // unchanged.
    if ((ClickTraderFrame.altFlow) || column < 0) {
      return;
    }

    // Example: lastColumn 2 and new column 4 give column 2 and lastColumn 4.
    if ((!ClickTraderFrame.altFlow) && (column != ClickTraderHotkeyHandler.getLastColumn(this.handler))) {
      ClickTraderHotkeyHandler.setColumn(this.handler, ClickTraderHotkeyHandler.getLastColumn(this.handler));
      ClickTraderHotkeyHandler.setLastColumn(this.handler, column);
    }
  }
}
