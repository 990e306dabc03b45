package veldaren;

import java.awt.Window;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the windows that have opened, in the order they opened, without keeping them alive.
 */
final class WindowTracker {
    private static final List windows = new ArrayList();

    private WindowTracker() {
    }

    /** Adds the window once; a null window is ignored. */
    static synchronized void register(final Window window) {
        if (window == null || contains(window)) {
            return;
        }
        windows.add(new WeakReference(window));
    }

    /** The registered windows that still exist and are displayable. */
    static synchronized List getWindows() {
        final List result = new ArrayList();
        for (Iterator it = windows.iterator(); it.hasNext();) {
            final Window w = (Window) ((WeakReference) it.next()).get();
            if (w == null || !w.isDisplayable()) {
                it.remove();
            } else {
                result.add(w);
            }
        }
        return result;
    }

    private static boolean contains(final Window window) {
        for (int i = 0; i < windows.size(); i++) {
            if (((WeakReference) windows.get(i)).get() == window) {
                return true;
            }
        }
        return false;
    }
}
