/*
 * Matches a tab frame that holds the given order; the context passed in must be a TabFrame or the
 * cast throws.
 */
package trader.tab;

import jclient.OrderData;
import jclient.UpdateContext;

import trader.common.FrameTest;

class PageFilter implements FrameTest {
    final OrderData order;
    final FrameQuery query;

    PageFilter(FrameQuery query, OrderData order) {
        this.query = query;
        this.order = order;
    }

    public boolean matches(UpdateContext frame) {
        return ((TabFrame) frame).hasOrder(this.order);
    }
}
