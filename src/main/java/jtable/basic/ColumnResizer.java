package jtable.basic;

import javax.swing.JTable;

/**
 * Whether table columns are resized to fill the width of their table.
 */
public final class ColumnResizer {

    private static boolean autoResize = true;

    private ColumnResizer() {
    }

    public static boolean isAutoResize() {
        return autoResize;
    }

    /**
     * Sets the resize mode of every registered table, and of tables shown later.
     */
    public static void setAutoResize(boolean value) {
        autoResize = value;
        TableRegistry.visit(new TableVisitor() {
            public void visit(JTable table) {
                apply(table);
            }
        });
    }

    public static void apply(JTable table) {
        table.setAutoResizeMode(autoResize ? JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS : JTable.AUTO_RESIZE_OFF);
    }
}
