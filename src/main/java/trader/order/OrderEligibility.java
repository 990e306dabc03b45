/*
 * Filters orders. In mode 0 an order passes only if it is active, valid, not locked, not pending,
 * and the order message flag is selected; in other modes being active alone decides. The filter
 * counts as enabled whenever that flag is enabled.
 */
package trader.order;

import feature.messages.MessageFlags;

import jclient.Order;

class OrderEligibility implements OrderFilter {

    public boolean accepts(Order entity) {
        boolean accepted = entity.getState().isActive();
        if( OrderManager.mode != 0 )
            return accepted;
        if( accepted ) {
            accepted = entity.isValid();
        }
        if( accepted ) {
            accepted = !entity.isLocked();
        }
        if( accepted ) {
            accepted = !entity.isPending();
        }
        if( accepted ) {
            accepted = MessageFlags.ORDER_FLAG.isSelected();
        }
        if( accepted )
            return true;
        return false;
    }

    public boolean isEnabled() {
        return MessageFlags.ORDER_FLAG.isEnabled();
    }
}
