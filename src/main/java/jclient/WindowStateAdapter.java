/*
 * Registers a window each time it is activated and unregisters it once it is closed.
 */
package jclient;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowStateAdapter extends WindowAdapter {
    final BaseWindow window;

    WindowStateAdapter(BaseWindow window2) {
        this.window = window2;
    }

    @Override // java.awt.event.WindowListener
    public void windowActivated(WindowEvent e) {
        // Runs on every activation, not only the first, so registerWindow receives repeated calls.
        this.window.registerWindow();
    }

    @Override // java.awt.event.WindowListener
    public void windowClosed(WindowEvent e) {
        this.window.unregisterWindow();
    }
}
