package jclient.selectmenu;

import java.awt.Window;

import jclient.Locator;
import jclient.OrderActionHandler;

import elrelin.DefList;
import elrelin.SecDefRequester;

/**
 * Requester of a checked entry: contracts that the check takes care of go no further; all others
 * go to the wrapped requester.
 */
class ConfigureOnDoubleClick implements SecDefRequester {
	final CheckedMenuItem item;
	final SecDefRequester requester;

	ConfigureOnDoubleClick(CheckedMenuItem item, SecDefRequester requester) {
		this.item = item;
		this.requester = requester;
	}

	public Window getWindow() {
		return requester.getWindow();
	}

	public void requestDefs(Locator context, DefList list, OrderActionHandler ah) {
		if (CheckedMenuItem.checkSecurityOf(item, list, ah))
			return;
		requester.requestDefs(context, list, ah);
	}
}
