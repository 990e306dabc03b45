package jextend;

import ji18n.Language;

/**
 * Messages that extensions show the user, by text key.
 */
public enum Messages {
    /** an allocation needs a group */
    GROUP_REQUIRED("Allocation_group_required");

    private final String key;

    private Messages(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /** The text in the language in use. */
    public String getText() {
        return Language.get(key);
    }
}
