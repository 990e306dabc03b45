package belvalio;

import jtoolbar.MenuCleanupTask;

import mivalia.DontObfuscate;

/**
 * Persisted toolbar: the list of its items in order.
 */
public class ToolbarSetting implements DontObfuscate {
    private MenuCleanupTask m_items;

    /** @return the items, created empty on first use */
    public MenuCleanupTask getItems() {
        if (m_items == null) {
            m_items = new MenuCleanupTask();
        }
        return m_items;
    }

    public void setItems(MenuCleanupTask items) {
        m_items = items;
    }
}
