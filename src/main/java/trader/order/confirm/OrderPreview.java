package trader.order.confirm;

import java.awt.Component;

import javax.swing.JOptionPane;

import ji18n.Language;

import jclient.AppContext;
import jclient.Order;

import jalrotor.AccountOrGroup;

import trader.order.proc.Submitter;

/**
 * Shows an order that the order entry built from its inputs before it goes out, on the order
 * confirmation panel (OrderConfirmPanel), which names the order's account or advisor group.
 * Transmit from here submits the held submission; closing the preview cancels it, and the entry
 * stays as it was.
 */
public final class OrderPreview {

    private OrderPreview() {
    }

    public static void show(Component parent, Order order, Submitter submission) {
        Object[] options = { Language.get("Transmit"), Language.get("Cancel") };
        int choice = JOptionPane.showOptionDialog(parent, createPanel(order), Language.get("Preview"),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
        if (choice == 0) {
            submission.submit();
        } else {
            submission.cancel();
        }
    }

    /** The confirmation panel of the order, filled with its values. */
    static OrderConfirmPanel createPanel(Order order) {
        String account = order.getAccount();
        boolean group = AppContext.getInstance().getAccountManager().isGroupName(account);
        OrderConfirmPanel panel = new OrderConfirmPanel();
        panel.setOrder(order);
        panel.setSettings(new WhatIfCheck(new AccountOrGroup(account, group)));
        panel.refresh();
        return panel;
    }
}
