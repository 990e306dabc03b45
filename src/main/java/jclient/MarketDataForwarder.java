/*
 * Forwards an instrument, received directly or resolved from a security definition, to a
 * ContractUpdateTask that runs on the UI thread for the linked window.
 */
package jclient;

import elrelin.Contract;
import elrelin.SecurityDefinition;

import trader.common.data.InstrumentListener;

class MarketDataForwarder implements InstrumentListener, SelectionHandler {
    final LinkClickListener linkListener;

    MarketDataForwarder(LinkClickListener listener) {
        this.linkListener = listener;
    }

    public void onInstrument(Instrument2 item) {
        jutils.AdjustmentSettings.runOnUiThread(new ContractUpdateTask(this, item));
    }

    /** The definition of the leg's contract: the session's instrument of it is handed on. */
    public void handle(SecurityDefinition definition, AppContext app, UpdateContext context) {
        // An empty definition forwards nothing; when there are several contracts, only the first
        // is used.
        if (definition.getContracts().size() > 0) {
            onInstrument(app.instruments.lookup((Contract) definition.getContracts().get(0)));
        }
    }
}
