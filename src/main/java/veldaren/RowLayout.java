/*
 * Works out the rows' size and places them. The preferred size is the widest visible child by the
 * sum of visible heights plus one gap between each pair of rows, plus the parent's insets; the
 * minimum size is the same. layoutContainer walks the children in container order, skips hidden
 * ones, and moves down by each child's preferred height plus the gap. The add and remove hooks do
 * nothing, because every call reads the children from the parent again.
 */
package veldaren;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the visible children out as rows, one child per row, top to bottom at their preferred
 * sizes. The alignment places each row: FlowLayout.LEFT (0), CENTER (1, the default) or
 * RIGHT (2).
 */
public class RowLayout implements LayoutManager {
    /**
     * Pixels between two consecutive visible rows (2 with the no-argument constructor); hidden
     * children add no gap.
     */
    private final int gap;
    private int alignment = FlowLayout.CENTER;

    public RowLayout() {
        this(2);
    }

    public RowLayout(final int gap) {
        this.gap = gap;
    }

    public void setAlignment(final int alignment) {
        this.alignment = alignment;
    }

    public int getAlignment() {
        return alignment;
    }

    public void addLayoutComponent(final String name, final Component comp) {
    }

    public void removeLayoutComponent(final Component comp) {
    }

    public Dimension preferredLayoutSize(final Container parent) {
        int width = 0;
        int height = 0;
        int count = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            final Component c = parent.getComponent(i);
            if (c.isVisible()) {
                final Dimension d = c.getPreferredSize();
                width = Math.max(width, d.width);
                height += d.height;
                count++;
            }
        }
        // Example: visible heights 20, 20 and 30 with gap 2 give 70 + 2 * 2 = 74 before insets;
        // one or no visible child adds no gap.
        height += count > 1 ? gap * (count - 1) : 0;
        final Insets in = parent.getInsets();
        return new Dimension(width + in.left + in.right, height + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(final Container parent) {
        // A parent asking for the minimum gets the full preferred size, so rows are never squeezed
        // in height.
        return preferredLayoutSize(parent);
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
            // A child wider than the inner width is narrowed to it and never stretched; its height
            // stays preferred.
            final int w = Math.min(d.width, width);
            final int x;
            // LEADING and TRAILING are treated as LEFT and RIGHT whatever the orientation; any
            // other value centres, e.g. inner width 100 and child 60 gives x = left inset + 20.
            if (alignment == FlowLayout.LEFT || alignment == FlowLayout.LEADING) {
                x = in.left;
            } else if (alignment == FlowLayout.RIGHT || alignment == FlowLayout.TRAILING) {
                x = in.left + width - w;
            } else {
                x = in.left + (width - w) / 2;
            }
            c.setBounds(x, y, w, d.height);
            y += d.height + gap;
        }
    }
}
