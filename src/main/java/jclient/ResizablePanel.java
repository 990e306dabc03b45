package jclient;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A panel laid over the window of its anchor (as its glass pane, say) that keeps the size of the
 * window's root pane: each resize of the anchor resizes the panel and lays it out again
 * (ResizeListener).
 */
class ResizablePanel extends JPanel {

    private final Component anchor;

    ResizablePanel(Component anchor, LayoutManager layout) {
        super(layout);
        this.anchor = anchor;
        anchor.addComponentListener(new ResizeListener(this));
    }

    /** Lays the panel's children out for its current size. */
    void updateLayout() {
        invalidate();
        validate();
    }

    static Component getAnchor(ResizablePanel panel) {
        return panel.anchor;
    }
}
