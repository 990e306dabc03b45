package jtable.expandable;

import java.awt.Dimension;

import javax.swing.JTable;

/**
 * Helpers for tables whose rows can be expanded.
 */
public final class ExpandableTableUtil {

    private ExpandableTableUtil() {
    }

    /**
     * Sizes the viewport of the table to the height it may show, so the rows a table gains by
     * expanding scroll within it.
     * @param visibleHeight height of the header and the rows the table shows at once
     */
    public static void update(JTable table, int visibleHeight) {
        // the table's own height follows its rows (its preferred size is fixed when it is made)
        table.setPreferredSize(new Dimension(table.getPreferredSize().width, table.getRowCount() * table.getRowHeight()));
        int headerHeight = table.getTableHeader() == null ? 0 : table.getTableHeader().getPreferredSize().height;
        int height = Math.max(visibleHeight - headerHeight, table.getRowHeight());
        Dimension size = table.getPreferredScrollableViewportSize();
        table.revalidate();
        if (size == null || size.height != height) {
            int width = size == null ? table.getPreferredSize().width : size.width;
            table.setPreferredScrollableViewportSize(new Dimension(width, height));
        }
    }
}
