package jtable.basic;

import javax.swing.table.TableCellRenderer;

/**
 * Base of columns whose cells are shown but never edited. Rows are rendered as
 * text by a shared {@link TextRenderer} unless a subclass supplies a renderer.
 */
public abstract class NonEditableColumn extends IColumn {

    public int getWidth() {
        return getColumnWidth();
    }

    public int getColumnWidth() {
        return getPreferredWidth();
    }

    public TableCellRenderer getCellRenderer(BasicTable table) {
        return getRenderer(table);
    }

    public TableCellRenderer getRenderer(BasicTable table) {
        return TextRenderer.INSTANCE;
    }
}
