package veldaren;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * A component that puts an overlay above the window content, over its own area, once it is in a
 * window (see LayerAttachListener). The overlay follows the component's bounds.
 */
public class LayeredComponent extends JComponent {
    private final Component overlay;

    public LayeredComponent(final Component overlay) {
        this.overlay = overlay;
        addHierarchyListener(new LayerAttachListener(this));
    }

    public void setBounds(final int x, final int y, final int width, final int height) {
        super.setBounds(x, y, width, height);
        placeOverlay();
    }

    /** Puts the overlay over this component, in the coordinates of the overlay's parent. */
    void placeOverlay() {
        if (overlay.getParent() == null || getParent() == null) {
            return;
        }
        final Rectangle r = SwingUtilities.convertRectangle(getParent(), getBounds(), overlay.getParent());
        overlay.setBounds(r);
    }

    static Component getOverlay(final LayeredComponent layered) {
        return layered.overlay;
    }
}
