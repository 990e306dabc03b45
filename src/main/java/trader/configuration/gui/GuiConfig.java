package trader.configuration.gui;

import java.util.HashSet;
import java.util.Set;

/**
 * Which parts of a window the user has switched off, by key; every part is on until disabled.
 */
public class GuiConfig {
    private final Set<String> disabled = new HashSet<String>();

    public void enable(String key) {
        disabled.remove(key);
    }

    public void disable(String key) {
        disabled.add(key);
    }

    public boolean isEnabled(String key) {
        return !disabled.contains(key);
    }
}
