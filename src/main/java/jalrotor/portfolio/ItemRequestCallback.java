/*
 * Receives the answer to a contract-details request made for one portfolio row; success attaches
 * the instrument to that row and refreshes the table, and failure goes to the shared error
 * reporter.
 */
package jalrotor.portfolio;

import jclient.Instrument2;

import jutils.AdjustmentSettings;

import trader.common.data.PositionCallback;

class ItemRequestCallback implements PositionCallback {
    final PortfolioTableModel model;
    final PortfolioEntry item;

    ItemRequestCallback(PortfolioEntry item, PortfolioTableModel model) {
        this.item = item;
        this.model = model;
    }

    public void onResponse(Instrument2 instrument) {
        PortfolioEntry.setPending(this.item, instrument);
        // The instrument is stored first because this line reads it back through getPending to
        // subscribe the entry to its changes.
        PortfolioEntry.getPending(this.item).addListener(this.item);
        this.model.fireTableDataChanged();
    }

    public void onError(String message) {
        AdjustmentSettings.reportError(message);
    }
}
