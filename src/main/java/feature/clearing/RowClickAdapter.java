/*
 * Toggles a row only when the click lands on the row that is already selected. The
 * ClearingRowSelector both decides whether the row is clickable and performs the toggle.
 */
package feature.clearing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RowClickAdapter extends MouseAdapter {

    final ClearingRowSelector selectionHandler;
    final ClearingTable table;

    RowClickAdapter(ClearingTable table,
            ClearingRowSelector selectionHandler) {
        this.table = table;
        this.selectionHandler = selectionHandler;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        int k = ClearingRules.mode;

        int row = table.rowAtPoint(e.getPoint());
        int column = table.columnAtPoint(e.getPoint());

        // rowAtPoint gives -1 below the last row; in mode 0 such clicks are ignored.
        if (k == 0 && row < 0) return;

        if (row == table.getSelectedRow()) {
            // In mode 0 doFlip also requires the click to be in column 0, so a mode-0 click in
            // column 2 passes false even with a check column.
            boolean doFlip = selectionHandler.hasCheckColumn() && (k != 0 || column == 0);

            if (selectionHandler.isClickable(row, doFlip)) {
                selectionHandler.toggleRow(row);
            }
        }
    }
}
