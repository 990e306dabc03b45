package feature.configure.order;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The account option box changed: the account hint follows it.
 */
class AccountActionHandler implements ChangeListener {
    final OrderPanel panel;

    AccountActionHandler(OrderPanel panel) {
        this.panel = panel;
    }

    public void stateChanged(ChangeEvent e) {
        OrderPanel.refreshHints(panel);
    }
}
