package trader.order.confirm;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ji18n.Language;

import jclient.Order;
import jclient.PriceMath;

import trader.order.proc.Submitter;

/**
 * Shows an order that the order entry built from its inputs before it goes out: the order as one
 * line with its account, its destination and its net cash. Transmit from here submits the held
 * submission; closing the preview cancels it, and the entry stays as it was.
 */
public final class OrderPreview {

    private OrderPreview() {
    }

    public static void show(Component parent, Order order, Submitter submission) {
        JPanel rows = new JPanel(new GridLayout(0, 2, 5, 2));
        addRow(rows, "Order", order.getText(true));
        addRow(rows, "Destination", order.getDestination());
        double total = order.getTotal();
        if (PriceMath.isPriceSet(total)) {
            addRow(rows, "Total", PriceMath.format(total));
        }
        Object[] options = { Language.get("Transmit"), Language.get("Cancel") };
        int choice = JOptionPane.showOptionDialog(parent, rows, Language.get("Preview"),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
        if (choice == 0) {
            submission.submit();
        } else {
            submission.cancel();
        }
    }

    private static void addRow(JPanel rows, String key, String value) {
        rows.add(new JLabel(Language.get(key)));
        rows.add(new JLabel(value));
    }
}
