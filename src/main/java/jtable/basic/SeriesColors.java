package jtable.basic;

import javax.swing.JTable;

/**
 * Applies a change of the row colours to the registered tables.
 */
public final class SeriesColors {

    private SeriesColors() {
    }

    /**
     * Has the refresher refresh every registered table.
     */
    public static void owner(final TableRefresher refresher) {
        TableRegistry.visit(new TableVisitor() {
            public void visit(JTable table) {
                refresher.refresh(table);
            }
        });
    }
}
