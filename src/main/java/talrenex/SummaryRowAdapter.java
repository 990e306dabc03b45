package talrenex;

import jclient.Instrument2;
import jclient.OrderInfo;

import trader.common.data.OrderListener;
import trader.common.data.PositionCallback;

/**
 * Handle updates to the summary row
 */
class SummaryRowAdapter implements OrderListener, PositionCallback {
    final ExecPosition summary;

    SummaryRowAdapter(final ExecPosition summary) {
        this.summary = summary;
    }
    
    /** @see OrderListener#orderUpdated(OrderInfo) */
    @Override
    public void orderUpdated(final OrderInfo order) {
        // Every order update goes straight into the summary position; the adapter holds no state
        // of its own.
        summary.applyOrder(order.getInstrument());
    }
    
    /** The contract of the row arrived: it goes into the summary position as an order update does. */
    @Override
    public void onUnderlying(final Instrument2 contract) {
        summary.applyOrder(contract);
    }

    /** @see Object#toString() */
    @Override
    public String toString() {
        return "Summary Row: conid=" + ExecPosition.conIdOf(summary);
    }
}
