/*
 * Builds small sort arrows for table headers. Each icon is a square of the given size with a
 * filled triangle centred in it, drawn in the look and feel's table foreground colour, or black
 * where none is set.
 */
package trader.common.data.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * The arrows of sorted table columns: a triangle pointing up for ascending, down for descending.
 */
public class SortIcons
{
    private SortIcons()
    {
    }

    public static Icon create(boolean descending, int size)
    {
        return new Arrow(descending, size);
    }

    private static class Arrow implements Icon
    {
        private final boolean down;

        private final int size;

        Arrow(boolean down, int size)
        {
            this.down = down;
            this.size = size;
        }

        public void paintIcon(Component c, Graphics g, int x, int y)
        {
            Color color = UIManager.getColor("Table.foreground");
            g.setColor(color != null ? color : Color.BLACK);
            // The base is half the size and the height a quarter of it plus one; for size 16, w=8,
            // h=5, left=x+4 and top=y+5, so the triangle spans 8 by 5 pixels.
            int w = size / 2;
            int h = w / 2 + 1;
            int left = x + (size - w) / 2;
            int top = y + (size - h) / 2;
            int[] xs = { left, left + w, left + w / 2 };
            int[] ys = down ? new int[] { top, top, top + h } : new int[] { top + h, top + h, top };
            g.fillPolygon(xs, ys, 3);
        }

        public int getIconWidth()
        {
            return size;
        }

        public int getIconHeight()
        {
            return size;
        }
    }
}
