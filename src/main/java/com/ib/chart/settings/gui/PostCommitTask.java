package com.ib.chart.settings.gui;

/**
 * Runs after a contract has been committed to a composite chart's table: the owner dialog's
 * preview then shows the new contract.
 */
class PostCommitTask implements Runnable {
    private final ChartContractTableModel model;

    PostCommitTask(final ChartContractTableModel model) {
        this.model = model;
    }

    public void run() {
        ChartContractTableModel.getOwner(model).updatePreview();
    }
}
