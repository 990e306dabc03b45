/*
 * Forwards each click to ResetCompressedViewMenuItem.triggerReset so that the item's private
 * handler runs.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetCompressedViewListener implements ActionListener {
    final ResetCompressedViewMenuItem item;

    ResetCompressedViewListener(ResetCompressedViewMenuItem item) {
        this.item = item;
    }

    public void actionPerformed(ActionEvent e) {
        ResetCompressedViewMenuItem.triggerReset(item);
    }
}
