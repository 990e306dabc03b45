package portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * While the choice is to be remembered, No cannot be chosen: a remembered No would keep every
 * later close from running.
 */
class CancelOrdersRememberListener implements ActionListener {
    final CancelOpenOrdersDialog owner;

    CancelOrdersRememberListener(CancelOpenOrdersDialog dialog) {
        owner = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        CancelOpenOrdersDialog.getNoButton(owner).setEnabled(!CancelOpenOrdersDialog.getRememberCheck(owner).isSelected());
    }
}
