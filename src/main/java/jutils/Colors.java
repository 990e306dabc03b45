package jutils;

import java.awt.Color;
import java.awt.Component;

/** The colours the client paints its tables, panels and buttons with. */
public class Colors {

    public static final Color UP = new Color(0, 153, 0);
    public static final Color DOWN = new Color(204, 0, 0);
    public static final Color POSITIVE = new Color(0, 160, 0);
    public static final Color NEGATIVE = new Color(210, 0, 0);

    public static final Color BUY_COLOR = new Color(0, 102, 204);
    public static final Color SELL_COLOR = new Color(204, 0, 0);

    public static final Color BACKGROUND = Color.WHITE;
    public static final Color TABLE_BACKGROUND = Color.BLACK;
    public static final Color BASE_COLOR = new Color(236, 236, 236);
    public static final Color PANEL_BACKGROUND = new Color(238, 238, 238);
    public static final Color LABEL = new Color(0, 0, 128);
    public static final Color NORMAL = Color.BLACK;
    public static final Color ACCENT = new Color(0, 0, 160);
    public static final Color HIGHLIGHT = new Color(255, 200, 0);
    public static final Color BLINK = new Color(255, 140, 0);

    public static final Color ACTIVE_BACKGROUND = new Color(0, 0, 128);
    public static final Color ACTIVE_FOREGROUND = Color.WHITE;
    public static final Color AUTO_RESET_DISABLED_BACKGROUND = new Color(128, 128, 128);
    public static final Color AUTO_RESET_DISABLED_FOREGROUND = new Color(224, 224, 224);

    public static final Color UPTICK_COLOR = new Color(0, 96, 0);
    public static final Color DEFAULT_UPTICK_COLOR = new Color(0, 64, 0);

    public static final Color PNL_BACKGROUND = new Color(32, 32, 64);
    public static final Color PORTFOLIO_BG = new Color(24, 24, 56);
    public static final Color VALUE_BACKGROUND = new Color(40, 40, 72);

    public static final Color TRANSMIT = new Color(0, 128, 0);
    public static final Color CANCEL_ORDER = new Color(204, 0, 0);
    public static final Color START = new Color(255, 215, 0);

    public static final Color CHARCOAL = new Color(54, 69, 79);
    public static final Color GRAPHITE = new Color(65, 66, 76);

    /** The second and third row colours of the depth book, steps lighter than its dark blue. */
    public static final Color K = new Color(30, 30, 150);
    public static final Color x = new Color(40, 40, 165);

    /** What black text is painted as where black cannot show, on the dark tables. */
    public static Color blackReplacement = new Color(64, 64, 64);

    /** Paints the component's text in the colour of a positive value. */
    public static void markPositive(Component c) {
        c.setForeground(POSITIVE);
    }

    /** Paints the component's text in the colour of a negative value. */
    public static void markNegative(Component c) {
        c.setForeground(NEGATIVE);
    }
}
