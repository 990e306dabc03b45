package jtoolbar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JToolBar;

/**
 * The toolbar of the main window and of the windows created from it. It holds
 * entries ({@link MenuConfig}) and shows those whose keys its {@link Config}
 * names, in the configured order. Listeners are told when the user changes the
 * configuration.
 */
public class JtsToolbar extends JToolBar {

    public static final ToolbarItem TRADES = new ToolbarItem("trades");
    public static final ToolbarItem SIDEBAR = new ToolbarItem("sidebar");
    public static final ToolbarItem ALERTS = new ToolbarItem("alerts");
    public static final ToolbarItem DEFAULT_BUTTON = new ToolbarItem("default");

    /**
     * Kind of the toolbar; created toolbars copy that of the main toolbar.
     */
    final int type;

    private final List entries = new ArrayList();
    private final List listeners = new ArrayList();
    private Config config = new Config();
    private ToolbarModel model;

    public JtsToolbar(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public ToolbarModel getModel() {
        return model;
    }

    public void setModel(ToolbarModel model) {
        this.model = model;
    }

    void addListener(ToolbarConfigListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    void removeListener(ToolbarConfigListener listener) {
        listeners.remove(listener);
    }

    /**
     * Adds an entry; it is shown when the configuration names it.
     */
    public void addItem(MenuConfig entry) {
        entries.add(entry);
        applyConfig(config);
    }

    /**
     * @return the entry of this toolbar with the item's key, or null
     */
    public MenuConfig findItem(ToolbarItem item) {
        return item == null ? null : findEntry(item.getKey());
    }

    private MenuConfig findEntry(String key) {
        for (Iterator i = entries.iterator(); i.hasNext();) {
            MenuConfig entry = (MenuConfig) i.next();
            if (entry.getKey().equals(key)) {
                return entry;
            }
        }
        return null;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * Shows the entries the configuration names, in its order. Listeners are not told.
     */
    public void applyConfig(Config config) {
        this.config = config;
        removeAll();
        for (Iterator i = config.getItems().iterator(); i.hasNext();) {
            Object item = i.next();
            MenuConfig entry = item instanceof ToolbarItem ? findItem((ToolbarItem) item) : null;
            if (entry != null) {
                add(entry.getComponent());
            }
        }
        repaint();
    }

    /**
     * A change the user made: applies the configuration and tells the listeners.
     */
    public void setConfig(Config config) {
        applyConfig(config);
        for (Iterator i = new ArrayList(listeners).iterator(); i.hasNext();) {
            ((ToolbarConfigListener) i.next()).update(config);
        }
    }

    /**
     * @return where the default entry goes in a list of entries: right after the trades
     *         entry, or first when the list has none
     */
    public static int getDefaultPosition(MenuCleanupTask items) {
        return items.indexOf(TRADES) + 1;
    }
}
