package jtoolbar;

/**
 * Configuration of a toolbar: which entries it shows, in which order. The
 * entries are named by {@link ToolbarItem} keys.
 */
public class Config {

    private final MenuCleanupTask items;

    public Config() {
        this(new MenuCleanupTask());
    }

    public Config(MenuCleanupTask items) {
        this.items = items;
    }

    /**
     * @return the entries shown, in order; changes show on the next apply
     */
    public MenuCleanupTask getItems() {
        return items;
    }

    /**
     * @return true if the entry is shown
     */
    public boolean contains(ToolbarItem item) {
        return items.contains(item);
    }
}
