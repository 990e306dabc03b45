package trader.order.confirm;

import java.awt.Component;

import feature.messages.MessageFlags;

import jclient.Order;

import trader.order.proc.Submitter;

/**
 * Asks the user to confirm an order before it goes out: the order prompt names the order, and the
 * held submission is submitted on yes and cancelled otherwise.
 */
public final class OrderConfirmation {

    private OrderConfirmation() {
    }

    public static void confirm(Component parent, Order order, Submitter submission) {
        if (MessageFlags.ORDER_PROMPT.confirmWith(parent, new String[] { order.getDisplayName() })) {
            submission.submit();
        } else {
            submission.cancel();
        }
    }
}
