package jtable.basic;

import java.awt.Color;

/**
 * Colours of the allocation tables.
 */
public final class TableColors {

    /**
     * Grid colour a table gets before the theme sets one.
     */
    public static final Color GRID = DefaultColors.DEFAULT_GRID;

    private TableColors() {
    }
}
