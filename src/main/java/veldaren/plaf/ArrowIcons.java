/*
 * Hands out 9 by 9 pixel icons that each fill one triangle pointing in a SwingConstants direction.
 * forDirection only stores the direction in an ArrowIcon, and paintIcon builds the triangle at the
 * paint origin each time it is drawn. The fill colour is the current theme's foreground, or gray
 * when the component is disabled.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.Icon;
import javax.swing.SwingConstants;

/**
 * Small filled triangles that point in a SwingConstants direction (NORTH, SOUTH, EAST, WEST).
 */
public class ArrowIcons {
    private static final int SIZE = 9;

    private ArrowIcons() {
    }

    public static Icon forDirection(final int direction) {
        return new ArrowIcon(direction);
    }

    private static final class ArrowIcon implements Icon {
        private final int direction;

        ArrowIcon(final int direction) {
            this.direction = direction;
        }

        public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
            final Polygon p = new Polygon();
            // With SIZE 9, half is 4, so the tip or the middle of each triangle falls on the
            // centre column or row.
            final int half = SIZE / 2;
            switch (direction) {
            case SwingConstants.NORTH:
                // For NORTH the base runs from (x, y+7) to (x+8, y+7) and the tip is at (x+4,
                // y+2).
                p.addPoint(x, y + SIZE - 2);
                p.addPoint(x + SIZE - 1, y + SIZE - 2);
                p.addPoint(x + half, y + 2);
                break;
            case SwingConstants.EAST:
                p.addPoint(x + 2, y);
                p.addPoint(x + 2, y + SIZE - 1);
                p.addPoint(x + SIZE - 2, y + half);
                break;
            case SwingConstants.WEST:
                p.addPoint(x + SIZE - 2, y);
                p.addPoint(x + SIZE - 2, y + SIZE - 1);
                p.addPoint(x + 2, y + half);
                break;
            // SOUTH and any direction not matched above fall here and point down.
            default:
                p.addPoint(x, y + 2);
                p.addPoint(x + SIZE - 1, y + 2);
                p.addPoint(x + half, y + SIZE - 2);
                break;
            }
            // The caller's colour is put back after the fill, so later painting with the same
            // Graphics is unaffected.
            final Color old = g.getColor();
            // A null component counts as enabled.
            g.setColor(c != null && !c.isEnabled() ? Color.GRAY : Theme.current().getForeground());
            g.fillPolygon(p);
            g.setColor(old);
        }

        public int getIconWidth() {
            return SIZE;
        }

        public int getIconHeight() {
            return SIZE;
        }
    }
}
