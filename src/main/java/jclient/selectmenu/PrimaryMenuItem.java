/*
 * Menu entry that submits a request for the PRIMARY instrument type through ReMenuItem.
 */
package jclient.selectmenu;

import jfix.InstrumentType;
import jfix.MenuEntry;

public class PrimaryMenuItem extends ReMenuItem {
	public PrimaryMenuItem( MenuItemInfo info) {
		super(info, MenuEntry.labelOf(InstrumentType.PRIMARY), InstrumentType.PRIMARY);
	}
}
