package veldaren;

import trader.common.tag.Tag;

/**
 * A menu item that opens a submenu of chart choices.
 */
public class TwsMenu extends BaseMenu {
    public TwsMenu(final String key) {
        super(key);
    }

    public TwsMenu(final Tag tag) {
        super(tag);
    }
}
