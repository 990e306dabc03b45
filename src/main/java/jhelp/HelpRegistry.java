package jhelp;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The help page of each menu item, button or action that has one, by its key. An entry goes
 * when its item is no longer used.
 */
public class HelpRegistry {
    private static final HelpRegistry instance = new HelpRegistry();

    private final Map keys = new WeakHashMap();

    public static HelpRegistry getInstance() {
        return instance;
    }

    private HelpRegistry() {
    }

    /** Notes the item's help page; a null key removes it. */
    public synchronized void register(Object item, String helpKey) {
        if (helpKey == null) {
            keys.remove(item);
        } else {
            keys.put(item, helpKey);
        }
    }

    public synchronized void unregister(Object item) {
        keys.remove(item);
    }

    /** The help key of the item; null when it has none. */
    public synchronized String getHelpKey(Object item) {
        return (String) keys.get(item);
    }
}
