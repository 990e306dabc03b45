package feature.selector.menu;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuListener;

/**
 * The action of a menu's expander item. Performing it expands the menu: every item shows, hidden
 * features included (MenuResetTask), and then the menu and its submenus are registered so that
 * closing the popup folds them back to what their features allow (MenuRefreshTask and
 * PopupCleanupListener).
 */
public class PopupMenuAction extends AbstractAction {

    private final MenuHost registry;
    private final MenuEntryList entries;
    /** Lists expanded with this menu; they fold back together. */
    private final List registered = new ArrayList();
    private PopupMenuListener popupListener;
    private boolean hostedPopup;
    private boolean running;
    private boolean active = true;

    public PopupMenuAction(MenuHost registry, MenuEntryList entries) {
        this.registry = registry;
        this.entries = entries;
    }

    /** Expands the menu, unless it is already expanding or this expander is switched off. */
    public void actionPerformed(ActionEvent e) {
        synchronized (this) {
            if (!active || running) {
                return;
            }
            running = true;
        }
        SwingUtilities.invokeLater(new MenuResetTask(this));
    }

    /** Expands the menu, or folds it back when it was expanded. */
    public void setExpanded(boolean expanded) {
        if (expanded) {
            actionPerformed(null);
        } else {
            boolean wasExpanded;
            synchronized (this) {
                wasExpanded = !registered.isEmpty();
            }
            if (wasExpanded) {
                collapse();
            }
        }
    }

    public synchronized boolean isActive() {
        return active;
    }

    public synchronized void setActive(boolean active) {
        this.active = active;
    }

    public synchronized boolean isRunning() {
        return running;
    }

    public PopupMenuListener getPopupListener() {
        return popupListener;
    }

    /** Folds every registered list back to what its features allow and lets the expanders act again. */
    void collapse() {
        List lists;
        synchronized (this) {
            lists = new ArrayList(registered);
            registered.clear();
        }
        for (int i = 0; i < lists.size(); i++) {
            MenuEntryList list = (MenuEntryList) lists.get(i);
            if (list == null) {
                continue;
            }
            JComponent component = list.getComponent();
            if (component instanceof MenuElement) {
                registry.attach((MenuElement) component);
            }
            if (list.getAutoCloseItem() != null && list.getAutoCloseItem().getAction() instanceof PopupMenuAction) {
                ((PopupMenuAction) list.getAutoCloseItem().getAction()).setActive(true);
            }
        }
        JComponent top = entries.getComponent();
        if (top instanceof JPopupMenu && popupListener != null) {
            ((JPopupMenu) top).removePopupMenuListener(popupListener);
            if (hostedPopup) {
                top.revalidate();
            } else {
                ((JPopupMenu) top).pack();
            }
        }
        setActive(true);
    }

    // package accessors for the refresh and reset tasks

    static MenuEntryList entriesOf(PopupMenuAction action) {
        return action.entries;
    }

    static MenuHost registryOf(PopupMenuAction action) {
        return action.registry;
    }

    static void registerList(PopupMenuAction action, MenuEntryList list) {
        synchronized (action) {
            if (list != null && !action.registered.contains(list)) {
                action.registered.add(list);
            }
        }
    }

    static void setPopupListener(PopupMenuAction action, PopupMenuListener listener) {
        action.popupListener = listener;
    }

    static PopupMenuListener popupListenerOf(PopupMenuAction action) {
        return action.popupListener;
    }

    static void setHostedPopup(PopupMenuAction action, boolean hosted) {
        action.hostedPopup = hosted;
    }

    static void setRunning(PopupMenuAction action, boolean running) {
        synchronized (action) {
            action.running = running;
        }
    }

    /** A menu bar stays expanded until its close timer runs; its expander may act again. */
    static void prepareActivation(PopupMenuAction action) {
        synchronized (action) {
            action.running = false;
            action.active = true;
        }
    }

    /** The menu now shows every item: register it so that it folds back when it closes. */
    static void finishReset(PopupMenuAction action) {
        SwingUtilities.invokeLater(new MenuRefreshTask(action));
    }
}
