/*
 * Shows a trading popup menu for the order in the table row under the pointer. mousePressed reacts
 * only to popup-trigger presses: it focuses the table, selects the clicked row and shows the menu
 * for the first selected order. The menu is built once, on the first popup, with its hotkeys
 * registered at that time, and later popups reuse it. dispose removes the listener added in the
 * constructor and releases the menu if one was made.
 */
package jclient.popup;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import jclient.Order;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionModel;

import trader.common.RowFilter;
import trader.common.data.table.ProfilableTable;
import trader.common.hotkey.HotkeyHandler;

public class TableMouseHandler implements RowFilter
{
    private final ProfilableTable table;
    private final MouseListener mouseListener;
    /**
     * Stays null until the first popup trigger; dispose releases it only if it was created.
     */
    private TradingPopupMenu menu;
    private final HotkeyHandler hotkeys;

    TableMouseHandler(final HotkeyHandler hotkeys, final ProfilableTable table)
    {
        this.hotkeys = hotkeys;
        this.table = table;
        this.mouseListener = new Filter(this);
        // The table is hooked up in the constructor, so each handler needs a dispose call to
        // detach it again.
        this.table.addMouseListener(this.mouseListener);
    }

    public void dispose() {
        this.table.removeMouseListener(this.mouseListener);
        // No popup was ever shown, so there is no menu to release.
        if (this.menu == null) {
            return;
        }
        this.menu.release();
    }

    public void mousePressed(final MouseEvent event) {
        // Other presses, such as a plain left click, do nothing here.
        if (event.isPopupTrigger()) {
            this.showPopup(event);
        }
    }

    private void showPopup(final MouseEvent event) {
        final int row = this.table.rowAtPoint(event.getPoint());
        this.table.requestFocus();
        // Selecting the clicked row first makes the selection lookup below return that row's
        // order, not an earlier selection.
        this.table.setRowSelectionInterval(row, row);
        if (this.menu == null) {
            (this.menu = new TradingPopupMenu(this.hotkeys)).registerHotkeys();
        }
        final SelectionItem[] selectionItems = this.table.getSelections(SelectionModel.ORDERS);
        // With no selected order the menu still exists but is not shown.
        if (selectionItems == null || selectionItems.length <= 0) {
            return;
        }
        // Only the first selected order is handed to the menu.
        final Order order = selectionItems[0].getOrder();
        this.menu.showAt(this.table, order, event.getPoint());
    }
}
