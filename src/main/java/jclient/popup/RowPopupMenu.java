/*
 * Row popup built on a CustomTableAction menu that starts with Insert Blank Row and Delete Row
 * items, whose listeners receive this menu. Subclasses can rebuild the items with clearMenu,
 * addDefaultItems, addItem and addSeparator, and can fill the hooks registerHotkeys, onRowSelected
 * and onHide. show calls showAt, which calls attachTable(table, point) to open the menu at that
 * point on the table, so overriding showAt lets a subclass update items before display.
 * getViewModel casts the menu's workspace to TableView and throws ClassCastException for any other
 * type.
 */
package jclient.popup;

import java.awt.Point;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.AppContext;
import jclient.CustomTable;
import jclient.CustomTableAction;
import jclient.TableView;

import jclient.page.ActionDispatcher;

import ji18n.Language;

public class RowPopupMenu implements MenuHost {
    private final CustomTableAction popupMenu;
    private final AppContext context;
    private final JMenuItem insertBlankRowItem = new JMenuItem(Language.get("Insert_Blank_Row_Menu"));
    private final JMenuItem deleteRowItem = new JMenuItem(Language.get("Delete_Row_Popup"));

    protected AppContext getContext() {
        return context;
    }

    protected TableView getViewModel() {
        return (TableView) popupMenu.getWorkspace();
    }

    protected CustomTableAction getMenu() {
        return popupMenu;
    }

    /**
     * Unlike the two-argument overload, this only hands the table to the menu and does not show
     * it.
     */
    protected void attachTable(CustomTable table) {
        popupMenu.setCustomTable(table);
    }

    ActionDispatcher getPage() {
        return context.getActionDispatcher();
    }

    public JPopupMenu getPopupMenu() {
        return popupMenu;
    }

    /**
     * The item listeners are attached before addDefaultItems runs, so the items are already wired
     * when they enter the menu.
     */
    public RowPopupMenu() {
        this.context = AppContext.getInstance();
        this.popupMenu = new CustomTableAction();
        insertBlankRowItem.addActionListener(new InsertBlankRowListener(this));
        deleteRowItem.addActionListener(new DeleteRowListener(this));
        addDefaultItems();
    }

    protected void clearMenu() {
        popupMenu.removeAll();
    }

    protected void addDefaultItems() {
        popupMenu.add(insertBlankRowItem);
        popupMenu.add(deleteRowItem);
    }

    protected void addItem(JMenuItem item) {
        popupMenu.add(item);
    }

    protected void addSeparator() {
        popupMenu.addSeparator();
    }

    public void attachTable(CustomTable table, Point location) {
        popupMenu.show(table, location.x, location.y);
    }

    /**
     * Shows the menu on the table at the point. Subclasses update their items first.
     */
    public void showAt(CustomTable table, Point p) {
        attachTable(table, p);
    }

    public void show(CustomTable table, Point p) {
        showAt(table, p);
    }

    /**
     * Hook for subclasses that register hotkeys for their items.
     */
    public void registerHotkeys() {
    }

    /**
     * Registering hotkeys is the only listener setup done here; subclasses add theirs through
     * registerHotkeys.
     */
    public void addListeners() {
        registerHotkeys();
    }

    public void hidePopup() {
        popupMenu.setVisible(false);
    }

    public void onRowSelected(Object row) {
    }

    public void onHide() {
    }

    /**
     * Asks the menu to select its saved row in the table again.
     */
    public void refreshMenu() {
        popupMenu.selectSavedRowInTable();
    }

    static CustomTableAction menuOf(RowPopupMenu owner) {
        return owner.popupMenu;
    }
}
