/*
 * Shows one component from a TableActionHandler in every cell of a column that is never edited,
 * and hands clicks to the handler's action. renderCell passes each row object to the handler,
 * which sets up that shared component for the row. The column's header text, tooltip and preferred
 * width also come from the handler.
 */
package jtable.basic;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Column whose cells show the component of a {@link TableActionHandler}, and
 * run its action when clicked.
 */
public class TableActionColumn extends NonEditableColumn {

    private final TableActionHandler handler;

    /**
     * Ignores the value, row and selection: every cell gets the same handler component.
     */
    private final TableCellRenderer renderer = new TableCellRenderer() {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            return handler.getComponent();
        }
    };

    public TableActionColumn(TableActionHandler handler) {
        this.handler = handler;
    }

    public TableActionHandler getHandler() {
        return handler;
    }

    public String getHeaderText() {
        return handler.getTitle();
    }

    public int getPreferredWidth() {
        Component comp = handler.getComponent();
        // Falls back to the base column's width while the handler has no component.
        return comp == null ? super.getPreferredWidth() : comp.getPreferredSize().width;
    }

    public TableCellRenderer getRenderer(BasicTable table) {
        return renderer;
    }

    public void renderCell(BasicTable table, Object row, Component component, boolean selected, boolean focused) {
        handler.prepareComponent(component, row);
    }

    public String getToolTipText(BasicTable table, Object row, MouseEvent event) {
        return handler.getTooltip();
    }

    public void handleClick(BasicTable table, Object row, MouseEvent event) {
        // The mouse event is passed on as the handler's data argument.
        handler.onAction(table, row, event);
    }
}
