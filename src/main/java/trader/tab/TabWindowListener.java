/*
 * Routes a tab frame's window events to the frame. Minimize, restore and activate go straight to
 * its handlers. Closing and closed read the frame's dirty and saved flags through TabFrame's
 * static helpers.
 */
package trader.tab;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TabWindowListener extends WindowAdapter {
    final TabFrame frame;

    TabWindowListener(TabFrame frame) {
        this.frame = frame;
    }

    public void windowClosing(WindowEvent e) {
        if (TabFrame.isDirty(this.frame)) {
            // A dirty frame that is not saved records its pending state before its close handler
            // runs; a clean frame does nothing on closing.
            if (!TabFrame.isSaved(this.frame)) {
                TabFrame.setPending(this.frame, TabFrame.getPendingState(this.frame));
            }

            this.frame.onCloseFrame();
        }

    }

    public void windowClosed(WindowEvent e) {
        // Once the window has closed, an unsaved frame is cleaned up and its filter set active.
        if (!TabFrame.isSaved(this.frame)) {
            TabFrame.cleanup(this.frame);
            TabFrame.setFilterActive(this.frame, true);
        }
    }

    public void windowIconified(WindowEvent e) {
        this.frame.onMinimized();
    }

    public void windowDeiconified(WindowEvent e) {
        this.frame.onRestored();
    }

    public void windowActivated(WindowEvent e) {
        this.frame.onActivated();
    }
}
