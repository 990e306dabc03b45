package jclient;

import jfix.BaseOrder;

/**
 * A state of an order as the server's reports move it: each report gives the state that
 * follows. A state that has no rule for a report keeps the order where it is.
 *
 * @see CancelConfirmedState
 */
class OrderState {

    private static final OrderState INVALID = new OrderState("Invalid");
    private static final OrderState REJECTED = new OrderState("Rejected");
    private static final OrderState CANCEL_CONFIRMED = new CancelConfirmedState("CancelConfirmed");

    private final String name;

    OrderState(String name) {
        this.name = name;
    }

    /** The state an impossible transition leads to. */
    static OrderState invalid() {
        return INVALID;
    }

    /** The state of an order the server rejected. */
    static OrderState rejected() {
        return REJECTED;
    }

    /** The final state of an order whose cancel the server confirmed. */
    static OrderState cancelConfirmed() {
        return CANCEL_CONFIRMED;
    }

    /** The state after the server acknowledged the order. */
    OrderState onAcknowledged(BaseOrder source, boolean forced) {
        return this;
    }

    /** The state after the server rejected the order. */
    OrderState onRejected(BaseOrder source, boolean forced) {
        return rejected();
    }

    /** The state after the server reported the order canceled. */
    OrderState onCanceled(BaseOrder source, boolean forced) {
        return cancelConfirmed();
    }

    public String toString() {
        return name;
    }
}
