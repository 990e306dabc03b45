/*
 * Keeps a list of windows, each held at most once, in registration order. Every method
 * synchronizes on the registry.
 */
package jclient.status;

import java.util.ArrayList;
import java.util.List;

import jclient.BaseWindow;

/**
 * The client's windows that are showing, in the order they were shown.
 */
public class WindowRegistry {
    private final List windows = new ArrayList();

    public synchronized void register(BaseWindow window) {
        if (!windows.contains(window))
            windows.add(window);
    }

    public synchronized void unregister(BaseWindow window) {
        windows.remove(window);
    }

    public synchronized List getWindows() {
        // Returns a copy, so callers can iterate it while windows register or unregister.
        return new ArrayList(windows);
    }

    public synchronized boolean isRegistered(BaseWindow window) {
        return windows.contains(window);
    }
}
