/*
 * Menu entry that submits a request for the TERTIARY instrument type through ReMenuItem.
 */
package jclient.selectmenu;

import jfix.InstrumentType;
import jfix.MenuEntry;

public class TertiaryMenuItem extends ReMenuItem {
    public TertiaryMenuItem( MenuItemInfo info) {
        super(info, MenuEntry.labelOf(InstrumentType.TERTIARY), InstrumentType.TERTIARY);
    }
}
