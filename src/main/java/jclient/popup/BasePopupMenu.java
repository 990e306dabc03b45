/*
 * Wraps a ContextMenu and acts as the mouse listener that opens it over a component, first making
 * the clicked table row the selection when no more than one row is already selected. Items are
 * added through add, addItem and addSeparator, and finishSetup packs the menu once they are all
 * in. Subclasses override showPopup to refresh their items and then call the base showPopup, which
 * places the menu at the mouse point. register ties the menu to a traversal of a container and
 * starts it, and unregister stops it and clears the handle so register can run again.
 */
package jclient.popup;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import ji18n.Language;

import veldaren.ContextMenu;

import jutils.AdjustmentSettings;

import pelbetec.selection.SelectionModel;

import trader.common.RowFilter;
import trader.common.traverse.Registration;
import trader.common.traverse.Traversal;
import trader.common.traverse.TraversalHandler;

public class BasePopupMenu extends MouseAdapter implements RowFilter {
    private final ContextMenu popupMenu;
    /**
     * Null while the menu is not registered; register sets it and unregister clears it.
     */
    private Registration registration = null;
    private SelectionModel selectionModel;
    // Shared control-flow switch read by the popup classes of this package.
    public static int modeFlag;

    public ContextMenu getPopupMenu() {
        return popupMenu;
    }

    public BasePopupMenu() {
        popupMenu = new ContextMenu();
    }

    /**
     * A menu whose items act on the selection of the given model.
     */
    public BasePopupMenu(SelectionModel selectionModel) {
        this();
        this.selectionModel = selectionModel;
    }

    public SelectionModel getSelectionModel() {
        return selectionModel;
    }

    public JMenuItem add(JMenuItem item) {
        return popupMenu.add(item);
    }

    public JMenuItem add(Action action) {
        return popupMenu.add(action);
    }

    public Component add(Component component) {
        return popupMenu.add(component);
    }

    public int getComponentCount() {
        return popupMenu.getComponentCount();
    }

    public Component getComponent(int index) {
        return popupMenu.getComponent(index);
    }

    public void show(Component invoker, int x, int y) {
        popupMenu.show(invoker, x, y);
    }

    /**
     * Called once all items are added: lays the menu out for its items.
     */
    protected void finishSetup() {
        popupMenu.pack();
    }

    /**
     * Hook for subclasses: returning false stops the menu from opening. It is read only when
     * modeFlag is zero and the event is a popup trigger.
     */
    protected boolean isPopupEnabled() { return true; }

    /**
     * Presses and releases are both handled because the platform popup trigger comes on the press
     * on some systems and on the release on others. The method is final, so subclasses change
     * behaviour through isPopupEnabled, selectRowAt and showPopup instead.
     */
    @Override
    public final void mousePressed(MouseEvent e) {
        boolean popupTrigger = e.isPopupTrigger();
        if (modeFlag == 0) {
            if (!popupTrigger) return;
            popupTrigger = isPopupEnabled();
        }
        if (!popupTrigger) return;
        // The row is selected before the menu opens so that item actions see the row that was
        // clicked.
        selectRowAt(e);
        showPopup(e);
    }

    /**
     * With modeFlag zero, only JTable sources are handled. A multi-row selection is kept so the
     * menu acts on all of those rows. Otherwise the row under the pointer becomes the only
     * selection: with row 3 selected, a right-click on row 7 selects 7 to 7.
     */
    protected void selectRowAt(MouseEvent e) {
        Object source = e.getSource();
        if (modeFlag == 0) {
            if (!(source instanceof JTable)) return;
            source = e.getSource();
        }
        JTable table = (JTable) source;
        int count = table.getSelectedRowCount();
        if (modeFlag == 0) {
            if (count > 1) return;
            count = table.rowAtPoint(e.getPoint());
        }
        int row = count;
        // rowAtPoint returns -1 below the last row, and in that case the current selection is left
        // unchanged.
        if (row != -1) {
            table.getSelectionModel().setSelectionInterval(row, row);
        }
    }

    protected void showPopup(MouseEvent e) {
        show(e.getComponent(), e.getX(), e.getY());
    }

    @Override
    public final void mouseReleased(MouseEvent e) {
        boolean popupTrigger = e.isPopupTrigger();
        if (modeFlag == 0) {
            if (!popupTrigger) return;
            popupTrigger = isPopupEnabled();
        }
        if (!popupTrigger) return;
        selectRowAt(e);
        showPopup(e);
    }

    public final void addItem(JMenuItem item) {
        popupMenu.add(item);
    }

    public final Component addSeparator() {
        return popupMenu.add(new JPopupMenu.Separator());
    }

    /**
     * The same as addSeparator: the separator is returned so items can be aligned to it.
     */
    public final Component addSeparatorItem() {
        return addSeparator();
    }

    /**
     * The user text for a key or a plain text, as the menu items show it.
     */
    protected static String translate(String text) {
        return Language.translate(text);
    }

    /**
     * A second call logs a warning and then registers again, so the stored handle is replaced by
     * the new one.
     */
    public void register(Container root, TraversalHandler handler) {
        if (registration != null) {
            AdjustmentSettings.warn("we are already registered, you should not register twice");
        }
        // The ChangeToMarketHandler is bound to this menu and is passed together with the caller's
        // handler and the root container.
        registration = Traversal.register(handler, new ChangeToMarketHandler(this), root);
        registration.start();
    }

    /**
     * With modeFlag zero, this does nothing when the menu is not registered, so it can be called
     * repeatedly. Clearing the handle afterwards lets register run again without a warning.
     */
    public void unregister() {
        if (modeFlag == 0) {
            if (registration == null) {
                return;
            }
        }
        registration.stop();
        registration = null;
    }

    /**
     * Ends the menu's registration, as unregister does; subclasses that release more call it.
     */
    public void release() {
        unregister();
    }

    /**
     * Joins the translated "Delete", the base text and the translated "Column" with spaces. A
     * header of Price gives the translated form of "Delete Price Column".
     */
    protected static String buildDeleteText(String base) {
        return Language.get("Delete") + " " + base + " " + Language.get("Column");
    }
}
