package jtable.basic.ui3d;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Raised text renderer that also shows a progress bar behind its text, filled
 * to the percentage last set.
 */
public class ProgressTextRenderer3D extends Renderer3D {

    /**
     * Renderer shared by the progress columns.
     */
    public static final ProgressTextRenderer3D INSTANCE = new ProgressTextRenderer3D();

    /**
     * Share of the bar filled, between 0 and 1.
     */
    private double fraction;

    /**
     * @param percent filled part of the bar, 0 to 100; values outside are clamped
     */
    public void percentage(double percent) {
        fraction = Math.max(0, Math.min(100, percent)) / 100.0;
    }

    protected void paintComponent(Graphics g) {
        if (isOpaque()) {
            getUI().update(g, this);
            int w = (int) Math.round(getWidth() * fraction);
            if (w > 0) {
                Color bg = getBackground() == null ? Color.LIGHT_GRAY : getBackground();
                g.setColor(bg.darker());
                g.fillRect(0, 0, w, getHeight());
                getUI().paint(g, this);
            }
        } else {
            super.paintComponent(g);
        }
    }
}
