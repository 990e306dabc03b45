package belvalio;

import jtoolbar.ConfigEntries;

import mivalia.DontObfuscate;

/**
 * Persisted toolbar: the list of its items in order.
 */
public class ToolbarSetting implements DontObfuscate {
    private ConfigEntries m_items;

    /** @return the items, created empty on first use */
    public ConfigEntries getItems() {
        if (m_items == null) {
            m_items = new ConfigEntries();
        }
        return m_items;
    }

    public void setItems(ConfigEntries items) {
        m_items = items;
    }
}
