package veldaren;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/**
 * Follows the pointer over an ActionTabbedPane: keeps its hover state and, over the extra tab,
 * shows the tip that tells what a click does.
 */
public class ColumnFilter implements MouseMotionListener {
    final ActionTabbedPane pane;

    public ColumnFilter(final ActionTabbedPane pane, final Object unused) {
        this.pane = pane;
    }

    public void mouseMoved(final MouseEvent e) {
        final boolean wasOver = pane.isOverExtraTab();
        pane.updateHover(e.getX(), e.getY());
        if (pane.isOverExtraTab()) {
            pane.setToolTipTextAt(pane.getTabCount() - 1, pane.buildTip());
        }
        if (wasOver != pane.isOverExtraTab()) {
            pane.repaint();
        }
    }

    public void mouseDragged(final MouseEvent e) {
        mouseMoved(e);
    }
}
