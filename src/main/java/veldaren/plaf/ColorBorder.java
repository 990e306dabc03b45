package veldaren.plaf;

import java.awt.Color;

import javax.swing.border.LineBorder;

/**
 * A one pixel line with rounded corners in the given colour.
 */
public class ColorBorder extends LineBorder {
    public ColorBorder(final Color color) {
        super(color, 1, true);
    }
}
