package veldaren.plaf;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Drawing helpers that switch antialiasing on for the one call and restore the previous hint.
 * Round rectangles use an arc of the full height, so their ends are half circles.
 */
public class ShapeUtils {
    private ShapeUtils() {
    }

    /** Draws the text with antialiased glyphs; the baseline is at y. */
    public static void drawString(final Graphics g, final String text, final int x, final int y) {
        if (text == null) {
            return;
        }
        if (!(g instanceof Graphics2D)) {
            g.drawString(text, x, y);
            return;
        }
        final Graphics2D g2 = (Graphics2D) g;
        final Object old = g2.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2.drawString(text, x, y);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, old);
    }

    /** Fills the rectangle with rounded ends. */
    public static void fillRoundRect(final Graphics g, final int x, final int y, final int width, final int height) {
        final Object old = antialias(g);
        final int arc = Math.min(width, height);
        g.fillRoundRect(x, y, width, height, arc, arc);
        restore(g, old);
    }

    /** Outlines the rectangle with rounded ends, inside its width and height. */
    public static void drawRoundRect(final Graphics g, final int x, final int y, final int width, final int height) {
        final Object old = antialias(g);
        final int arc = Math.min(width, height) - 1;
        g.drawRoundRect(x, y, width - 1, height - 1, arc, arc);
        restore(g, old);
    }

    private static Object antialias(final Graphics g) {
        if (!(g instanceof Graphics2D)) {
            return null;
        }
        final Graphics2D g2 = (Graphics2D) g;
        final Object old = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        return old;
    }

    private static void restore(final Graphics g, final Object old) {
        if (g instanceof Graphics2D && old != null) {
            ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, old);
        }
    }
}
