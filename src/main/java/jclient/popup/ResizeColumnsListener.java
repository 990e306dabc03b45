package jclient.popup;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Sizes every column of the item's table to its widest cell or header.
 */
class ResizeColumnsListener implements ActionListener {
    /**
     * Room left on both sides of the widest content, in pixels.
     */
    private static final int MARGIN = 6;

    final ResizeColumnsMenuItem owner;

    ResizeColumnsListener(ResizeColumnsMenuItem owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        Object table = ResizeColumnsMenuItem.getTableOf(owner);
        if (table instanceof JTable)
            fitColumns((JTable) table);
    }

    static void fitColumns(JTable table) {
        for (int col = 0; col < table.getColumnCount(); col++) {
            TableColumn column = table.getColumnModel().getColumn(col);
            int width = 0;
            TableCellRenderer headerRenderer = column.getHeaderRenderer();
            if (headerRenderer == null && table.getTableHeader() != null)
                headerRenderer = table.getTableHeader().getDefaultRenderer();
            if (headerRenderer != null) {
                Component c = headerRenderer.getTableCellRendererComponent(table, column.getHeaderValue(), false, false, -1, col);
                width = c.getPreferredSize().width;
            }
            for (int row = 0; row < table.getRowCount(); row++) {
                Component c = table.prepareRenderer(table.getCellRenderer(row, col), row, col);
                width = Math.max(width, c.getPreferredSize().width);
            }
            column.setPreferredWidth(width + 2 * MARGIN);
        }
    }
}
