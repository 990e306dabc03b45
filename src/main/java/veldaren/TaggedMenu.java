package veldaren;

import trader.common.tag.Tag;

/**
 * A menu of the alert window, titled by a language key or tag.
 */
public class TaggedMenu extends BaseMenu {
    public TaggedMenu(final String key) {
        super(key);
    }

    public TaggedMenu(final Tag tag) {
        super(tag);
    }
}
