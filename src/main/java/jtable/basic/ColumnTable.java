package jtable.basic;

import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Table view over a {@link BasicTable} whose header tells which column was hit.
 */
public class ColumnTable extends ExtendedTable {

    public ColumnTable() {
        super();
    }

    public ColumnTable(TableModel model, TableColumnModel columnModel) {
        super(model, columnModel);
    }

    /**
     * @return the table model, or null when it is not a {@link BasicTable}
     */
    public BasicTable getTableModel() {
        return getModel() instanceof BasicTable ? (BasicTable) getModel() : null;
    }

    /**
     * @return the column under the mouse, in the header or in the table, or null
     */
    public IColumn columnAt(MouseEvent event) {
        int view = getTableHeader() != null && event.getSource() == getTableHeader()
                ? getTableHeader().columnAtPoint(event.getPoint())
                : columnAtPoint(event.getPoint());
        if (view < 0 || !(getModel() instanceof BasicTable)) {
            return null;
        }
        return ((BasicTable) getModel()).getColumn(convertColumnIndexToModel(view), -1);
    }
}
