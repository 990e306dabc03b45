/*
 * Reserves indent pixels on the left and one pixel at the bottom, and paints only that bottom row;
 * the left indent stays unpainted.
 */
package trader.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * A border that indents its content on the left and draws a line of the given colour under it.
 */
public class InsetBorder extends AbstractBorder
{
    private final int indent;

    private final Color lineColor;

    public InsetBorder(int indent, Color lineColor)
    {
        this.indent = indent;
        this.lineColor = lineColor;
    }

    @Override
    public Insets getBorderInsets(Component c)
    {
        return new Insets(0, indent, 1, 0);
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets)
    {
        // Fills the caller's Insets in place with the same values as the one-argument form, so
        // Swing can reuse one object.
        insets.top = 0;
        insets.left = indent;
        insets.bottom = 1;
        insets.right = 0;
        return insets;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
    {
        g.setColor(lineColor);
        // The line lies on the last row, the one the bottom inset of 1 reserves: height 20 draws
        // at y + 19.
        g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
    }
}
