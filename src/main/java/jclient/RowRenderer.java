package jclient;

import java.awt.Color;
import java.awt.Component;

/**
 * What the row styles of a table cell ask of its renderer. A style that colours the background
 * sets the flag while the cell is customized; the foreground is then chosen to stay readable.
 */
public final class RowRenderer {

    /** Set during the customizing of one cell when its foreground must follow its background. */
    public static final ThreadLocal<Boolean> flag = new ThreadLocal<Boolean>() {
        protected Boolean initialValue() {
            return Boolean.FALSE;
        }
    };

    private RowRenderer() {
    }

    /** Black on light backgrounds, white on dark ones. */
    public static void updateForeground(Component component) {
        Color background = component.getBackground();
        if (background == null) {
            return;
        }
        int brightness = (background.getRed() * 299 + background.getGreen() * 587 + background.getBlue() * 114) / 1000;
        component.setForeground(brightness < 128 ? Color.white : Color.black);
    }
}
