package jtable.expandable;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Hands the changes of an {@link ExpandableTableModel} on to a table that shows it with its own
 * column model: a change of the columns gives the table a new column model built from the
 * model's definition, any other change keeps the table's size in line with its rows.
 */
public class TableModelBridge implements TableModelListener {

    private final JTable table;

    public TableModelBridge(JTable table) {
        this.table = table;
    }

    public JTable getTable() {
        return table;
    }

    public void tableChanged(TableModelEvent e) {
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW && e.getSource() instanceof ExpandableTableModel) {
            ExpandableTableModel model = (ExpandableTableModel) e.getSource();
            table.setColumnModel(model.getDefinition().getColumns());
        } else if (e.getType() != TableModelEvent.UPDATE || e.getLastRow() == Integer.MAX_VALUE) {
            table.revalidate();
        }
        table.repaint();
    }
}
