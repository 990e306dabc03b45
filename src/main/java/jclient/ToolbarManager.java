package jclient;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import jtoolbar.ToolbarListener;

/**
 * The toolbar of the main window as the other frames see it: whether the toolbar may be shown, and
 * the listeners that follow its changes, each told once per change.
 */
public class ToolbarManager {

    private final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    private jtoolbar.JtsToolbar toolbar;

    /** The main toolbar, made on first use (of kind 0); the toolbars of other windows copy its kind. */
    public synchronized jtoolbar.JtsToolbar getToolbar() {
        if (toolbar == null) {
            toolbar = new jtoolbar.JtsToolbar(0);
        }
        return toolbar;
    }

    /** Adds the listener unless it is registered already. */
    public void addListener(ToolbarListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(ToolbarListener listener) {
        listeners.remove(listener);
    }

    /** True while the toolbar feature of the session is enabled. */
    public boolean isToolbarEnabled() {
        return AppContext.getInstance().isToolbarEnabled();
    }

    /** Tells each listener that the toolbar changed. */
    public void fireUpdate() {
        for (Iterator i = listeners.iterator(); i.hasNext();) {
            ((ToolbarListener) i.next()).update();
        }
    }
}
