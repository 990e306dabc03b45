/*
 * Turns the window-closing event into a call to the CloseableWindow's onClose, the same method
 * CloseActionListener calls for action events.
 */
package veldaren;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseAdapter extends WindowAdapter {
    final CloseableWindow window;
    final WindowSupport owner;

    WindowCloseAdapter(WindowSupport owner, CloseableWindow window) {
        this.owner = owner;
        this.window = window;
    }

    @Override
    public void windowClosing(WindowEvent event) {
        window.onClose();
    }
}
