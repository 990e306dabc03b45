package jutils;

import java.awt.Color;

/** Colour arithmetic for the table, button and scroll bar painters. */
public class ColorUtils {

    /** Below this brightness difference two colours count as low contrast. */
    private static final int MIN_CONTRAST = 100;

    private static int clamp(int v) {
        return v < 0 ? 0 : v > 255 ? 255 : v;
    }

    /** Perceived brightness 0..255 (ITU-R 601 weights). */
    public static int getBrightness(Color c) {
        return (int) Math.round(0.299 * c.getRed() + 0.587 * c.getGreen() + 0.114 * c.getBlue());
    }

    public static int brightness(Color c) {
        return getBrightness(c);
    }

    /** Each channel multiplied by the factor, alpha kept. */
    public static Color scale(Color c, float factor) {
        return new Color(clamp(Math.round(c.getRed() * factor)), clamp(Math.round(c.getGreen() * factor)),
                clamp(Math.round(c.getBlue() * factor)), c.getAlpha());
    }

    public static Color scaleColor(Color c, float factor) {
        return scale(c, factor);
    }

    public static Color adjust(Color c, double factor) {
        return scale(c, (float) factor);
    }

    public static Color darken(Color c, float factor) {
        return scale(c, factor);
    }

    /**
     * Maps each channel from 0..255 linearly onto low..high (clamped to 255): low lifts the
     * darkest shade, high sets the brightest.
     */
    public static Color adjustBrightness(Color c, int low, int high) {
        return new Color(clamp(low + c.getRed() * (high - low) / 255), clamp(low + c.getGreen() * (high - low) / 255),
                clamp(low + c.getBlue() * (high - low) / 255), c.getAlpha());
    }

    /** Black on a bright colour, white on a dark one. */
    public static Color contrastColor(Color background) {
        return getBrightness(background) >= 128 ? Color.BLACK : Color.WHITE;
    }

    public static Color getContrastColor(Color background) {
        return contrastColor(background);
    }

    /** A label colour that reads on the given paint colour. */
    public static Color toLabelColor(Color c) {
        return contrastColor(c);
    }

    public static Color invert(Color c) {
        return new Color(255 - c.getRed(), 255 - c.getGreen(), 255 - c.getBlue(), c.getAlpha());
    }

    public static boolean isLowContrast(Color a, Color b) {
        return Math.abs(getBrightness(a) - getBrightness(b)) < MIN_CONTRAST;
    }

    /** True when no channel differs by more than 32. */
    public static boolean isSimilar(Color a, Color b) {
        return Math.abs(a.getRed() - b.getRed()) <= 32 && Math.abs(a.getGreen() - b.getGreen()) <= 32
                && Math.abs(a.getBlue() - b.getBlue()) <= 32;
    }

    /** Halfway to the grey of the same brightness, and a little lighter: how disabled items look. */
    public static Color toDisabled(Color c) {
        int grey = getBrightness(c);
        return new Color(clamp((c.getRed() + grey) / 2 + 24), clamp((c.getGreen() + grey) / 2 + 24),
                clamp((c.getBlue() + grey) / 2 + 24), c.getAlpha());
    }

    /** A selected cell: dark colours get lighter, bright ones darker. */
    public static Color toSelectionColor(Color c) {
        return getBrightness(c) < 128 ? adjustBrightness(c, 48, 255) : scale(c, 0.8f);
    }

    /** The scroll bar track: a step away from the background towards the middle. */
    public static Color trackColor(Color background) {
        return getBrightness(background) < 128 ? adjustBrightness(background, 16, 255) : scale(background, 0.94f);
    }

    /** The scroll bar thumb: further from the background than the track. */
    public static Color thumbColor(Color background) {
        return getBrightness(background) < 128 ? adjustBrightness(background, 64, 255) : scale(background, 0.75f);
    }

    /** "#rrggbb". */
    public static String toHex(Color c) {
        return String.format("#%02x%02x%02x", Integer.valueOf(c.getRed()), Integer.valueOf(c.getGreen()),
                Integer.valueOf(c.getBlue()));
    }
}
