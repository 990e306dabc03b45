package veldaren;

import trader.common.tag.Tag;

/**
 * A submenu of trade actions in a popup menu.
 */
public class TradeMenu extends BaseMenu {
    public TradeMenu(final String key) {
        super(key);
    }

    public TradeMenu(final Tag tag) {
        super(tag);
    }
}
