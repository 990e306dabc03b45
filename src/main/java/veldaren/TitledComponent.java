package veldaren;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.JScrollPane;

import veldaren.plaf.ShapeUtils;

/**
 * A scroll pane around a table that can paint text over the table: a message in the middle of
 * the visible area (paintOverlay) and hint lines from the top (paintHints). Subclasses override
 * the two hooks; each paint starts the hint lines afresh.
 */
public class TitledComponent extends JScrollPane {
    private static final int MARGIN = 6;

    /** Baseline of the next hint line while hints are painted. */
    private int nextHintY;

    public TitledComponent(final JTable table) {
        super();
        setViewport(new OverlayViewport());
        setViewportView(table);
    }

    /** Hook: paints over the visible table, after the hints. */
    public void paintOverlay(final Graphics2D g) {
    }

    /** Hook: paints hint lines with drawHint. */
    public void paintHints(final Graphics2D g) {
    }

    /** Paints the text centred in the visible area, or at its top when centred is false. */
    protected void paintMessage(final Graphics2D g, final String text, final boolean centred) {
        final Rectangle view = getViewport().getViewRect();
        final FontMetrics fm = g.getFontMetrics();
        final int x = Math.max(MARGIN, (view.width - fm.stringWidth(text)) / 2);
        final int y = centred ? (view.height + fm.getAscent()) / 2 : MARGIN + fm.getAscent();
        g.setColor(Color.GRAY);
        ShapeUtils.drawString(g, text, x, y);
    }

    /** Paints the text as the next hint line; an important hint is bold. */
    protected void drawHint(final Graphics2D g, final String text, final boolean important) {
        final Font old = g.getFont();
        if (important) {
            g.setFont(old.deriveFont(Font.BOLD));
        }
        final FontMetrics fm = g.getFontMetrics();
        nextHintY += fm.getHeight();
        g.setColor(Color.GRAY);
        ShapeUtils.drawString(g, text, MARGIN, nextHintY);
        g.setFont(old);
    }

    private final class OverlayViewport extends JViewport {
        protected void paintChildren(final Graphics g) {
            super.paintChildren(g);
            final Graphics2D g2 = (Graphics2D) g.create();
            try {
                nextHintY = MARGIN;
                paintHints(g2);
                paintOverlay(g2);
            } finally {
                g2.dispose();
            }
        }
    }
}
