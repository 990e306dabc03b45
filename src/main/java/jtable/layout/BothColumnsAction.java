package jtable.layout;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Moves both columns of the column move dialog.
 */
class BothColumnsAction extends AbstractAction {
    final ColumnMoveDialog dialog;

    BothColumnsAction(ColumnMoveDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.moveBoth();
    }
}
