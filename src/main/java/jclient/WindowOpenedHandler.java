/*
 * Window listener that forwards only the window-opened event to the main frame's handler; other
 * window events do nothing.
 */
package jclient;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowOpenedHandler extends WindowAdapter {
    final MainFrame frame;

    WindowOpenedHandler(MainFrame mainFrame) {
        this.frame = mainFrame;
    }

    @Override
    public void windowOpened(WindowEvent e) {
        MainFrame.handleWindowOpened(this.frame);
    }
}
