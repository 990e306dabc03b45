package jtable.basic;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The columns of a {@link BasicTable}, in model order. Elements are {@link IColumn}s.
 * A column list is the simplest layout: it shows all of its columns.
 */
public class ColumnList extends ArrayList implements TableLayout, TableSource {

    public IColumn getColumn(int i) {
        return (IColumn) get(i);
    }

    public IColumn getColumnAt(int i) {
        return getColumn(i);
    }

    public IColumn columnAt(int i) {
        return getColumn(i);
    }

    /**
     * @return the columns a table shows; the plain list shows all of them
     */
    public ColumnList getColumns() {
        return this;
    }

    /**
     * @return index of the first column of the given class, or -1
     */
    public int indexOf(Class columnClass) {
        for (int i = 0; i < size(); i++) {
            if (columnClass.isInstance(get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @return preferred width of each column, in list order
     */
    public int[] getWidths() {
        int[] widths = new int[size()];
        for (int i = 0; i < widths.length; i++) {
            widths[i] = getColumn(i).getWidth();
        }
        return widths;
    }

    /**
     * @return the column widths a table view is set up with
     */
    public int[] getTableConfig() {
        return getWidths();
    }

    /**
     * @return the column widths a table view is set up with
     */
    public int[] getColumnSettings() {
        return getWidths();
    }

    /**
     * Builds a column model with one table column per column of the list: model
     * index i, the header text and the preferred width of column i, a ticker column shown at its
     * own width at the narrowest (as Layout.createColumnModel does).
     */
    public TableColumnModel createColumnModel() {
        DefaultTableColumnModel model = new DefaultTableColumnModel();
        for (int i = 0; i < size(); i++) {
            IColumn column = getColumn(i);
            TableColumn tc = new TableColumn(i, column.getWidth());
            if (column instanceof jcolumn.Column) {
                tc.setMinWidth(((jcolumn.Column) column).getMinWidth());
            }
            tc.setHeaderValue(column.getHeaderText());
            tc.setIdentifier(column);
            model.addColumn(tc);
        }
        return model;
    }

    public TableColumnModel getColumnModel() {
        return createColumnModel();
    }

    public TableColumnModel toColumnModel() {
        return createColumnModel();
    }
}
