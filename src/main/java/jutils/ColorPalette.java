package jutils;

import java.awt.Color;

/** Background colours of the portfolio columns. */
public class ColorPalette {

    public static final Color POSITION_BACKGROUND = new Color(28, 28, 60);
}
