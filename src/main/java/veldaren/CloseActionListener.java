/*
 * Calls onClose on its CloseableWindow for every action event, so any action source can close that
 * window.
 */
package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseActionListener implements ActionListener {
    final CloseableWindow owner;

    CloseActionListener(CloseableWindow owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.onClose();
    }
}
