package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import pelbetec.CancelAction;
import pelbetec.HotkeyAction;

/**
 * Deletes the selected row of the menu's table, as the "Delete Row" item of the quote menu does.
 */
class DeleteRowListener implements ActionListener {
    final RowPopupMenu owner;

    DeleteRowListener(RowPopupMenu owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        CancelAction.INSTANCE.execute(HotkeyAction.getAppContext(), RowPopupMenu.menuOf(owner).getCustomTable());
    }
}
