package talrenex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The execution window does nothing on close by itself; this handler closes it through the
 * factory's callbacks, which clean the window up and forget it.
 */
class WindowCloseHandler extends WindowAdapter {
    final ExecutionWindowFactory factory;

    WindowCloseHandler(ExecutionWindowFactory factory) {
        this.factory = factory;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        factory.getWindowCallbacks().windowClosed();
    }
}
