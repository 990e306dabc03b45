/*
 * A placeholder contract with no underlying definition: zero lot size and conid, empty exchange
 * and text. Any request for its underlying is rejected.
 */
package optionmodel.order;

import jclient.Instrument2;

import trader.common.data.PositionCallback;

public class EmptyContract extends OptionContract {
    public EmptyContract() {
        super(null);
    }

    public final int getLotSize() {
        return 0;
    }

    public final int getConid() {
        return 0;
    }

    public final String getExchange() {
        return "";
    }

    public String toString() {
        return "";
    }

    public final Instrument2 getUnderlying() {
        return Instrument2.EMPTY;
    }

    public final void deliverUnderlying(PositionCallback cb) {
        // Rejects at once, so callers waiting for an underlying never receive one.
        cb.onRejected("No ec found");
    }

    public int compareTo(Object o) {
        // A null secDef compares as "", so this sorts before contracts with a non-empty expiry.
        return super.compareExpiry((OptionContract) o);
    }

}
