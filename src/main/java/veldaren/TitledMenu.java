package veldaren;

import trader.common.tag.Tag;

/**
 * A menu of a frame's menu bar, titled by a language key.
 */
public class TitledMenu extends BaseMenu {
    public TitledMenu(final String key) {
        super(key);
    }

    public TitledMenu(final Tag tag) {
        super(tag);
    }
}
