package jalrorio;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

/**
 * Table of a combination order's legs; its columns take the widths the leg model gives them.
 */
@SuppressWarnings("serial")
public class LegTable extends JTable {

    public LegTable(LegTableModel model) {
        super(model);
    }

    public void setLegModel(LegTableModel model) {
        setModel(model);
    }

    public LegTableModel getLegModel() {
        return (LegTableModel) getModel();
    }

    /** Room for the rows of its legs, not JTable's fixed 400 pixels, so the ticket keeps its buttons on the screen. */
    @Override
    public Dimension getPreferredScrollableViewportSize() {
        return new Dimension(super.getPreferredScrollableViewportSize().width, getRowHeight() * Math.max(getRowCount(), 1));
    }

    /** Applies the column widths of the model and single row selection. */
    public void configure() {
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        FilterLabels columns = getLegModel().getColumns();
        for (int i = 0; i < columns.size() && i < getColumnModel().getColumnCount(); i++) {
            TableColumn column = getColumnModel().getColumn(i);
            column.setPreferredWidth(((FilterColumn) columns.get(i)).getWidth());
        }
    }
}
