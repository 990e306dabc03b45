package jclient;

import jtoolbar.ToolbarModel;

/**
 * A window or page with a toolbar that follows the selection of its table: each refresh of the
 * table (TableRefreshObserver, registered with the table's observable) hands the selection to
 * the toolbar's model and redraws the toolbar.
 */
interface ToolbarWindow {

    /** The model the toolbar's buttons follow; null while there is no toolbar. */
    ToolbarModel getToolbarModel();

    /** The selection of the table, as the toolbar's model takes it. */
    Object getToolbarSelection();

    /** Redraws the toolbar for the state of its model. */
    void refreshToolbar();

    static ToolbarModel getToolbar(ToolbarWindow window) {
        return window.getToolbarModel();
    }

    static Object getSelection(ToolbarWindow window) {
        return window.getToolbarSelection();
    }
}
