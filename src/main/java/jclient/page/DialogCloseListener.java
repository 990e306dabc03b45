/*
 * Listener that, on any action event, asks FilterPanel through its static requestClose to close
 * the panel it was built for.
 */
package jclient.page;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogCloseListener implements ActionListener {
    final FilterPanel owner;

    DialogCloseListener(FilterPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        FilterPanel.requestClose(owner);
    }
}
