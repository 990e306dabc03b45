package jtoolbar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

/**
 * Border of a pressed toolbar button: the mirror of {@link RaisedBevelBorder},
 * with the shadows on the top and left edges and the highlight on the bottom and
 * right edges.
 */
class SunkenBevelBorder extends ButtonBorder {
    private SunkenBevelBorder() {
        super(null);
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        final Color oldColour = g.getColor();
        final int h = height, w = width;
        g.translate(x, y);
        g.setColor(shadowOf(c));
        g.drawLine(0, 0, 0, h - 1);
        g.drawLine(1, 0, w - 1, 0);
        g.setColor(deepShadowOf(c));
        g.drawLine(1, 1, 1, h - 2);
        g.drawLine(2, 1, w - 2, 1);
        g.setColor(highlightColor(c));
        g.drawLine(1, h - 1, w - 1, h - 1);
        g.drawLine(w - 1, 1, w - 1, h - 2);
        // The translation and colour are undone so that later painting with g is unaffected.
        g.translate(-x, -y);
        g.setColor(oldColour);
    }

    SunkenBevelBorder(BorderToken tag) {
        this();
    }
}
