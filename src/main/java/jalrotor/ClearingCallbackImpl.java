package jalrotor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to the account combo of a selector and makes the chosen entry the selection; the
 * "Select" placeholder reads as none.
 */
class ClearingCallbackImpl implements ActionListener {
    final AccountSelector selector;

    ClearingCallbackImpl(AccountSelector selector) {
        this.selector = selector;
    }

    public void actionPerformed(ActionEvent e) {
        selector.setSelected(AccountSelector.getSelectedAccountOf(selector));
    }
}
