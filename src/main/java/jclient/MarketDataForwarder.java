package jclient;

import trader.common.data.InstrumentListener;

class MarketDataForwarder implements InstrumentListener {
    final LinkClickListener linkListener;

    MarketDataForwarder(LinkClickListener listener) {
        this.linkListener = listener;
    }

    public void onInstrument(Instrument2 item) {
        // The link group is updated on the UI thread, not inside the listener callback.
        jutils.AdjustmentSettings.runOnUiThread(new ContractUpdateTask(this, item));
    }
}
