package jtable.basic;

import java.awt.Color;

/**
 * Colours the tables start with.
 */
public final class DefaultColors {

    /**
     * Grid colour a table gets before the theme sets one.
     */
    public static final Color DEFAULT_GRID = Color.GRAY;

    private DefaultColors() {
    }
}
