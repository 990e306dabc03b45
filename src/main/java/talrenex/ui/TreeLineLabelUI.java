/*
 * Paints a label's text as tree connector lines instead of glyphs, one cell of 11 pixels per
 * character. '+' and '-' draw expand and collapse boxes, 'L' an elbow or end marker, and '|' a
 * vertical line; any other character leaves its cell blank. Lines use the theme's tree line color,
 * and the caller's color and translation are restored after drawing. Empty text paints nothing,
 * and the text itself is never drawn as characters.
 */
package talrenex.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

import veldaren.plaf.Theme;

import jutils.AdjustmentSettings;

public class TreeLineLabelUI extends BasicLabelUI {
    public static final char BAR_CHAR = '|';
    public static final char L_CHAR = 'L';
    public static final char MINUS_CHAR = '-';
    public static final char PLUS_CHAR = '+';
    public static final char SPACE_CHAR = ' ';
    public static boolean suppressed = false;
    /**
     * Reused on every paint so no new Rectangle is made per call; only its height feeds the
     * drawing.
     */
    private final Rectangle bounds = new Rectangle();

    @Override
    public void update(Graphics graphics, JComponent jComponent) {
        super.update(graphics, jComponent);
    }

    @Override
    public void paint(Graphics graphics, JComponent jComponent) {
        boolean z = suppressed;
        String str = ((JLabel) jComponent).getText();
        if (AdjustmentSettings.isEmpty(str)) {
            return;
        }
        Color color = graphics.getColor();
        this.bounds.x = 0;
        this.bounds.y = 0;
        this.bounds.width = jComponent.getWidth();
        this.bounds.height = jComponent.getHeight();
        // Each character of the text is drawn as one tree cell of this width
        int i2 = 11;
        int height = this.bounds.height;
        // The cell's vertical middle. For a 20-pixel label it is 10.
        int i3 = this.bounds.height / 2;
        // With an 11-pixel cell, the horizontal middle is 5 and the box half-size is 5. A box
        // therefore spans x 0 to 10 and, for height 20, y 5 to 15.
        int i4 = i2 / 2;
        int i5 = 5;
        // A 1-pixel left margin, undone after the loop.
        graphics.translate(1, 0);
        graphics.setColor(getLineColor(jComponent));
        int i = 0;
        while (true) {
            if (i < str.length()) {
                char c = str.charAt(i);
                int offset = i2 * i;
                // Cell i starts at 11*i. The third character, for example, is drawn from x 22,
                // plus the 1-pixel margin. Undoing this after each cell keeps the shifts from
                // piling up.
                graphics.translate(offset, 0);
                if (z) {
                    break;
                }
                if (c == PLUS_CHAR) {
                    graphics.drawRect(i4 - i5, i3 - i5, i5 * 2, i5 * 2);
                    // The bar inside the box runs from x 2 to 8, two pixels in from each side. The
                    // vertical bar then turns the box into a plus.
                    graphics.drawLine(i4 - i5 + 2, i3, i4 + i5 - 2, i3);
                    graphics.drawLine(i4, i3 - i5 + 2, i4, i3 + i5 - 2);
                } else if (c == MINUS_CHAR) {
                    graphics.drawRect(i4 - i5, i3 - i5, i5 * 2, i5 * 2);
                    graphics.drawLine(i4 - i5 + 2, i3, i4 + i5 - 2, i3);
                    // A collapse box also gets a line from its bottom edge to the cell bottom,
                    // leading down to the children below.
                    graphics.drawLine(i4, i3 + i5, i4, height);
                } else if (c == L_CHAR) {
                    // An 'L' in the last cell draws a line down to just above the middle and a 4x4
                    // square there. Elsewhere it draws an elbow from the top to the middle and
                    // then right to the cell's edge.
                    if (i == str.length() - 1) {
                        graphics.drawLine(i4, 0, i4, i3 - 2);
                        graphics.drawRect(i4 - 2, i3 - 2, 4, 4);
                    } else {
                        graphics.drawLine(i4, 0, i4, i3);
                        graphics.drawLine(i4, i3, i2, i3);
                    }
                } else if (c == BAR_CHAR) {
                    graphics.drawLine(i4, 0, i4, height);
                    if (i < str.length() - 1) {
                        char charAt = str.charAt(i + 1);
                        // Connect to a following expand/collapse box
                        if (charAt == PLUS_CHAR || charAt == MINUS_CHAR) {
                            graphics.drawLine(i4, i3, i2, i3);
                        }
                    }
                }
                graphics.translate(-offset, 0);
                i++;
                continue;
            }
            graphics.translate(-1, 0);
            graphics.setColor(color);
            break;
        }
        if (AdjustmentSettings.flag) {
            suppressed = !z;
        }
    }

    /**
     * Subclasses can override this to draw the lines in another color.
     */
    protected Color getLineColor(JComponent jComponent) {
        return Theme.getInstance().getTreeLineColor();
    }
}
