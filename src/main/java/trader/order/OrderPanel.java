package trader.order;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.AppContext;
import jclient.Order;

import ji18n.Language;

/**
 * One order of the session in a line: its description and status, and a button that cancels it
 * while it works. The line follows the order's changes (see OrderSession).
 */
public class OrderPanel extends JPanel {

    private final Order order;
    private final JLabel statusLabel = new JLabel();
    private final ButtonOwner cancelButton = new ButtonOwner(this, Language.get("Cancel_Order"));
    private OrderSession session;

    public OrderPanel(Order order) {
        super(new BorderLayout());
        this.order = order;
        add(statusLabel, BorderLayout.CENTER);
        add(cancelButton.button, BorderLayout.EAST);
        refresh(this);
    }

    public Order getOrder() {
        return order;
    }

    /** While the panel is shown, it follows the changes of its order (see OrderSession). */
    @Override
    public void addNotify() {
        super.addNotify();
        if (session == null) {
            session = new OrderSession(this);
        }
    }

    /** A panel no longer shown stops following its order. */
    @Override
    public void removeNotify() {
        if (session != null) {
            session.dispose();
            session = null;
        }
        super.removeNotify();
    }

    /** The cancel button was pressed: a working order is asked to cancel. */
    static void onButtonAction(OrderPanel panel) {
        if (panel.order.getState() != null && panel.order.getState().isWorking()) {
            AppContext.getInstance().getOrderManager().cancelOrder(panel.order);
        }
    }

    /** Shows the order as it now stands; only a working order can be cancelled. */
    static void refresh(OrderPanel panel) {
        panel.statusLabel.setText(panel.order.getDescription() + "  " + panel.order.getStatusText());
        panel.cancelButton.button.setEnabled(panel.order.getState() != null && panel.order.getState().isWorking());
    }
}
