/*
 * Table model whose column names come from the given array, whose every column reports String as
 * its class and none of whose cells can be edited.
 */
package brabeto;

import javax.swing.table.DefaultTableModel;

class ReadOnlyTableModel extends DefaultTableModel
{
    final PositionTableModel owner;

    public ReadOnlyTableModel(PositionTableModel ptm, String[] field) {
        super();
        this.owner = ptm;
        this.setColumnIdentifiers(field);
    }

    public Class getColumnClass(int columnIndex) {
        return String.class;
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }

}
