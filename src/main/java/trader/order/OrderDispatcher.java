/*
 * Pairs orders awaiting a what-if check with the acceptors that handle their outcome.
 * registerAcceptor records the order in the registry and, when OrderManager.mode is 0, files the
 * acceptor under the order's request id. onFixMessage and onOrderEvent later look up both the
 * order and the acceptor by the contract info id, then report acceptance or rejection. For an
 * acceptor to be found, the request id of a registered order must equal the id of its contract
 * info.
 */
package trader.order;

import java.util.Hashtable;
import java.util.Map;

import jclient.Order;
import jclient.OrderRegistry;

import talrenex.Contract;

import jfix.FieldDecoder;
import jfix.WhatIfResult;

import jutils.AdjustmentSettings;

/**
 *
 * Manages order acceptors
 *
 */
public class OrderDispatcher {

    private final OrderRegistry session = new OrderRegistry();
    /**
     * Written with the request id and read with the contract info id. Hashtable rejects null keys
     * and values, which is why a null acceptor is never stored.
     */
    private final Map pendingAcceptors = new Hashtable();

    /**
     * Register acceptor for the pending what-if check
     */
    public void registerAcceptor(Order sourceOrder, OrderAcceptor acceptor) {
        // The order is recorded even when no acceptor is stored, so isHandled still reports it.
        session.put(sourceOrder, sourceOrder.getKey());
        if (OrderManager.mode == 0 && acceptor != null)
            pendingAcceptors.put(sourceOrder.getRequestId(), acceptor);
    }

    /**
     * Checks if the specified contract is being handled by any probe operation
     * like what-if
     */
    public boolean isHandled(Contract contract) {
        // A probe contract counts as handled at once. Otherwise, in mode 0, it counts as handled
        // only while its id is still in the registry, which onFixMessage and onOrderEvent clear.
        boolean isHandled = contract.isProbe();
        if (!isHandled && OrderManager.mode == 0)
            isHandled = session.get(contract.getContractInfo().getId()) != null;
        return isHandled;
    }

    /**
     * Decodes the what-if result and delivers it to the acceptor waiting under the result's
     * contract id. It either keeps that acceptor for a later message or removes the order and
     * completes it.
     */
    public void onFixMessage(FieldDecoder decoder, Contract contract) {
        WhatIfResult result = new WhatIfResult( decoder );
        AdjustmentSettings.info(""+result);

        Order order = session.get(result.getContractInfo().getId());

        String orderId =result.getContractInfo().getId();

        // The acceptor is removed before the mode check, so with a nonzero mode it is dropped
        // without being notified.
        OrderAcceptor acceptor = (OrderAcceptor) pendingAcceptors.remove(orderId);
        if (OrderManager.mode != 0)
            return;
        if (acceptor != null) {
            if( order==null) {
                // With no registered order, the acceptor still gets the contract's notice, with a
                // null order, and nothing is completed.
                acceptor.onAcceptedWithNotice(order, result,contract.getNotice());
                return;
            }
            order.setContract(contract);
            // When field 6361 is non-empty, its text goes to onAcceptedWithText and the order
            // stays in the registry.
            String msg = decoder.getField(6361);
            boolean hasWarning = AdjustmentSettings.notEmpty(msg);
            if (hasWarning) {
                // Putting the acceptor back means a later message for the same id reaches the same
                // acceptor.
                pendingAcceptors.put(orderId, acceptor);
                acceptor.onAcceptedWithText(order, result, msg);
            }
            else {
                // Without that text the exchange ends here: the order leaves the registry and is
                // completed after notification.
                session.remove(order.getContractInfo().getId());
                hasWarning = AdjustmentSettings.hasValue(result.getMessage());
                if (hasWarning) {
                    // If the result carries a message and the order has no origin, the acceptor
                    // gets the notice variant instead of onAccepted.
                    if( order.getOrigin()==null) {
                        acceptor.onAcceptedWithNotice(order, result,contract.getNotice());
                        order.complete();
                        return;
                    }
                    acceptor.onAccepted(order, result);
                }
                else {
                    acceptor.onAccepted(order, result);
                }
                order.complete();
            }
        }
        else
            AdjustmentSettings.warning("What-if acceptor is null for:"+orderId);
    }

    /**
     * Treats the event as a rejection and returns true once onRejected has run. In mode 0 it
     * returns false unless both the order and its acceptor are found, and it removes each of them.
     */
    public boolean onOrderEvent(Contract contract) {
        Order order = session.get(contract.getContractInfo().getId());
        Object acceptor = order;
        if (OrderManager.mode == 0) {
            if (order == null)
                return false;
            session.remove(order.getContractInfo().getId());

            acceptor = pendingAcceptors.remove(contract.getContractInfo().getId());
            if (acceptor == null)
                return false;
        }
        ((OrderAcceptor) acceptor).onRejected(order,contract);
        return true;
    }
}
