package veldaren;

import trader.common.tag.Tag;

/**
 * A menu of the trader windows.
 */
public class TraderMenu extends BaseMenu {
    public TraderMenu(final String key) {
        super(key);
    }

    public TraderMenu(final Tag tag) {
        super(tag);
    }
}
