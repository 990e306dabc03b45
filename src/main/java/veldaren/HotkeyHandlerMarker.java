package veldaren;

import java.awt.Component;
import java.lang.ref.WeakReference;

/**
 * Remembers which component hotkeys currently go to: a tab pane marks its hotkey component when
 * its selection changes.
 */
final class HotkeyHandlerMarker {
    private static WeakReference marked = new WeakReference(null);

    private HotkeyHandlerMarker() {
    }

    static void mark(final Component component) {
        marked = new WeakReference(component);
    }

    static Component getMarked() {
        return (Component) marked.get();
    }
}
