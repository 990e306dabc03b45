/*
 * Paints a two-pixel raised bevel in colours derived from the component background, then restores
 * the Graphics origin and colour.
 */
package jtoolbar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import jutils.AdjustmentSettings;

class RaisedBevelBorder extends ButtonBorder {
    private RaisedBevelBorder() {
        super(null);
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        final boolean m = MenuConfig.enabled;
        final Color oldColour = g.getColor();
        final int h = height, w = width;
        // Coordinates become border-relative; for a 20 by 10 border the outer shadow takes row 9
        // and column 19, and the deep shadow takes row 8 and column 18.
        g.translate(x, y);
        g.setColor(highlightColor(c));
        g.drawLine(0, 0, 0, h - 2);
        g.drawLine(1, 0, w - 2, 0);
        g.setColor(deepShadowOf(c));
        g.drawLine(1, h - 2, w - 2, h - 2);
        g.drawLine(w - 2, 1, w - 2, h - 2);
        g.setColor(shadowOf(c));
        g.drawLine(1, h - 1, w - 1, h - 1);
        g.drawLine(w - 1, 1, w - 1, h - 2);
        g.translate(-x, -y);
        g.setColor(oldColour);
        // With MenuConfig.enabled set, every paint toggles the shared AdjustmentSettings.flipped.
        if (m) AdjustmentSettings.flipped = !AdjustmentSettings.flipped;
    }

    RaisedBevelBorder(BorderToken tag) {
        this();
    }
}
