package jclient;

import jfix.BaseOrder;

/**
 * A state of an order as the user's commands move it: each command (submit, modify, cancel)
 * gives the state that follows. A state that has no rule for a command keeps the order where it
 * is; the fallback state takes every command back to itself.
 *
 * @see FallbackFactory
 */
class OrderStateFactory {

    private static final OrderStateFactory FALLBACK = new FallbackFactory("Fallback");

    private final String name;

    OrderStateFactory(String name) {
        this.name = name;
    }

    /** The state that every command of the fallback state leads to. */
    static OrderStateFactory getFallback() {
        return FALLBACK;
    }

    /** The state after a modify command. */
    OrderStateFactory onModify(BaseOrder cmd, boolean bottom) {
        return this;
    }

    /** The state after a submit command. */
    OrderStateFactory onSubmit(BaseOrder cmd, boolean bottom) {
        return this;
    }

    /** The state after a cancel command. */
    OrderStateFactory onCancel(BaseOrder cmd, boolean bottom) {
        return this;
    }

    public String toString() {
        return name;
    }
}
