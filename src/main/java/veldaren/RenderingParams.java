package veldaren;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sends clicks on the extra tab of an ActionTabbedPane to its click actions, and clears the
 * hover state when the pointer leaves the pane.
 */
public class RenderingParams extends MouseAdapter {
    final ActionTabbedPane pane;

    public RenderingParams(final ActionTabbedPane pane, final Object unused) {
        this.pane = pane;
    }

    public void mouseReleased(final MouseEvent e) {
        if (pane.isExtraTab(pane.indexAtLocation(e.getX(), e.getY()))) {
            ActionTabbedPane.dispatchClick(pane, e);
            e.consume();
        }
    }

    public void mouseExited(final MouseEvent e) {
        if (ActionTabbedPane.getOverExtraTab(pane)) {
            ActionTabbedPane.setOverExtraTab(pane, false);
            ActionTabbedPane.setHoverIndex(pane, -1);
            pane.repaint();
        }
    }
}
