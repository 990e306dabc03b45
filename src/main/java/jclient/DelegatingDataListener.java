/*
 * Wraps a DataListener so that each instrument reported ready first gets the owner added as an
 * insert listener and is then passed on. Status text is forwarded only when the delegate is also a
 * PositionCallback.
 */
package jclient;

import trader.common.data.DataListener;
import trader.common.data.PositionCallback;

class DelegatingDataListener implements PositionCallback {
    final DataListener delegate;
    final VolatilityOwner owner;


    DelegatingDataListener(VolatilityOwner owner, DataListener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    public void onDataReady(Instrument2 ec) {
        // The owner must also implement InsertListener; otherwise this cast throws
        // ClassCastException before the delegate is told.
        ec.addInsertListener((InsertListener)owner);
        delegate.onDataReady(ec);
    }

    public void onStatus(String status) {
        if (delegate instanceof PositionCallback) {
            ((PositionCallback)delegate).onStatus(status);
        }
    }
}
