package jalrotor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clears the account history of a selector, after the user confirms, when the history combo asks
 * for it.
 */
class ClearingActionHandler implements ActionListener {
    final AccountSelector selector;

    ClearingActionHandler(AccountSelector selector) {
        this.selector = selector;
    }

    public void actionPerformed(ActionEvent e) {
        AccountSelector.clearHistoryOf(selector);
    }
}
