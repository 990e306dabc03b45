package veldaren.plaf;

import java.awt.Color;

import javax.swing.plaf.basic.BasicProgressBarUI;

/**
 * Paints the bar in its own colours: the text drawn over the bar in one, the text drawn over the
 * empty track in the other.
 */
public class ColoredProgressBarUI extends BasicProgressBarUI {
    private final Color selectionForeground;
    private final Color selectionBackground;

    public ColoredProgressBarUI(final Color selectionForeground, final Color selectionBackground) {
        this.selectionForeground = selectionForeground;
        this.selectionBackground = selectionBackground;
    }

    protected Color getSelectionForeground() {
        return selectionForeground;
    }

    protected Color getSelectionBackground() {
        return selectionBackground;
    }
}
