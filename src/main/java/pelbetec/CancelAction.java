package pelbetec;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;
import jclient.Order;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

/**
 * Cancels the selected orders in one request; items without an order are left alone.
 */
public class CancelAction extends HotkeyAction implements SelectionHotkeyCallback {
    private static final long serialVersionUID = 1L;

    public static final CancelAction INSTANCE = new CancelAction();

    public CancelAction() {
        super("Cancel");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnSelection(source, this);
    }

    public void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
        List orders = new ArrayList();
        for (int i = 0; i < items.length; i++) {
            if (items[i].hasOrder()) {
                orders.add(items[i].getOrder());
            }
        }
        if (orders.isEmpty()) {
            throw SelectionException.invalidOrder();
        }
        handler.cancelOrders((Order[]) orders.toArray(new Order[orders.size()]));
    }
}
