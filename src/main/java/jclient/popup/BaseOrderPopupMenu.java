/*
 * Holds a Swing popup menu of order actions plus a Modify submenu, filled from an OrderActions
 * group that a subclass creates through initHotkeys. A subclass must call initHotkeys before
 * buildMenu or showAt, because the item builders and the updates all read that action group.
 * buildMenu fills the menu in a fixed order through the protected add and clear helpers, which
 * subclasses reuse to lay out their own menus. Showing the menu first refreshes the actions for
 * the selected order and table model, then displays the menu at the given point.
 */
package jclient.popup;

import java.awt.Component;
import java.awt.Point;

import javax.swing.Box;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.MenuElement;

import feature.selector.MenuHelper;
import jclient.AppContext;
import jclient.Order;
import jclient.OrderActions;

import veldaren.ContextMenu;

import trader.action.ToolbarAction;
import trader.common.RowFilter;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.TagMenu;

public class BaseOrderPopupMenu implements RowFilter, MenuHost {
    private final TagMenu modifyMenu = new TagMenu("Modify");
    private final JPopupMenu popupMenu = new ContextMenu();
    private final MenuHelper selector = new MenuHelper();

    /**
     * Null until initHotkeys runs, because the constructor leaves it unset.
     */
    private OrderActions hotkeyGroup;

    protected BaseOrderPopupMenu() {
    }

    protected void initHotkeys(HotkeyHandler hotkeyContext) {
        hotkeyGroup = new OrderActions(hotkeyContext);
    }

    /**
     * Only the edit action goes into the Modify submenu, and the submenu itself is appended last,
     * after a separator.
     */
    protected void buildMenu() {
        addEditItems();
        addTradeItems();
        addSeparator();
        addModifyMenu();
    }

    /**
     * Registers the hotkeys of the popup menu items.
     */
    public void registerHotkeys() {
        AppContext con = AppContext.getInstance();
        // Binds the popup's items to the shared selector; subclasses register their submenus
        // against the same selector.
        con.getHotkeyManager().getMenuRegistry().register((MenuElement) popupMenu, selector);
    }

    protected void addEditItems() {
        addModifyItem(hotkeyGroup.getEditAction());
    }

    protected void addTradeItems() {
        addPopupItem(hotkeyGroup.getTradeAction());
        addItem(Box.createVerticalStrut(5));
        addSeparator();
        addItem(Box.createVerticalStrut(5));
        addPopupItem(hotkeyGroup.getSendAction());
        addPopupItem(hotkeyGroup.getCancelAction());
        addPopupItem(hotkeyGroup.getCloseAction());
    }

    protected void addModifyItem(ToolbarAction item) {
        modifyMenu.add(item);
    }

    protected void clearModifyMenu() {
        modifyMenu.removeAll();
    }

    protected void addModifyMenu() {
        popupMenu.add(modifyMenu);
    }

    protected void addItem(Component item) {
        popupMenu.add(item);
    }

    protected void addPopupItem(ToolbarAction item) {
        popupMenu.add(item);
    }

    protected void addSeparator() {
        popupMenu.addSeparator();
    }

    protected void clearMenu() {
        popupMenu.removeAll();
    }

    public JPopupMenu getMenu() {
        return popupMenu;
    }

    protected JMenu getModifyMenu() {
        return modifyMenu;
    }

    protected JPopupMenu getPopupMenu() {
        return popupMenu;
    }

    protected OrderActions getHotkeyGroup() {
        return hotkeyGroup;
    }

    MenuHelper getSelector() {
        return selector;
    }

    public void release() {
        selector.release();
    }

    public void addListeners() {
        registerHotkeys();
    }

    /**
     * Delegates to showAt, so a subclass override of showAt also applies when show is called.
     */
    public void show(JTable table, Order selection, Point p) {
        showAt(table, selection, p);
    }

    public void showAt(JTable table, Order selection, Point p) {
        // The actions are updated before the popup opens, so the items show the enabled state for
        // this selection.
        hotkeyGroup.update(selection, table.getModel());
        popupMenu.show(table, p.x, p.y);
    }

    public void onSelectionChanged(Object sel) {
        hotkeyGroup.update((Order) sel, false, false, true);
    }
}
