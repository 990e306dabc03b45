/*
 * Hooks a window's close requests to a CloseableWindow: a window listener and, on a JDialog or
 * JFrame, an Escape key action are both built on the closeable.
 */
package veldaren;

import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

/**
 * Wires a window's close request (its close button, and Escape) to its own onClose, which then
 * decides whether and how the window goes away.
 */
public class WindowSupport {
    private final Window window;

    public WindowSupport(final Window window, final CloseableWindow closeable) {
        this.window = window;
        window.addWindowListener(new WindowCloseAdapter(this, closeable));
        JRootPane root = null;
        // Only a JDialog or JFrame gets DO_NOTHING_ON_CLOSE and a root pane, so its close button
        // no longer hides or disposes it by itself; any other window gets just the listener.
        if (window instanceof JDialog) {
            ((JDialog) window).setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            root = ((JDialog) window).getRootPane();
        } else if (window instanceof JFrame) {
            ((JFrame) window).setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            root = ((JFrame) window).getRootPane();
        }
        if (root != null) {
            // WHEN_IN_FOCUSED_WINDOW lets Escape act wherever the focus is inside the window.
            root.registerKeyboardAction(new CloseActionListener(closeable),
                    KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        }
    }

    public Window getWindow() {
        return window;
    }
}
