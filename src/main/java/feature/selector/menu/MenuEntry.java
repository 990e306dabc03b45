package feature.selector.menu;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.MenuElement;

import jclient.AppContext;

import veldaren.menu.LabeledMenuItem;

import jutils.AdjustmentSettings;

/**
 * Repräsentiert ein Menüelement mit all seinen Eigenschaften für einen
 * bestimmten Menü-Eintrag. Kann entweder als Kindelement eines anderen
 * Menüpunktes oder als Element eines Popup-Menüs agieren.
 */
public class MenuEntry implements MenuItemState {

    /**
     * Attribute
     */
    private final MenuHost manager;
    private JPopupMenu popupMenu;
    private String name;
    private int index, parentIndex;
    private JMenuItem menuItem;
    private JMenu menu;
    private JComponent parentComponent;
    private String key;

    /**
     * Hilfswert zum Identifizieren von Änderungen am Menü-Status
     */
    private int state;

    public JMenu getMenu() {
        return this.menu;
    }

    public JMenuItem getMenuItem() {
        return this.menuItem;
    }

    public void setMenu(JMenu menu) {
        this.menu = menu;
    }

    public JPopupMenu getPopupMenu() {
        return this.popupMenu;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }

    public String getName() {
        return this.name;
    }

    public AppContext getContext() {
        return this.manager.getContext();
    }

    /**
     * Wraps the popup constructor with the menu's own popup. When the menu sits inside a
     * MenuElement, it also registers an allocator for the resolved parent and finds the menu's
     * slot there by label. Otherwise parentIndex stays -1 and refreshMenu leaves the parent
     * untouched.
     */
    public MenuEntry(MenuHost manager, JMenu menu, String key) {
        this(manager, menu.getPopupMenu(), key);
        this.setMenu(menu);

        if (menu.getParent() != null && menu.getParent() instanceof MenuElement) {
            this.parentComponent = MenuHost.resolveParent((JComponent) menu.getParent());

            // Befindet sich Spezial-Element in Menü?
            MenuEntryList allocatable = this.manager.getAllocatable(parentComponent);

            // Wenn nicht, erzeuge Element und registriere es
            if (allocatable == null) {
                allocatable = new MenuEntryList(this.manager, this.parentComponent);
                this.manager.putAllocatable(this.parentComponent, allocatable);
            }

            // ermittle Position des Eintrags
            this.parentIndex = allocatable.indexOfLabel(this.getItemLabel(menu));
        }
    }

    public MenuEntry(MenuHost manager, JPopupMenu menu, String key) {
        this(manager, menu, key, key);
    }

    /**
     * state starts at -1. combineFlags never returns -1, so the first refreshMenu call always gets
     * past the unchanged-state check. The allocator for the popup is created and registered on
     * first use, and every entry for that popup joins the same one.
     */
    public MenuEntry(MenuHost manager, JPopupMenu menu, String name, String key) {
        this.manager = manager;
        this.state = -1;
        this.popupMenu = menu;
        this.name = name;
        this.parentIndex = -1;
        this.parentComponent = null;

        // Befindet sich Spezial-Element in Menü?
        MenuEntryList allocatable = this.manager.getAllocatable(menu);

        // Wenn nicht, erzeuge Element und registriere es
        if (allocatable == null) {
            allocatable = new MenuEntryList(this.manager, menu);
            this.manager.putAllocatable(menu, allocatable);
        }

        // füge dem Element das Menüelement hinzu
        allocatable.add(this);

        // ermittle Position des Eintrags
        index = allocatable.indexOfLabel(key);

        // suche Index-Element und setze Referenz darauf
        JComponent container = resolveContainer(this.popupMenu);

        // The label position in the allocator is used directly as a component index in the
        // container, so both must be in the same order here. A key the allocator does not know
        // leaves menuItem null, and refreshMenu then does nothing.
        this.menuItem = (JMenuItem) (index != -1 ? container
            .getComponent(index) : null);
    }

    /**
     * After removal, separators are stripped and rebuilt from the allocator labels, so no
     * separator is left next to a gap.
     */
    private void removeItem(JComponent menu, JMenuItem item) {
        // Entfendet Item aus Menü
        resolveContainer(menu).remove(item);
        removeSeparators(menu);
        reconcileItems(menu);
    }

    /**
     * The item goes before the first visible menu item whose allocator position is at least
     * position. Hidden items and non-menu components such as separators never stop the scan. A
     * label the allocator lacks yields -1 and is passed over for any position of 0 or more.
     */
    private void insertItem(JComponent menu, JMenuItem item, int position) {
        MenuEntryList allocatable = this.manager.getAllocatable(menu);
        int i = 0;

        JComponent container = resolveContainer(menu);

        // Wiederholt, solange i weniger als Anzahl Menü-Punkte
        for (i = 0; i < container.getComponentCount(); ++i) {

            Component component = container.getComponent(i);

            // Wenn Element sichtbar und Menüpunkt
            if (component instanceof JMenuItem) {
                JMenuItem menuItem = (JMenuItem) component;

                if (menuItem.isVisible()) {
                    // Wenn Index des Labels >= position, breche ab
                    if (allocatable.indexOfLabel(getItemLabel(menuItem)) >= position) {
                        break;
                    }
                }
            }
        }

        // Without a break, i equals the component count, so the item is appended at the end.
        container.add(item, i);
        // Entferne Separators und synchronisiere Allokator mit Menü
        removeSeparators(menu);
        reconcileItems(menu);
    }

    /**
     * Compares by identity, not equals, so only this exact component counts as present.
     */
    private static boolean containsItem(JComponent menu, JMenuItem menuItem) {
        JComponent container = resolveContainer(menu);
        boolean inMenu = false;

        // Für jegliche Element in Menü
        int counter = 0;

        while (counter < container.getComponentCount()) {

            // Wenn sich Menüelement in Menü befindet
            if (container.getComponent(counter) == menuItem) {
                inMenu = true;
                break;
            }

            ++counter;
        }

        return inMenu;
    }

    /**
     * Any component that is not a MenuWrapper is returned unchanged.
     */
    public static JComponent resolveContainer(JComponent menu) {
        if (menu instanceof jclient.MenuWrapper) {
            menu = ((jclient.MenuWrapper) menu).getContent();
        }

        return menu;
    }

    /**
     * Iterates over the array snapshot from getComponents, so removing entries does not shift the
     * indices still to be visited.
     */
    private void removeSeparators(JComponent menu) {
        JComponent menuItem = resolveContainer(menu);
        // Ermittelt alle Kindelemente des Menüs
        Component[] components = menuItem.getComponents();

        // Wiederhole, solange Counter < Anzahl der Kindelemente
        int counter = 0;

        while (counter < components.length) {

            // Wenn Element = Separator, dann entferne

            if (components[counter] instanceof JSeparator) {
                menuItem.remove(components[counter]);
            }
            // setze Counter hoch
            counter = counter + 1;
        }
    }

    /**
     * Walks allocator labels and visible components in parallel. A match advances both cursors. A
     * "-------" label inserts a separator only after a match since the last separator, so no
     * separator leads the menu and none appear twice. Labels with no visible component advance
     * only the label cursor. Example: labels [A, -------, B] with components [A, B] become [A,
     * separator, B].
     */
    private void reconcileItems(JComponent menu) {
        MenuEntryList allocatable = this.manager.getAllocatable(menu);
        JComponent menuItem = resolveContainer(menu);

        int key = 0;
        int counter = 0;
        boolean insertSeparator = false;

        // Wiederhole, solange counter weniger als Anzahl der
        // Menü-Bezeichnungen vom Allokator, und key weniger Kindelemente in Menü
        while (counter < allocatable.getLabels().size()
            && key < menuItem.getComponentCount()) {

            // Gibt Element an key und erzeuge Pointer auf dieses
            Component component = menuItem.getComponent(key);
            JMenuItem menuItem2;
            String label;

            // Wenn Element nicht sichtbar
            if (!component.isVisible()) {
                // Positioniere nächstes Element im Menü
                key = key + 1;
            }
            else {
                // Setze Pointer auf Allokator-Label
                label = allocatable.getLabel(counter);
                // An empty label or a component that is not a menu item advances only the
                // component cursor.
                boolean flag = AdjustmentSettings.isNotEmpty(label);

                if (flag && component instanceof JMenuItem) {
                    menuItem2 = (JMenuItem) component;
                }
                else {
                    ++key;
                    continue;
                }

                // Erzeuge Label aus Menüelement
                String label2 = getItemLabel(menuItem2);
                boolean flag2 = label.equals(label2);

                // The allocator label may carry a trailing "..." that the item text lacks; both
                // forms count as a match.
                if (flag2 || label.equals(label2 + "...")) {
                    insertSeparator = true;
                    key = key + 1;
                    counter = counter + 1;
                }
                else if (label.equals("-------") && insertSeparator) {
                    // Separator nur nach einem bereits vorhandenen Eintrag
                    menuItem.add(new JSeparator(), key);
                    insertSeparator = false;

                    counter = counter + 1;
                    key = key + 1;
                }
                else {
                    counter = counter + 1;
                }
            }
        }
    }

    public void refresh(boolean flag) {
        refreshMenu(flag, false);
    }

    /**
     * A non-empty label on a LabeledMenuItem takes precedence over the displayed text.
     */
    public static String getItemLabel(JMenuItem menuItem) {
        // Wenn Menüelement und Menüelement-Label nicht leer, dann nutze Label
        if (menuItem instanceof LabeledMenuItem) {
            String name = ((LabeledMenuItem) menuItem).getLabel();

            if (AdjustmentSettings.isNotEmpty(name)) {
                return name;
            }
        }

        return menuItem.getText();
    }

    /**
     * Liefert einen eindeutigen Wert für die Kombination der drei Zustände.
     */
    private static int combineFlags(boolean allowed, boolean enabled,
        boolean visible) {
        // The eight combinations map to eight distinct codes: 111, 101, 9, 110, 100, 8, 1 and 0.
        // All false gives 0.
        if (allowed && enabled && visible) {
            return 111;
        }
        if (allowed && !enabled && visible) {
            return 101;
        }
        if (!allowed && enabled && visible) {
            return 9;
        }
        if (allowed && enabled && !visible) {
            return 110;
        }
        if (allowed && !enabled && !visible) {
            return 100;
        }
        if (!allowed && enabled && !visible) {
            return 8;
        }
        if (!allowed && !enabled && visible) {
            return 1;
        }

        return 0;
    }

    /**
     * Returns early if the key is not in the menu settings and the flags match the previous call.
     * A key that is in the settings always runs through, and its item state is cleared instead of
     * set.
     */
    public void refreshMenu(boolean allowed, boolean forceContainer) {
        if (this.menuItem == null) {
            return;
        }

        boolean enabledVisible = this.manager.getContext().getConfiguration().getMenuSettings()
            .contains(this.key);

        // Wenn Status des Menü-Eintrags nicht geändert
        if (!enabledVisible
            && combineFlags(allowed, forceContainer, this.menuItem.isVisible()) == state) {
            return;
        }

        // Sonst aktualisiere Status
        this.state = combineFlags(allowed, forceContainer, this.menuItem.isVisible());

        // Befindet sich Spezial-Element in Menü?
        MenuEntryList allocatable = this.manager.getAllocatable(popupMenu);

        if (enabledVisible) {
            allocatable.removeItemState(getKey());
        }
        else {
            allocatable.setItemState(getKey(), allowed);
        }

        // Entferne AutoCloser aus Menü
        resolveContainer(popupMenu)
            .remove(allocatable.getAutoCloseItem());

        // Wende Bereinigung für Menüelement an
        MenuCleanupTask.cleanup(this, this.menuItem, forceContainer);

        // Menüelement einfügen oder entfernen
        if (this.menuItem.isVisible() || enabledVisible) {
            // Items that are hidden and not in the settings are neither inserted nor removed.
            if (allowed) {
                insertItem(popupMenu, this.menuItem, this.index);
            }
            else {
                removeItem(popupMenu, this.menuItem);
            }
        }

        // Wende Bereinigung für Kindelemente an
        MenuEntryList allocatable2 = null;

        if (this.menuItem instanceof JMenu) {
            int key = 0;

            JMenu menuItem = (JMenu) this.menuItem;
            allocatable2 = this.manager.getAllocatable(menuItem
                .getPopupMenu());

            if (allocatable2 != null) {
                menuItem.remove(allocatable2.getAutoCloseItem());
                allocatable.addComponent(menuItem);
            }

            // JMenu.getItem returns null for components that are not menu items, so cleanup
            // receives null for separators.
            while (key < menuItem.getItemCount()) {
                MenuCleanupTask.cleanup(this, menuItem.getItem(key), forceContainer);
                ++key;
            }
        }

        // Elternmenü aktualisieren, falls vorhanden
        if (this.menu != null
            && this.parentComponent != null
            && this.parentIndex != -1) {
            // Befindet sich Spezial-Element MenüelementManager in Menü?
            MenuEntryList allocatable3 = this.manager.getAllocatable(this.parentComponent);

            // Entferne AutoCloser aus Menü
            this.parentComponent.remove(allocatable3.getAutoCloseItem());

            // The parent menu is dropped once access is denied and none of its items are visible.
            // The containsItem check below stops a second insertion when access returns.
            if (!allowed && !MenuHost.hasVisibleItems(menu)) {
                removeItem(this.parentComponent, this.menu);
                allocatable3
                    .setItemState(getItemLabel(this.menu), allowed);
            }

            // Wenn Zugriff erlaubt, Menü im Elternelement einfügen
            if (allowed) {
                if (!containsItem(this.parentComponent, this.menu)) {
                    insertItem(this.parentComponent, this.menu, this.parentIndex);
                    MenuCleanupTask.cleanup(this, this.menu, forceContainer);
                    allocatable3
                        .setItemState(getItemLabel(this.menu), allowed);
                }
            }

            if (allowed && !forceContainer) {
                MenuCleanupTask.cleanup(this, this.menu, forceContainer);
            }

            // The auto-close item is collapsed and its preferred size reset to null so the UI
            // recomputes it. It is appended last to the parent.
            if (allocatable3.countActiveStates() != 0) {
                allocatable3.getAutoCloseItem().getExpanderAction().setExpanded(false);
                Dimension dimension = null;
                allocatable3.getAutoCloseItem().setPreferredSize(dimension);
                this.parentComponent.add(allocatable3.getAutoCloseItem());
                allocatable3.addComponent(this.menu);
            }
        }

        if (this.menuItem instanceof JMenu) {
            // erzeuge Pointer auf Menü
            JMenu menuItem = (JMenu) this.menuItem;

            // Wenn Untermenü einen eigenen Allokator besitzt, füge dessen
            // auto close item hinzu
            if (allocatable2 != null
                && allocatable2.countActiveStates() != 0) {
                allocatable2.getAutoCloseItem().setPreferredSize(null);
                menuItem.add(allocatable2.getAutoCloseItem());
            }
        }

        // The auto-close item was removed earlier in this method. It is re-added only while the
        // allocator has active states, which keeps it as the last entry of the popup.
        if (allocatable.countActiveStates() == 0) {
            return;
        }

        // füge auto close item dem Popup-Menü hinzu
        allocatable.getAutoCloseItem().setPreferredSize(null);
        resolveContainer(popupMenu).add(
            allocatable.getAutoCloseItem());
    }

    @Override
    public boolean equals(Object object) {
        // Equality depends only on the popup and the name; the key and the item play no part.
        if (object instanceof MenuEntry) {
            MenuEntry menuItem = (MenuEntry) object;

            // Wenn Menüelement nicht gleich
            if (this.popupMenu == null
                || !this.popupMenu.equals(menuItem.getPopupMenu())) {
                return false;
            }

            // Wenn menu.name gleich
            if (!AdjustmentSettings.isEqual(this.getName(), menuItem.getName())) {
                return false;
            }

        }
        else {
            return false;
        }

        return true;
    }

    /**
     * Liefert den Hash-Code des Menüpunkts
     */
    @Override
    public int hashCode() {
        // Kombiniert die Hash-Codes von Popup-Menü und Name
        return popupMenu.hashCode() * 32 + (name != null ? name.hashCode() : 0);
    }

    /**
     * Gibt an, ob Element sichtbar ist. Je nach Typ wird das Element selbst
     * oder das enthaltende Element überprüft.
     * 
     * @return Sichtbarkeit des Menüelements
     */
    public boolean isShown() {
        // Checks the item first, then the menu, then the popup; popupMenu must be non-null when
        // both are null.
        if (this.menuItem != null) {
            return this.menuItem.isVisible();
        }

        if (this.menu != null) {
            return this.menu.isVisible();
        }

        return this.popupMenu.isVisible();
    }
}
