/*
 * Handles the dividend-service reply for one order, which is the last step of the DividendCache
 * query chain. On success it caches the package under the order id; on failure it only logs. In
 * both cases it signals completion to the order-processing callback.
 */
package optionmodel.order;

import feature.dividends.DividendPackage;
import feature.dividends.DividendsListener;

import jclient.Instrument2;
import jclient.Order;

import jutils.AdjustmentSettings;

import trader.order.OrderProcessingCallback;

/**
 * once the dividends have been obtained,
 * finalizes order processing
 */
class DividendsCallback implements DividendsListener {
    DividendsCallback(DividendCache handler, Order o,
                      OrderProcessingCallback cb, Instrument2 underlying) {
        this.handler = handler;
        this.o = o;
        this.callback = cb;
        this.underlying = underlying;
    }

    public void onDividends(DividendPackage dividens) {
        // The package is stored before completion is signalled, so a later requestDividends or
        // refreshDividends finds it.
        DividendCache.getCache(handler).put(
                o.getOrderId(), dividens);
        DividendCache.finishQueryFor(handler, o, callback);
    }

    public void onFailure() {
        AdjustmentSettings.log("Query for dividends package for conId=" +
                underlying.getConid() +
                " failed");
        // Nothing is cached on failure, so the next requestDividends for this order queries again.
        DividendCache.finishQueryFor(handler, o, callback);
    }

    final DividendCache handler;
    final Order o;
    final OrderProcessingCallback callback;
    final Instrument2 underlying;
}
