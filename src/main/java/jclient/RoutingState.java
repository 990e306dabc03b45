package jclient;

import jfix.BaseOrder;

/**
 * A state of an order's routing: sending, canceling or modifying the order moves it to the
 * sent, cancel or modify state. The route target (RoutingTarget) is the state an order is
 * sent from.
 *
 * @see RoutingTarget
 */
class RoutingState {

    private static final RoutingState SENT = new RoutingState("Sent");
    private static final RoutingState CANCEL = new RoutingState("Cancel");
    private static final RoutingState MODIFY = new RoutingState("Modify");

    private final String name;

    RoutingState(String name) {
        this.name = name;
    }

    /** The state of an order that was sent. */
    static RoutingState sentState() {
        return SENT;
    }

    /** The state of an order whose cancel was sent. */
    static RoutingState cancelState() {
        return CANCEL;
    }

    /** The state of an order whose modification was sent. */
    static RoutingState modifyState() {
        return MODIFY;
    }

    /** The state after the order was sent; anyHandled tells whether a handler took it. */
    RoutingState onSend(BaseOrder order, boolean anyHandled) {
        return this;
    }

    /** The state after a cancel of the order was sent. */
    RoutingState onCancel(BaseOrder order, boolean anyHandled) {
        return cancelState();
    }

    /** The state after a modification of the order was sent. */
    RoutingState onModify(BaseOrder order, boolean anyHandled) {
        return modifyState();
    }

    public String toString() {
        return name;
    }
}
