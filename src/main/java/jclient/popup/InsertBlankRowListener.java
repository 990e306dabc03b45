package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import pelbetec.HotkeyAction;
import pelbetec.InsertBlankRowAction;

/**
 * Inserts a blank row into the menu's table, as the insert blank row hotkey does.
 */
class InsertBlankRowListener implements ActionListener {
    final RowPopupMenu owner;

    InsertBlankRowListener(RowPopupMenu owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        InsertBlankRowAction.INSTANCE.execute(HotkeyAction.getAppContext(), RowPopupMenu.menuOf(owner).getCustomTable());
    }
}
