package jtable.layout;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes the column move dialog without moving a column.
 */
class Filter extends WindowAdapter {
    final ColumnMoveDialog dialog;

    Filter(ColumnMoveDialog dialog) {
        this.dialog = dialog;
    }

    public void windowClosing(WindowEvent e) {
        dialog.dispose();
    }
}
