package jtable.basic;

import java.awt.Dimension;

import javax.swing.JTable;

/**
 * Grid lines and focus highlight of the tables.
 */
public final class MenuActionHandler {

    private static boolean gridLines = true;

    private static boolean enabled;

    private MenuActionHandler() {
    }

    public static boolean isGridLines() {
        return gridLines;
    }

    /**
     * Shows or hides the grid lines of every registered table, and of tables shown later.
     */
    public static void setGridLines(boolean value) {
        gridLines = value;
        TableRegistry.visit(new TableVisitor() {
            public void visit(JTable table) {
                apply(table);
            }
        });
    }

    public static void apply(JTable table) {
        table.setShowGrid(gridLines);
        table.setIntercellSpacing(gridLines ? new Dimension(1, 1) : new Dimension(0, 0));
    }

    /**
     * @return true while the focus highlight is on
     */
    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Turns the focus highlight on or off and redraws the table.
     */
    public static void setEnabled(JTable table, boolean value) {
        enabled = value;
        table.repaint();
    }
}
