/*
 * Listener behind an OrderPopupMenu's paste item: each click looks up the menu's current table and
 * hands a paste to Swing for it.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.TransferHandler;

import jclient.CustomTable;

/**
 * Pastes the clipboard into the menu's table through the table's transfer handler.
 */
class PasteListener implements ActionListener {
    final OrderPopupMenu owner;

    PasteListener(OrderPopupMenu owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        CustomTable table = owner.getClientContext();
        // With no table there is nothing to paste into, so the click is ignored.
        if (table == null)
            return;
        // Swing's shared paste action pastes into the event's source component, so the table is
        // made the source.
        TransferHandler.getPasteAction().actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, "paste"));
    }
}
