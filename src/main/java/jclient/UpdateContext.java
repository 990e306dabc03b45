package jclient;

import java.awt.Cursor;

import javax.swing.JFrame;

import trader.common.ControlState;
import trader.common.IconCatalog;

/**
 * A client window that requests are made for. While answers are awaited (hold), the window
 * shows the wait cursor; each answer that arrives finishes one request, and release gives up on
 * all of them.
 */
public class UpdateContext extends JFrame {

    private final ClientContext clientContext;
    private final String description;
    private final IconCatalog icon;
    private final ControlState controlState;
    private int pending;

    public UpdateContext(ClientContext context, String title, String description, IconCatalog icon,
                         ControlState controlState) {
        super(title);
        this.clientContext = context;
        this.description = description;
        this.icon = icon;
        this.controlState = controlState;
    }

    public ClientContext getClientContext() {
        return clientContext;
    }

    public String getDescription() {
        return description;
    }

    public IconCatalog getIcon() {
        return icon;
    }

    public ControlState getControlState() {
        return controlState;
    }

    /** A request was made for this window: its answer is awaited. */
    public synchronized void hold() {
        pending++;
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    /** One awaited answer arrived; the normal cursor returns when none is left. */
    public synchronized void finish() {
        if (pending > 0) {
            pending--;
        }
        if (pending == 0) {
            setCursor(Cursor.getDefaultCursor());
        }
    }

    /** Gives up on every awaited answer. */
    public synchronized void release() {
        pending = 0;
        setCursor(Cursor.getDefaultCursor());
    }

    public synchronized boolean isWaiting() {
        return pending > 0;
    }

    /** Lays the window's content out again and repaints it. */
    public void refreshLayout() {
        getContentPane().invalidate();
        validate();
        repaint();
    }
}
