/*
 * Read-only JTable over a fixed row array: isCellEditable returns false for every cell, so no cell
 * editor ever opens.
 */
package jclient;

import javax.swing.JTable;

class SummaryTable extends JTable {
    final EarningsEstimatesDialog owner;
    SummaryTable(EarningsEstimatesDialog owner, Object[][] rowData, Object[] columnNames) {
        super(rowData, columnNames);
        this.owner = owner;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

}
