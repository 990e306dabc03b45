/*
 * Provides toolbar button borders as shared instances: FLAT paints nothing, while the raised and
 * sunken bevels are built through the tagged constructor. Insets follow the button's margin. The
 * static helpers derive bevel colours from the component background by scaling each channel with
 * SHADE_FACTOR.
 */
package jtoolbar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.border.Border;

import veldaren.ToolbarButtonMargin;

/**
 * A border for buttons in the toolbar that can appear as sunken, raised,
 * or flat.
 */
public class ButtonBorder implements Border {
    /**
     * Darkening multiplies each RGB channel by this and brightening divides by it, so 200 becomes
     * 170 or 235.
     */
    private static final double SHADE_FACTOR = 0.85;
    public static final ButtonBorder FLAT = new ButtonBorder();
    public static final RaisedBevelBorder RAISED = new RaisedBevelBorder(null);
    public static final SunkenBevelBorder SUNKEN = new SunkenBevelBorder(null);
    // Margin used when the button's own margin is not a toolbar button margin
    private static final Insets MARGIN = new Insets(1, 1, 1, 1);

    private ButtonBorder() {
    }

    private static Color deepShadowColor(Component c) {
        return darken(darken(c.getBackground()));
    }

    private static Color shadowColor(Component c) {
        return darken(c.getBackground());
    }

    private static Color lightBackground(Component c) {
        return brighten(c.getBackground());
    }

    /**
     * Scaled channels are truncated, and the three-argument Color constructor yields an opaque
     * colour, so any alpha in the input is dropped.
     */
    private static Color darken(Color color) {
        return new Color(Math.max((int) (color.getRed() * SHADE_FACTOR), 0),
                Math.max((int) (color.getGreen() * SHADE_FACTOR), 0),
                Math.max((int) (color.getBlue() * SHADE_FACTOR), 0));
    }

    /**
     * Channels of 218 or more exceed 255 after dividing and are clamped, so 240 gives 255, not
     * 282.
     */
    private static Color brighten(Color color) {
        return new Color(Math.min((int) (color.getRed() / SHADE_FACTOR), 255),
                Math.min((int) (color.getGreen() / SHADE_FACTOR), 255),
                Math.min((int) (color.getBlue() / SHADE_FACTOR), 255));
    }

    /**
     * The cast fails with a ClassCastException for components that are not JButtons. With
     * MenuConfig.enabled clear, only a ToolbarButtonMargin is used, and any other margin falls
     * back to the one-pixel MARGIN.
     */
    public Insets getBorderInsets(Component c) {
        final java.awt.Insets margin = ((JButton) c).getMargin();
        if (!MenuConfig.enabled)
            if (margin instanceof ToolbarButtonMargin)
                return margin;
            else
                return MARGIN;
        else
            return margin;
    }

    public boolean isBorderOpaque() {
        return true;
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    }

    ButtonBorder(BorderToken tag) {
        this();
    }

    static Color highlightColor(Component c) {
        return lightBackground(c);
    }

    static Color deepShadowOf(Component c) {
        return deepShadowColor(c);
    }

    static Color shadowOf(Component c) {
        return shadowColor(c);
    }
}
