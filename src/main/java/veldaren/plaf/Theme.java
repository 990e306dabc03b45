package veldaren.plaf;

import java.awt.Color;
import java.awt.Font;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.UIManager;

/**
 * The colours of one palette ("classic", "dark" or "light"). One theme is current at a time;
 * getInstance, getCurrent, current and palette all return it, and setPalette switches it.
 * An unknown palette name falls back to classic.
 */
public class Theme {
    public static final String CLASSIC = "classic";
    public static final String DARK = "dark";
    public static final String LIGHT = "light";

    /** The palette names in the order the login window offers them. */
    public static final List PALETTES = Arrays.asList(new String[] { CLASSIC, DARK, LIGHT });

    private static Theme current = new Theme(CLASSIC);

    private final String name;
    private final Color background;
    private final Color foreground;
    private final Color panelBackground;
    private final Color listBackground;
    private final Color infoBackground;
    private final Color highlightBackground;
    private final Color accentColor;
    private final Color flashColor;
    private final Color treeLineColor;
    private final Color borderColor;
    /** Classic palette colour to this palette's colour of the same role, made on first use. */
    private Map colorMap;

    private Theme(final String name) {
        this.name = name;
        if (DARK.equals(name)) {
            background = new Color(0x2b2b2b);
            foreground = new Color(0xdcdcdc);
            panelBackground = new Color(0x333333);
            listBackground = new Color(0x1e1e1e);
            infoBackground = new Color(0x3c3f41);
            highlightBackground = new Color(0x4b6eaf);
            accentColor = new Color(0x6897bb);
            flashColor = new Color(0xb8860b);
            treeLineColor = new Color(0x5a5a5a);
            borderColor = new Color(0x555555);
        } else if (LIGHT.equals(name)) {
            background = new Color(0xf7f7f7);
            foreground = Color.BLACK;
            panelBackground = Color.WHITE;
            listBackground = Color.WHITE;
            infoBackground = new Color(0xfffbe6);
            highlightBackground = new Color(0xcce0ff);
            accentColor = new Color(0x1f6fd0);
            flashColor = new Color(0xffd966);
            treeLineColor = new Color(0xc0c0c0);
            borderColor = new Color(0xd0d0d0);
        } else {
            background = new Color(0xeeeeee);
            foreground = Color.BLACK;
            panelBackground = new Color(0xeeeeee);
            listBackground = Color.WHITE;
            infoBackground = new Color(0xffffe1);
            highlightBackground = new Color(0xb8cfe5);
            accentColor = new Color(0x00509e);
            flashColor = Color.YELLOW;
            treeLineColor = Color.GRAY;
            borderColor = Color.GRAY;
        }
    }

    public static Theme getInstance() {
        return current;
    }

    public static Theme getCurrent() {
        return current;
    }

    public static Theme current() {
        return current;
    }

    public static Theme palette() {
        return current;
    }

    /** The name of the current palette. */
    public static String getPaletteName() {
        return current.name;
    }

    public static String getThemeName() {
        return current.name;
    }

    public static String getCurrentPalette() {
        return current.name;
    }

    /**
     * Makes the named palette current. Returns true when that changed the current palette.
     */
    public static boolean setPalette(final String paletteName) {
        final String name = PALETTES.contains(paletteName) ? paletteName : CLASSIC;
        if (name.equals(current.name)) {
            return false;
        }
        current = new Theme(name);
        return true;
    }

    public String getName() {
        return name;
    }

    public boolean isDark() {
        return DARK.equals(name);
    }

    public Font getDefaultFont() {
        final Font font = UIManager.getFont("Label.font");
        return font != null ? font : new Font(Font.DIALOG, Font.PLAIN, 12);
    }

    public Color getBackground() {
        return background;
    }

    public Color getForeground() {
        return foreground;
    }

    public Color getTextColor() {
        return foreground;
    }

    public Color getPanelBackground() {
        return panelBackground;
    }

    public Color getTableBackground() {
        return listBackground;
    }

    public Color getListBackground() {
        return listBackground;
    }

    public Color getInfoBackground() {
        return infoBackground;
    }

    public Color getHighlightBackground() {
        return highlightBackground;
    }

    public Color getMenuBackground() {
        return panelBackground;
    }

    public Color getAccentColor() {
        return accentColor;
    }

    public Color getFlashColor() {
        return flashColor;
    }

    public Color getTreeLineColor() {
        return treeLineColor;
    }

    public Color getBorderColor() {
        return borderColor;
    }

    /** The colour mapping of the rows (see mapColor). */
    public Theme getColors() {
        return this;
    }

    /**
     * The colour that shows a row colour in this palette. Row colours are given in the classic
     * palette: a colour that is one of its roles becomes this palette's colour of that role (the
     * first role that has it); any other colour stays as it is.
     */
    public Color mapColor(final Color color) {
        if (color == null || CLASSIC.equals(name)) {
            return color;
        }
        synchronized (this) {
            if (colorMap == null) {
                final Theme classic = new Theme(CLASSIC);
                final Color[] from = classic.roles();
                final Color[] to = roles();
                colorMap = new HashMap();
                for (int i = 0; i < from.length; i++) {
                    if (!colorMap.containsKey(from[i])) {
                        colorMap.put(from[i], to[i]);
                    }
                }
            }
        }
        final Color mapped = (Color) colorMap.get(color);
        return mapped != null ? mapped : color;
    }

    private Color[] roles() {
        return new Color[] { listBackground, foreground, background, panelBackground, infoBackground,
                highlightBackground, accentColor, flashColor, treeLineColor, borderColor };
    }

    // colours of the painted buttons and scroll bars

    /** Fill of an enabled button. */
    public Color background() {
        return panelBackground;
    }

    /** Fill of a disabled button or track. */
    public Color disabledBackground() {
        return isDark() ? panelBackground.darker() : background.darker();
    }

    /** Outline of a button. */
    public Color outline() {
        return borderColor;
    }

    /** Ring around the default button. */
    public Color defaultBorder() {
        return accentColor;
    }

    /** Top of a button's highlight. */
    public Color highlightStart() {
        return isDark() ? highlightBackground.brighter() : Color.WHITE;
    }

    /** Bottom of a button's highlight. */
    public Color highlightEnd() {
        return highlightBackground;
    }

    /** Track of a scroll bar. */
    public Color trackColor() {
        return isDark() ? listBackground : background;
    }

    /** Thumb of a disabled scroll bar. */
    public Color disabledThumb() {
        return disabledBackground();
    }
}
