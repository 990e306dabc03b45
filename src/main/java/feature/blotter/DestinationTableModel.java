package feature.blotter;

import javax.swing.table.AbstractTableModel;

import ji18n.Language;

import belvalio.ArAwayLocation;
import belvalio.AwayLocation;

/**
 * One column of away destination names, read from and written to the dialog's working list. The
 * last row is always blank: once a name is typed into it, a new blank row is appended.
 */
class DestinationTableModel extends AbstractTableModel {

    final AwayDestinationsDialog dialog;

    DestinationTableModel(AwayDestinationsDialog dialog) {
        this.dialog = dialog;
    }

    private ArAwayLocation getLocations() {
        return AwayDestinationsDialog.getWorkingDestinations(dialog);
    }

    public int getRowCount() {
        return getLocations().size();
    }

    public int getColumnCount() {
        return 1;
    }

    @Override
    public String getColumnName(int column) {
        return Language.get("Destination");
    }

    public Object getValueAt(int row, int column) {
        AwayLocation location = (AwayLocation) getLocations().get(row);
        return location == null ? null : location.getName();
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return true;
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        ArAwayLocation locations = getLocations();
        AwayLocation location = (AwayLocation) locations.get(row);
        String name = value == null ? null : value.toString().trim();
        location.setName(name);
        // Filling the blank last row keeps one blank row below it.
        if (row == locations.size() - 1 && !location.isEmpty()) {
            locations.add(new AwayLocation());
            fireTableRowsInserted(row + 1, row + 1);
        }
        fireTableCellUpdated(row, column);
    }
}
