package portfolio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window events of the cancel open orders dialog: closing counts as a choice, closed tells the
 * messages.
 */
class CancelOpenOrdersWindowListener extends WindowAdapter {
    final CancelOpenOrdersDialog owner;

    CancelOpenOrdersWindowListener(CancelOpenOrdersDialog dialog) {
        owner = dialog;
    }

    public void windowClosing(WindowEvent e) {
        CancelOpenOrdersDialog.handleWindowClosing(owner);
    }

    public void windowClosed(WindowEvent e) {
        CancelOpenOrdersDialog.handleWindowClosed(owner);
    }
}
