/*
 * Nests up to four borders, the outermost first. paintBorder paints each non-null border and then
 * shrinks the rectangle by that border's insets before painting the next one. getBorderInsets adds
 * up the insets of the same non-null borders, so a null slot has no effect on either.
 */
package veldaren.plaf;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;

/**
 * Borders nested from the outside in: each one is painted inside the insets of those before it,
 * and the insets of the whole are their sum.
 */
public class CompositeBorder extends AbstractBorder {
    private final Border[] borders;

    public CompositeBorder(final Border outer, final Border second, final Border third, final Border inner) {
        this.borders = new Border[] { outer, second, third, inner };
    }

    public void paintBorder(final Component c, final Graphics g, int x, int y, int width, int height) {
        for (int i = 0; i < borders.length; i++) {
            if (borders[i] == null) {
                continue;
            }
            borders[i].paintBorder(c, g, x, y, width, height);
            final Insets in = borders[i].getBorderInsets(c);
            // For example, with an outer border of insets 1 all round and a second of 2, the
            // second is painted at x+1, y+1 with width-2 and height-2, and the total insets are 3.
            x += in.left;
            y += in.top;
            width -= in.left + in.right;
            height -= in.top + in.bottom;
        }
    }

    public Insets getBorderInsets(final Component c, final Insets insets) {
        // The passed Insets may hold earlier values, so it is cleared before the sums.
        insets.set(0, 0, 0, 0);
        for (int i = 0; i < borders.length; i++) {
            if (borders[i] == null) {
                continue;
            }
            final Insets in = borders[i].getBorderInsets(c);
            insets.top += in.top;
            insets.left += in.left;
            insets.bottom += in.bottom;
            insets.right += in.right;
        }
        return insets;
    }

    public Insets getBorderInsets(final Component c) {
        return getBorderInsets(c, new Insets(0, 0, 0, 0));
    }

    public boolean isBorderOpaque() {
        // It reports false whatever the nested borders are.
        return false;
    }
}
