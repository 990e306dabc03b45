/*
 * Matches an item when the current user's permissions allow its instrument.
 */
package pelbetec.selection;

import jclient.AppContext;

class AccessFilter implements SelectionPredicate {
	public boolean matches(SelectionItem state) {
		return AppContext.getInstance().getUser().getPermissions().allows(state.getInstrument());
	}
}
