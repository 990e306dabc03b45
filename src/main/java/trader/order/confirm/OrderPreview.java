package trader.order.confirm;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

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

    /**
     * The confirmation of the order, filled with its values: the order on its confirmation panel,
     * and below it the margin figures (FeeSummaryPanel) of the order's what-if check. The check
     * waits with the session's order dispatcher for the server's answer to the what-if probe of
     * the order that is sent now; both panels show the answer when it comes.
     */
    static JComponent createPanel(Order order) {
        AppContext context = AppContext.getInstance();
        String account = order.getAccount();
        boolean group = context.getAccountManager().isGroupName(account);
        WhatIfCheck check = new WhatIfCheck(new AccountOrGroup(account, group));
        OrderConfirmPanel panel = new OrderConfirmPanel();
        panel.setOrder(order);
        panel.setSettings(check);
        FeeSummaryPanel fees = new FeeSummaryPanel();
        fees.setOrder(order);
        fees.setSettings(check);
        if (!context.isStandalone()) {
            context.getOrderDispatcher().registerAcceptor(order, check);
            context.getOrderSender().sendWhatIf(order);
        }
        panel.refresh();
        fees.refresh();
        JPanel both = new JPanel(new BorderLayout());
        both.add(panel, BorderLayout.CENTER);
        both.add(fees, BorderLayout.SOUTH);
        return both;
    }
}
