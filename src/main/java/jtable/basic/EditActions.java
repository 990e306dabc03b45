package jtable.basic;

import java.awt.Component;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Actions on the layout of a table view.
 */
public final class EditActions {

    /**
     * Extra width of a column beside its widest content.
     */
    private static final int MARGIN = 6;

    private EditActions() {
    }

    /**
     * Fits each column of the table to the widest of its header and its cells.
     */
    public static void apply(EditState table) {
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
            tc.setPreferredWidth(width + MARGIN);
        }
        table.doLayout();
    }
}
