package jextend;

import ji18n.Language;
import trader.common.tag.Tag;

/**
 * Messages sent to programs connected through the API, by kind, each with its prefix.
 */
public enum ExtMessages {
    NOTICE("Notice");

    private final String key;

    private ExtMessages(String key) {
        this.key = key;
    }

    /** The prefix followed by the text of the tag, its arguments filled in. */
    public String format(Tag tag, String[] args) {
        return Language.get(key) + ": " + tag.format(args);
    }
}
