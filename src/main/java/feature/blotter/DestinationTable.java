package feature.blotter;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * The table of the away destinations dialog: one destination a row, one row selected at a time.
 */
class DestinationTable extends JTable {

    final AwayDestinationsDialog dialog;

    DestinationTable(AwayDestinationsDialog dialog, DestinationTableModel model) {
        super(model);
        this.dialog = dialog;
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setSurrendersFocusOnKeystroke(true);
    }

    /** Selects the cell and scrolls it into view; a row outside the table selects nothing. */
    static void selectCell(DestinationTable table, int row, int column) {
        if (row < 0 || row >= table.getRowCount()) {
            return;
        }
        table.changeSelection(row, column, false, false);
    }
}
