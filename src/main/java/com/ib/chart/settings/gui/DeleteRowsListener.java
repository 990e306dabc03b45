package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Removes the selected rows from the contract table
 */
class DeleteRowsListener implements ActionListener {
    /**
     * The table whose model loses rows; its selection is read again on every action.
     */
    final ChartContractTable panel;

    DeleteRowsListener(final ChartContractTable panel) {
        super();

        this.panel = panel;
    }

    @Override
    public void actionPerformed(final ActionEvent evt) {
        boolean loop = ChartSettingsDialog.bypassFlag;
        int[] rowIndices = panel.getSelectedRows();

        if (!loop) {
            // Nothing to remove without a selection
            if (rowIndices == null) return;
        }

        // Remove from last to first to avoid messing up the index numbers
        int index = rowIndices.length - 1;

        while (index >= 0) {
            // Walking the selection from its last entry keeps earlier indices valid. With
            // ascending rows {2, 5}, deleting row 2 first would shift the original row 5 to index
            // 4.
            ChartContractTable.getChartModel(panel).deleteRow(rowIndices[index]);

            index--;

            if (loop) return;
        }

        //
        // Update the table once, rather than updating it each time a row is removed
        //
        ChartContractTable.getChartModel(panel).fireTableDataChanged();
    }
}
