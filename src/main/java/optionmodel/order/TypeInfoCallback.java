package optionmodel.order;

import jclient.Instrument2;

import syvivio.OrderTypeInfo;
import syvivio.OrderTypes;

import trader.common.data.PositionCallback;

/**
 * Receives the hedge contract of an option's underlying, works out the order types that can hedge
 * on it (those that may be attached to another order), keeps them for the underlying and hands
 * them on.
 */
class TypeInfoCallback implements PositionCallback {

    final DeltaHedger hedger;
    final int underlyingConid;
    final OrderTypeCallback callback;

    TypeInfoCallback(DeltaHedger hedger, int underlyingConid, OrderTypeCallback callback) {
        this.hedger = hedger;
        this.underlyingConid = underlyingConid;
        this.callback = callback;
    }

    public void onUnderlying(Instrument2 hedgeContract) {
        OrderTypeInfo info = new OrderTypeInfo();
        for (int i = 0; i < OrderTypes.ALL.length; i++) {
            if (OrderTypes.ALL[i].supportsAttachedOrders()) {
                info.add(OrderTypes.ALL[i]);
            }
        }
        DeltaHedger.rememberHedge(hedger, underlyingConid, info, hedgeContract);
        callback.onResult(info);
    }

    public void onError(String message) {
        callback.onError(message);
    }
}
