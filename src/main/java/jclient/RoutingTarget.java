/*
 * A routing state whose transitions each lead to a fixed state: send to the sent state, cancel to
 * the cancel state and modify to the modify state.
 */
package jclient;

import jfix.BaseOrder;

class RoutingTarget extends RoutingState {
    RoutingTarget(String name) {
        super(name);
    }

    @Override
    RoutingState onSend(BaseOrder order, boolean anyHandled) {
        if (anyHandled) {
            return RoutingState.sentState();
        }
        
        // Reached only when no handler took the send; the order must be an Order for these casts,
        // and only local orders go to OATS processing.
        boolean local = AppContext.getInstance().isLocalOrder((Order) order);
        if (local) {
            feature.oats.data.OatsManager.processOrder((Order) order);
        }
        return RoutingState.sentState();
    }
    
    @Override
    RoutingState onCancel(BaseOrder order, boolean anyHandled) {
        return RoutingState.cancelState();
    }
    
    @Override
    RoutingState onModify(BaseOrder order, boolean anyHandled) {
        return RoutingState.modifyState();
    }
}
