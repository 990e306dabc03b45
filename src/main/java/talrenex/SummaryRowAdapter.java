package talrenex;

import jclient.OrderInfo;

import trader.common.data.OrderListener;

/**
 * Handle updates to the summary row
 */
class SummaryRowAdapter implements OrderListener {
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
    
    /** @see Object#toString() */
    @Override
    public String toString() {
        return "Summary Row: conid=" + ExecPosition.conIdOf(summary);
    }
}
