package jtoolbar;

/**
 * Configuration of a toolbar: which entries it shows, in which order. The
 * entries are named by {@link ToolbarItem} keys.
 */
public class Config {

    private final ConfigEntries items;

    public Config() {
        this(new ConfigEntries());
    }

    public Config(ConfigEntries items) {
        this.items = items;
    }

    /**
     * @return the entries shown, in order; changes show on the next apply
     */
    public ConfigEntries getItems() {
        return items;
    }

    /**
     * @return true if the entry is shown
     */
    public boolean contains(ToolbarItem item) {
        return items.contains(item);
    }
}
