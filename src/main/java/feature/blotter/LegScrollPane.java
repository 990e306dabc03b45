package feature.blotter;

import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * The scroll pane of the leg table of the order edit dialog. Each change of a leg computes the
 * dialog's price from the leg prices again.
 */
class LegScrollPane extends JScrollPane {

  /** At most this many legs show without scrolling. */
  private static final int VISIBLE_ROWS = 4;

  LegScrollPane(final OrderEditDialog dialog, JTable table) {
    super(table);
    table.getModel().addTableModelListener(new TableModelListener() {
      public void tableChanged(TableModelEvent e) {
        OrderEditDialog.refreshPrice(dialog);
      }
    });
    int rows = Math.min(VISIBLE_ROWS, Math.max(1, table.getRowCount()));
    table.setPreferredScrollableViewportSize(
        new Dimension(table.getPreferredSize().width, rows * table.getRowHeight()));
  }
}
