package jclient;

import jtoolbar.ToolbarListener;

/**
 * The listeners of the main window's toolbar as the session's panels reach them: kept by the
 * toolbar manager of the main frame, while there is one.
 */
public class ToolbarSupport {

    private final AppContext context;

    public ToolbarSupport(AppContext context) {
        this.context = context;
    }

    /** The listeners of the toolbar: the support. */
    public ToolbarSupport getListeners() {
        return this;
    }

    /** The listener follows the toolbar's changes; with updateNow it is told of the toolbar at once. */
    public void addListener(ToolbarListener listener, boolean updateNow) {
        ToolbarManager manager = context.getToolbarManager();
        if (manager != null) {
            manager.addListener(listener);
        }
        if (updateNow) {
            listener.update();
        }
    }

    public void removeListener(ToolbarListener listener) {
        ToolbarManager manager = context.getToolbarManager();
        if (manager != null) {
            manager.removeListener(listener);
        }
    }
}
