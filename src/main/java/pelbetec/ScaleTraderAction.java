package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.Order;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

/**
 * Opens the scale order dialog for each selected order that is not transmitted yet.
 */
public class ScaleTraderAction extends HotkeyAction implements OrderHotkeyCallback {
    private static final long serialVersionUID = 1L;

    public static final ScaleTraderAction INSTANCE = new ScaleTraderAction();

    public ScaleTraderAction() {
        super("Scale_Trader");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        // A ticker is no order: its scale order is made, as the menu's other order items make
        // theirs, in the order ticket of its contract, whose Scale trader section gives the scale.
        SelectionItem[] items = selectionAt(source);
        if (items.length > 0 && !items[0].hasOrder()) {
            OrderTicketAction.INSTANCE.invoke(context, source);
            return;
        }
        runOnOrders(source, this, order -> !order.isTransmitted());
    }

    public void onOrder(HotkeyHandler handler, Order order) {
        handler.modifyOrder(order);
    }
}
