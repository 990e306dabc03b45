package veldaren.plaf;

import java.awt.Color;

import javax.swing.border.LineBorder;

/**
 * A one pixel line in a theme colour.
 */
public class ThemeBorder extends LineBorder {
    public ThemeBorder(final Color color) {
        super(color, 1);
    }
}
