package trader.order.confirm;

import java.awt.Component;

import javax.swing.JOptionPane;

import feature.messages.MessageFlags;

import ji18n.Language;

import jclient.Order;

import trader.order.proc.Submitter;

/**
 * Asks the user to confirm an order before it goes out: the order prompt names the order, and the
 * held submission is submitted on yes and cancelled otherwise. An accepted order is shown on its
 * confirmation panel.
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

    /** Shows an order the user has accepted, as it stands now, on its confirmation panel. */
    public static void showAccepted(Component parent, Order order) {
        JOptionPane.showMessageDialog(parent, OrderPreview.createPanel(order), Language.get("Order_accepted"),
                JOptionPane.INFORMATION_MESSAGE);
    }
}
