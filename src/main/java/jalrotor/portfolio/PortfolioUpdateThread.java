/*
 * Applies queued portfolio updates to the table model on a worker thread and refreshes the table
 * when the queue has been processed, not after each update.
 */
package jalrotor.portfolio;

import jutils.thread.WorkerThread;

import portfolio.ClearingComparator;

class PortfolioUpdateThread extends WorkerThread {
    final PortfolioTableModel model;

    PortfolioUpdateThread(PortfolioTableModel model) {
        super();
        this.model = model;
    }

    public void processUpdate(ClearingComparator update) {
        // An update of type 4 clears all rows and its payload is not applied.
        if (update.getType() == 4) {
            this.model.clearRows();
            if (PortfolioTable.flowKey == 0) {
                return;
            }
        }

        PortfolioTableModel.applyUpdate(this.model, update.getPayload());
    }

    @Override
    public void onQueueProcessed() {
        this.model.fireTableDataChanged();
    }

    @Override
    public void handleUpdate(Object update) {
        this.processUpdate((ClearingComparator) update);
    }
}
