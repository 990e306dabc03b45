/*
 * Second step of the DividendCache chain. Once the underlying is resolved, it requests that
 * instrument's dividends. If the lookup is rejected, it logs the resolver's conid and ends the
 * chain so order processing can continue without dividends.
 */
package optionmodel.order;

import jclient.Instrument2;
import jclient.Order;
import jclient.UnderlyingResolver;

import jutils.AdjustmentSettings;

import trader.common.data.PositionCallback;
import trader.order.OrderProcessingCallback;

/**
 * after underlying is found,
 * issues query for its dividend package.
 */
class UnderlyingCallback implements PositionCallback {
    UnderlyingCallback(DividendCache handler,
                       Order o,
                       OrderProcessingCallback cb,
                       UnderlyingResolver ic) {
        this.handler = handler;
        this.o = o;
        this.callback = cb;
        this.client = ic;
    }

    public void onUnderlying(Instrument2 actual) {
        // Passes the same order and callback on; DividendsCallback finishes the chain.
        DividendCache.queryDividendsFor(handler, o, actual, callback);
    }

    public void onRejected(String reason) {
        AdjustmentSettings.log("Query for ultimate underlying for conId=" +
                client.getConid() +
                " has been rejected");
        // Nothing is cached, so a later requestDividends for this order starts the lookup again.
        DividendCache.finishQueryFor(handler, o, callback);
    }

    final DividendCache handler;
    final Order o;
    final OrderProcessingCallback callback;
    final UnderlyingResolver client;
}
