package jtable.layout;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Moves the ticker column of the column move dialog.
 */
class TickerColumnAction extends AbstractAction {
    final ColumnMoveDialog dialog;

    TickerColumnAction(ColumnMoveDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.moveTicker();
    }
}
