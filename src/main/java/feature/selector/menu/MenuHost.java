package feature.selector.menu;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;

import ji18n.Language;
import jclient.AppContext;

import feature.selector.MenuActionHandler;
import feature.selector.MenuConfig;
import trader.common.tag.MenuTag;

/**
 * Keeps the feature entries of the menus: each item that the selector menu builder registers is a
 * MenuEntry tied to the handler of its feature group. Attaching a menu shows the items whose
 * group is enabled and hides the others; the entry list of each menu is kept here too.
 */
public class MenuHost {

    private final AppContext context;
    /** JComponent (menu, popup or bar) to its MenuEntryList. */
    private final Map entryLists = new HashMap();
    /** Popup of a MenuElement to the List of its registrations, each an Object[] { MenuEntry, handler }. */
    private final Map registrations = new HashMap();
    /** Names of the feature groups switched off. */
    private final Set disabled = new HashSet();

    public MenuHost(AppContext context) {
        this.context = context;
    }

    public AppContext getContext() {
        return context;
    }

    // entry lists

    public synchronized MenuEntryList getAllocatable(JComponent component) {
        return (MenuEntryList) entryLists.get(component);
    }

    public synchronized void putAllocatable(JComponent component, MenuEntryList list) {
        entryLists.put(component, list);
    }

    public MenuEntryList getEntryList(JComponent component) {
        return getAllocatable(component);
    }

    /** Refreshes every entry of the list as allowed or not; null lists are ignored. */
    public void setListState(MenuEntryList list, boolean allowed) {
        if (list == null) {
            return;
        }
        Object[] entries = list.toArray();
        for (int i = 0; i < entries.length; i++) {
            ((MenuEntry) entries[i]).refreshMenu(allowed, false);
        }
    }

    // feature groups

    public synchronized boolean isEnabled(MenuActionHandler handler) {
        return handler != null && !disabled.contains(handler.getName());
    }

    public synchronized void setEnabled(MenuActionHandler handler, boolean enabled) {
        if (enabled) {
            disabled.remove(handler.getName());
        } else {
            disabled.add(handler.getName());
        }
    }

    // registration

    public void addTagItem(JMenu menu, MenuTag tag, MenuActionHandler handler) {
        registerItem(menu, tag.getText(), handler);
    }

    public void addTagItem(MenuElement parent, MenuTag tag, MenuActionHandler handler) {
        registerItem(parent, tag.getText(), handler);
    }

    public void addNamedItem(JMenu menu, String label, MenuActionHandler handler) {
        registerItem(menu, resolveText(label), handler);
    }

    public void addNamedItem(MenuElement parent, String label, MenuActionHandler handler) {
        registerItem(parent, resolveText(label), handler);
    }

    /** An indicator item: shown under its long name, kept under its short name. */
    public void addNamedItem(MenuElement parent, String longName, String shortName) {
        JPopupMenu popup = popupOf(parent);
        if (popup != null) {
            record(parent, new MenuEntry(this, popup, longName, shortName), MenuConfig.INDICATOR_ITEM);
        }
    }

    public void addItem(MenuElement parent, String key, String text, MenuConfig handler) {
        JPopupMenu popup = popupOf(parent);
        if (popup != null) {
            record(parent, new MenuEntry(this, popup, text, key), handler);
        }
    }

    /** Registers the item of this label in the element's popup under the handler's group. */
    public void registerItem(MenuElement element, String label, MenuActionHandler handler) {
        JPopupMenu popup = popupOf(element);
        if (popup != null) {
            record(element, new MenuEntry(this, popup, label), handler);
        }
    }

    private synchronized void record(MenuElement element, MenuEntry entry, MenuActionHandler handler) {
        JPopupMenu popup = popupOf(element);
        List list = (List) registrations.get(popup);
        if (list == null) {
            list = new ArrayList();
            registrations.put(popup, list);
        }
        list.add(new Object[] { entry, handler });
    }

    /** Shows the registered items of the element whose group is enabled and hides the others. */
    public void attach(MenuElement element) {
        List list;
        synchronized (this) {
            List registered = (List) registrations.get(popupOf(element));
            list = registered == null ? new ArrayList() : new ArrayList(registered);
        }
        for (Iterator it = list.iterator(); it.hasNext();) {
            Object[] r = (Object[]) it.next();
            ((MenuEntry) r[0]).refreshMenu(isEnabled((MenuActionHandler) r[1]), false);
        }
    }

    /** Forgets the element's registrations and the entry list of its popup. */
    public synchronized void detach(MenuElement element) {
        JPopupMenu popup = popupOf(element);
        if (popup != null) {
            registrations.remove(popup);
            entryLists.remove(popup);
        }
    }

    public synchronized int getRegisteredCount(MenuElement element) {
        List list = (List) registrations.get(popupOf(element));
        return list == null ? 0 : list.size();
    }

    public String resolveText(String label) {
        return Language.get(label);
    }

    private static JPopupMenu popupOf(MenuElement element) {
        if (element instanceof JMenu) {
            return ((JMenu) element).getPopupMenu();
        }
        return element instanceof JPopupMenu ? (JPopupMenu) element : null;
    }

    // helpers of the menu entries

    /** The container a component's entries are listed under: a submenu's popup stays its own popup. */
    public static JComponent resolveParent(JComponent component) {
        if (component instanceof JPopupMenu) {
            Component invoker = ((JPopupMenu) component).getInvoker();
            if (invoker instanceof JMenu) {
                return ((JMenu) invoker).getPopupMenu();
            }
        }
        return component;
    }

    /** Whether the menu shows any item other than its expander item. */
    public static boolean hasVisibleItems(JMenu menu) {
        Component[] items = menu.getMenuComponents();
        for (int i = 0; i < items.length; i++) {
            if (items[i] instanceof JMenuItem && !(items[i] instanceof ExpanderMenuItem)
                    && items[i].isVisible()) {
                return true;
            }
        }
        return false;
    }
}
