package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows or hides the total row when its menu item is chosen.
 */
class ToggleTotalRowListener implements ActionListener {
    final TotalRowMenuItem owner;

    ToggleTotalRowListener(TotalRowMenuItem owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        TotalRowMenuItem.toggle(owner);
    }
}
