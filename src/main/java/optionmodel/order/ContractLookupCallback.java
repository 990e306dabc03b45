package optionmodel.order;

import jclient.Instrument2;
import jclient.Order;

import trader.common.data.PositionCallback;

/**
 * Receives the underlying of an option. The lookup is kept as the running query for its key, so
 * callers that ask meanwhile wait on the same answer; when it arrives every waiting callback gets
 * it and the query ends.
 */
class ContractLookupCallback implements PositionCallback {

    final DeltaHedger hedger;
    final Instrument2 option;
    final Order order;
    final Object key;
    final OptionContract query;

    ContractLookupCallback(DeltaHedger hedger, Instrument2 option, Order order, PositionCallback callback, Object key) {
        this.hedger = hedger;
        this.option = option;
        this.order = order;
        this.key = key;
        this.query = new OptionContract(null);
        query.addCallback(callback);
        DeltaHedger.startQuery(hedger, key, query);
    }

    public void onUnderlying(Instrument2 underlying) {
        DeltaHedger.endQuery(hedger, key);
        query.deliverToCallbacks(underlying);
    }

    public void onError(String message) {
        DeltaHedger.endQuery(hedger, key);
        query.failCallbacks("No underlying for " + option + ": " + message);
    }
}
