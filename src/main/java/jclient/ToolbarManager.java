package jclient;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import jtoolbar.ToolbarListener;

/**
 * The toolbar of the main window as the other frames see it: whether the toolbar may be shown, and
 * the listeners that follow its changes, each told once per change.
 */
public class ToolbarManager {

    private final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    private jtoolbar.JtsToolbar toolbar;

    /**
     * The main toolbar, made on first use (of kind 0) with the toolbar's entries; the toolbars of
     * other windows copy its kind, entries and configuration.
     */
    public synchronized jtoolbar.JtsToolbar getToolbar() {
        if (toolbar == null) {
            toolbar = new jtoolbar.JtsToolbar(0);
            addEntries(toolbar);
            // the entries the user's toolbar setting names, else trades, default, side bar, alerts
            java.util.List items = AppContext.getInstance().getSettings().m_toolbarSetting == null ? null
                    : AppContext.getInstance().getSettings().m_toolbarSetting.getItems();
            toolbar.applyConfig(new jtoolbar.Config(new jtoolbar.MenuCleanupTask(items != null && !items.isEmpty() ? items
                    : java.util.Arrays.asList(new Object[] { jtoolbar.JtsToolbar.TRADES, jtoolbar.JtsToolbar.DEFAULT_BUTTON,
                            jtoolbar.JtsToolbar.SIDEBAR, jtoolbar.JtsToolbar.ALERTS }))));
        }
        return toolbar;
    }

    /**
     * Adds the entries of the main toolbar to the toolbar: the trades window, the default action
     * of the current page (its order ticket), the side bar of the main window and the alerts.
     */
    public static void addEntries(jtoolbar.JtsToolbar toolbar) {
        jtoolbar.ToolbarItem[] items = { jtoolbar.JtsToolbar.TRADES, jtoolbar.JtsToolbar.DEFAULT_BUTTON,
                jtoolbar.JtsToolbar.SIDEBAR, jtoolbar.JtsToolbar.ALERTS };
        final jclient.page.ActionRegistry[] commands = { jclient.page.ActionRegistry.SHOW_EXECUTIONS,
                jclient.page.ActionRegistry.ORDER_TICKET, null, jclient.page.ActionRegistry.alerts };
        String[] keys = { "Trades", "Order_Ticket", "Side_bar", "Alerts" };
        for (int i = 0; i < items.length; i++) {
            final jclient.page.ActionRegistry command = commands[i];
            javax.swing.Action action = new javax.swing.AbstractAction(ji18n.Language.get(keys[i])) {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // the main window's pages are looked up when the entry is used
                    if (command == null) {
                        AppContext.getMainWindow().toggleSidebar();
                    } else {
                        command.perform(e, AppContext.getInstance().getActionDispatcher());
                    }
                }
            };
            jtoolbar.ToolbarItem entry = new jtoolbar.ToolbarItem(items[i].getKey(), action, null, keys[i]);
            entry.setText(ji18n.Language.get(keys[i]));
            toolbar.addItem(new jtoolbar.MenuConfig(items[i].getKey(), null, entry.getButton()));
        }
    }

    /** Adds the listener unless it is registered already. */
    public void addListener(ToolbarListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(ToolbarListener listener) {
        listeners.remove(listener);
    }

    /** True while the toolbar feature of the session is enabled. */
    public boolean isToolbarEnabled() {
        return AppContext.getInstance().isToolbarEnabled();
    }

    /** Tells each listener that the toolbar changed. */
    public void fireUpdate() {
        for (Iterator i = listeners.iterator(); i.hasNext();) {
            ((ToolbarListener) i.next()).update();
        }
    }
}
