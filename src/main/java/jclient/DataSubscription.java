package jclient;

import trader.common.data.DataListener;
import trader.common.data.PositionCallback;

/**
 * A subscription of a listener to the data of contracts: the data and messages of the server
 * reach the listener through the subscription's callback (DataForwarder).
 */
class DataSubscription {

    /** The listener the data go to. */
    final DataListener listener;

    private final PositionCallback callback = new DataForwarder(this);

    DataSubscription(DataListener listener) {
        this.listener = listener;
    }

    /** The callback to hand to the data request. */
    PositionCallback getCallback() {
        return callback;
    }
}
