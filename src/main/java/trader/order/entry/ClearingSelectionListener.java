/*
 * When an account is selected, looks up that account's clearing pair and selects the pair's
 * clearing account in the owner's secondary box.
 */
package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import feature.configure.AccountFormat;

import belvalio.ClearingPair;

class ClearingSelectionListener implements ActionListener {
    final ClearingSelector owner;

    ClearingSelectionListener(ClearingSelector owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ClearingPair tList;
        // Nothing happens when the order has no clearing account.
        if (!owner.getOrder().hasClearingAccount())  return;

        tList = owner.getSession().getClearingSettings().getPairs().find(AccountFormat.toKey(ClearingSelector.accountBoxOf(owner).getSelectedItem()));
        // An account without a pair leaves the secondary selection unchanged.
        if (tList!=null) {
            owner.getSecondaryButton().setSelectedItem(tList.getClearingAccount());
        }
    }
}
