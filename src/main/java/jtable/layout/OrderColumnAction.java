package jtable.layout;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Moves the order column of the column move dialog.
 */
class OrderColumnAction extends AbstractAction {
    final ColumnMoveDialog dialog;

    OrderColumnAction(ColumnMoveDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.moveOrder();
    }
}
