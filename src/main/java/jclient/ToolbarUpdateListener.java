package jclient;

import jtoolbar.ToolbarListener;

/**
 * Shows or hides the toolbar of a main frame when the main window's toolbar changes.
 */
class ToolbarUpdateListener implements ToolbarListener {
    final MainFrameTab frame;

    ToolbarUpdateListener(MainFrameTab frame) {
        this.frame = frame;
    }

    public void update() {
        frame.updateToolbarVisibility();
    }
}
