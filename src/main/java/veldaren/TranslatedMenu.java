package veldaren;

import trader.common.tag.Tag;

/**
 * A trader window menu titled by a language key.
 */
public class TranslatedMenu extends TraderMenu {
    public TranslatedMenu(final String key) {
        super(key);
    }

    public TranslatedMenu(final Tag tag) {
        super(tag);
    }
}
