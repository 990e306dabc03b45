package jtable.expandable;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Fits the columns of a table to their content.
 */
public final class ColumnSizer {

    /**
     * Extra width of a column beside its widest content.
     */
    private static final int MARGIN = 6;

    private ColumnSizer() {
    }

    /**
     * Sets each column to the width of the widest of its header and its cells.
     * @param maxWidth largest width a column gets, or a negative value for no limit
     */
    public static void fitColumns(JTable table, int maxWidth) {
        for (int col = 0; col < table.getColumnCount(); col++) {
            TableColumn tc = table.getColumnModel().getColumn(col);
            int width = 0;
            TableCellRenderer header = tc.getHeaderRenderer();
            if (header == null && table.getTableHeader() != null) {
                header = table.getTableHeader().getDefaultRenderer();
            }
            if (header != null) {
                Component c = header.getTableCellRendererComponent(table, tc.getHeaderValue(), false, false, -1, col);
                width = c.getPreferredSize().width;
            }
            for (int row = 0; row < table.getRowCount(); row++) {
                Component c = table.prepareRenderer(table.getCellRenderer(row, col), row, col);
                width = Math.max(width, c.getPreferredSize().width);
            }
            width += MARGIN;
            if (maxWidth >= 0) {
                width = Math.min(width, maxWidth);
            }
            tc.setPreferredWidth(width);
        }
        table.doLayout();
    }
}
