/*
 * Menu entry that submits a request for the SECONDARY instrument type through ReMenuItem.
 */
package jclient.selectmenu;

import jfix.InstrumentType;
import jfix.MenuEntry;

public class SecondaryMenuItem extends ReMenuItem {
    public SecondaryMenuItem( MenuItemInfo info) {
        super(info, MenuEntry.labelOf(InstrumentType.SECONDARY), InstrumentType.SECONDARY);
    }
}
