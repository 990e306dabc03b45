/*
 * Forwards each click to SortResetMenuItem.triggerReset so that the item's private handler runs.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SortResetListener implements ActionListener {
    final SortResetMenuItem owner;

    SortResetListener(SortResetMenuItem owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ae) {
        SortResetMenuItem.triggerReset(owner);
    }
}
