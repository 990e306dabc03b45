package veldaren;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Passes a click made on a tooltip-like overlay to the component under it.
 */
public class ClickHandler {
    private ClickHandler() {
    }

    /**
     * The click goes to the deepest component under the pointer other than the event's own
     * source; without one nothing happens.
     */
    public static void handleClick(final MouseEvent e) {
        final Component source = e.getComponent();
        if (source == null || source.getParent() == null) {
            return;
        }
        final java.awt.Point p = SwingUtilities.convertPoint(source, e.getPoint(), source.getParent());
        final Component target = SwingUtilities.getDeepestComponentAt(source.getParent(), p.x, p.y);
        if (target == null || target == source) {
            return;
        }
        target.dispatchEvent(SwingUtilities.convertMouseEvent(source, e, target));
    }
}
