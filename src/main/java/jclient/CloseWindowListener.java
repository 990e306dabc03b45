/*
 * Window listener that turns off updates on its earnings estimates dialog through
 * EarningsEstimatesDialog.setUpdatesEnabled when the user asks to close the window.
 */
package jclient;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CloseWindowListener extends WindowAdapter {
    final EarningsEstimatesDialog owner;

    CloseWindowListener(EarningsEstimatesDialog aOwner) {
        this.owner = aOwner;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        EarningsEstimatesDialog.setUpdatesEnabled(this.owner, false);
    }
}
