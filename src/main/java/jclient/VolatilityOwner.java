package jclient;

import trader.common.data.DataListener;
import trader.common.data.PositionCallback;

/**
 * A user of a contract's volatility data: while it asks for the data, it is attached to each
 * contract delivered (as its insert listener), so the contract's data stay subscribed; it is
 * detached when it no longer needs them.
 */
class VolatilityOwner implements InsertListener {

    /** The callback that attaches this owner to each contract before the listener sees it. */
    PositionCallback wrap(DataListener listener) {
        return new DelegatingDataListener(this, listener);
    }

    /** Lets the contract go: its data need no longer stay subscribed for this owner. */
    void release(Instrument2 instrument) {
        instrument.removeInsertListener(this);
    }
}
