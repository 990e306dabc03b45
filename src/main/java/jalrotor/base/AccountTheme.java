package jalrotor.base;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIManager;

/**
 * Colours and fonts of the account window's tables.
 */
public class AccountTheme {
    /** Text of the account tables. */
    public static final Color FOREGROUND = color("Table.foreground", Color.BLACK);
    /** Background of the account tables. */
    public static final Color BACKGROUND = color("Table.background", Color.WHITE);
    /** Background of the panels around the tables. */
    public static final Color PANEL_BACKGROUND = color("Panel.background", new Color(238, 238, 238));
    /** Background of every other row of a striped table. */
    public static final Color ALTERNATE_ROW = new Color(240, 244, 250);
    /** Selection highlight of a row. */
    public static final Color HIGHLIGHT = color("Table.selectionBackground", new Color(184, 207, 229));
    /** Text and background of a marked cell, such as a position to be liquidated last. */
    public static final Color HIGHLIGHT_FOREGROUND = new Color(128, 0, 0);
    public static final Color HIGHLIGHT_BACKGROUND = new Color(255, 250, 205);

    private static Color color(String key, Color fallback) {
        Color c = UIManager.getColor(key);
        return c != null ? c : fallback;
    }

    /** The table font in bold, as key cells (currency, description) show; null stays null. */
    public static Font cellFont(Font tableFont) {
        return tableFont == null ? null : tableFont.deriveFont(Font.BOLD);
    }
}
