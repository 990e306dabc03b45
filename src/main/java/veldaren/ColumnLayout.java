/*
 * Stacks a container's visible children in one column, in component order. The preferred and
 * minimum sizes come from one walk that adds up the children's heights and gaps, takes the widest
 * child, and adds the insets. layoutContainer repeats that walk to place each child. It always
 * uses preferred heights, even when the container is given less room than that.
 */
package veldaren;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the visible children out top to bottom at their preferred heights, with a gap between
 * them. Children keep their preferred width at the left, or take the whole width with fill.
 */
public class ColumnLayout implements LayoutManager {
    private final int gap;
    private final boolean fill;

    public ColumnLayout() {
        this(0, false);
    }

    public ColumnLayout(final int gap, final boolean fill) {
        this.gap = gap;
        this.fill = fill;
    }

    public void addLayoutComponent(final String name, final Component comp) {
    }

    public void removeLayoutComponent(final Component comp) {
    }

    public Dimension preferredLayoutSize(final Container parent) {
        return size(parent, true);
    }

    public Dimension minimumLayoutSize(final Container parent) {
        return size(parent, false);
    }

    /**
     * Hidden children add neither height nor a gap. For example, three visible children 20, 30 and
     * 10 high with a gap of 5 give 20+30+10+2*5 = 70, plus the top and bottom insets.
     */
    private Dimension size(final Container parent, final boolean preferred) {
        int width = 0;
        int height = 0;
        int count = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            final Component c = parent.getComponent(i);
            if (!c.isVisible()) {
                continue;
            }
            final Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
            width = Math.max(width, d.width);
            height += d.height;
            count++;
        }
        if (count > 1) {
            height += gap * (count - 1);
        }
        final Insets in = parent.getInsets();
        return new Dimension(width + in.left + in.right, height + in.top + in.bottom);
    }

    public void layoutContainer(final Container parent) {
        final Insets in = parent.getInsets();
        final int width = parent.getWidth() - in.left - in.right;
        int y = in.top;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            final Component c = parent.getComponent(i);
            if (!c.isVisible()) {
                continue;
            }
            final Dimension d = c.getPreferredSize();
            // Without fill, a child keeps its preferred width but is capped at the inner width.
            // With fill, every child stretches to the inner width.
            c.setBounds(in.left, y, fill ? width : Math.min(d.width, width), d.height);
            y += d.height + gap;
        }
    }
}
