package veldaren;

/**
 * A combo entry that holds no value, shown while the real entries are not known yet.
 */
public class PlaceholderItem implements ComboPlaceholder {
    private final String text;

    public PlaceholderItem(final String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public String toString() {
        return text;
    }
}
