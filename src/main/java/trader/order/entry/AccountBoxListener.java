package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import feature.configure.ConfigRef;

/**
 * Takes the account chosen in the account box and looks up its clearing again.
 */
class AccountBoxListener implements ActionListener {
	final ClearingSelector owner;

	AccountBoxListener(ClearingSelector owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		ClearingSelector.storeAccountName(owner, ConfigRef.nameOf(ClearingSelector.accountBoxOf(owner).getSelectedItem()));
		owner.refresh();
	}
}
