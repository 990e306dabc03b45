/*
 * Picks a contract by showing the application's shared lookup menu for the typed text. The
 * listener hears back through SelectionCallback when an entry is chosen, through
 * PopupCancelListener when the popup is cancelled, or directly with INVALID_CONID when the menu
 * cannot be prepared or has no items.
 */
package nia;

import com.ib.jolt.ref.contract.ContractID;

import java.awt.Component;

import jclient.AppContext;
import jclient.DestinationComboHost;
import jclient.MenuHost;

import jfix.FixConstants;

import jutils.AdjustmentSettings;

/** Shows the contract lookup menu and reports the selected contract, or an invalid one, to the listener. */
public class LookupPopupHandler implements com.ib.nia.omed.model.control.ContractPicker {

	@Override
	public void pickContract(Object component, String str, com.ib.nia.omed.model.control.ContractPickListener listener) {
		// The text is converted for lookup mode first, and the converted text is used both as the
		// search text and as the argument to showPopup.
		str = AdjustmentSettings.convert(str, FixConstants.LOOKUP_MODE);

		DestinationComboHost destCombo = new DestinationComboHost();
		MenuHost menu = getMenu();
		menu.setSearchText(str);
		menu.setDestinationCombo(destCombo);
		menu.setRequester(new SelectionCallback(this, listener));

		boolean success = menu.prepare();

		if (success) {
			success = menu.hasItems();

			if (success) {
				menu.addPopupMenuListener(new PopupCancelListener(this, listener, menu));
				menu.showPopup(str, destCombo, (Component) component);
				return;
			}
		}

		// Reached when prepare fails or the menu has no items, so the caller still gets an answer
		// instead of waiting for a popup that never appears.
		listener.contractSelected(ContractID.INVALID_CONID, null);
	}
	
	/**
	 * The menu comes from a shared lookup manager, so each pick sets its search text, destination
	 * combo and requester again.
	 */
	private MenuHost getMenu() {
		return AppContext.getInstance().getLookupManager().getLookupMenu();
	}
}
