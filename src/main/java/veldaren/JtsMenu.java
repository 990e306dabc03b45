package veldaren;

import trader.common.tag.Tag;

/**
 * A menu titled by a tag, filled by the window that owns it.
 */
public class JtsMenu extends BaseMenu {
    public JtsMenu(final String key) {
        super(key);
    }

    public JtsMenu(final Tag tag) {
        super(tag);
    }
}
