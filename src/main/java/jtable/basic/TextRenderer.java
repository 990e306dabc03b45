package jtable.basic;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Label renderer of table cells. The column of the cell sets its text.
 */
public class TextRenderer extends DefaultTableCellRenderer {

    /**
     * Renderer shared by the columns that do not need one of their own.
     */
    public static final TextRenderer INSTANCE = new TextRenderer();

    public static final TextRenderer SHARED = INSTANCE;
}
