package veldaren.plaf;

import java.awt.Color;

/**
 * A colour role of the theme, read from the theme current at the time get is called, so a
 * palette switch shows on the next read.
 */
public abstract class ThemeColor {
    private static final ThemeColor BACKGROUND = new ThemeColor() {
        public Color get() {
            return Theme.current().getPanelBackground();
        }
    };

    private static final ThemeColor BORDER = new ThemeColor() {
        public Color get() {
            return Theme.current().getBorderColor();
        }
    };

    public abstract Color get();

    public static ThemeColor background() {
        return BACKGROUND;
    }

    public static ThemeColor border() {
        return BORDER;
    }
}
