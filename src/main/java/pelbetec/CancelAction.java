/*
 * Cancelling works in two stages. When the focused selectable is a page table with an editable
 * session, invoke first deletes the selected ticker and empty rows from the page itself and stops
 * there if nothing else was selected. Otherwise, or when other rows remain, the selection goes
 * through runOnSelection to onSelection, which gathers the orders of the items for one
 * cancelOrders call.
 */
package pelbetec;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;
import jclient.Order;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

/**
 * Cancels the selected orders in one request. On a page (the Delete Row item of its popup) the
 * selected ticker, header and blank rows are deleted: their market data is let go.
 */
public class CancelAction extends HotkeyAction implements SelectionHotkeyCallback {
    private static final long serialVersionUID = 1L;

    public static final CancelAction INSTANCE = new CancelAction();

    public CancelAction() {
        super("Cancel");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        pelbetec.selection.SelectionModel model = findSelectionModel(source);
        Object table = model == null ? null : model.getFocusedSelectable();
        if (table instanceof jclient.CustomTable && ((jclient.CustomTable) table).getSession() != null
                && !((jclient.CustomTable) table).getSession().isReadOnly()) {
            jclient.Session page = ((jclient.CustomTable) table).getSession();
            jclient.RowType[] rows = ((jclient.CustomTable) table).getSelectedRowObjects();
            // This is set when any selected row is neither a ticker row nor an empty row, meaning
            // something is left for the order path below.
            boolean orders = false;
            for (int i = 0; i < rows.length; i++) {
                if (rows[i] instanceof jclient.TickerRow || rows[i] instanceof trader.common.data.table.EmptyRow) {
                    // The index is looked up again for each row, after the earlier removals have
                    // shifted the rows, so each removal takes the right row.
                    rows[i].release();
                    page.removeRowAt(page.indexOf(rows[i]));
                } else {
                    orders = true;
                }
            }
            // With only ticker and empty rows selected, the deletion was the whole job.
            if (!orders) {
                return;
            }
        }
        runOnSelection(source, this);
    }

    public void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
        List orders = new ArrayList();
        for (int i = 0; i < items.length; i++) {
            if (items[i].hasOrder()) {
                orders.add(items[i].getOrder());
            }
        }
        // Items without an order are skipped, and if no item has one, invalidOrder is thrown
        // instead of sending an empty cancel.
        if (orders.isEmpty()) {
            throw SelectionException.invalidOrder();
        }
        handler.cancelOrders((Order[]) orders.toArray(new Order[orders.size()]));
    }
}
