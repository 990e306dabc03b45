package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

/**
 * Opens the order tickets of the selection in the window the hotkey was pressed in; with nothing
 * selected, the window's handler asks for a selection.
 */
public class OrderTicketAction extends HotkeyAction implements SelectionHotkeyCallback {
    private static final long serialVersionUID = 1L;

    public static final OrderTicketAction INSTANCE = new OrderTicketAction();

    public OrderTicketAction() {
        super("Order_Ticket");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnSelection(source, this);
    }

    public void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
        if (items.length == 0) {
            handler.onOrderTicket();
        } else {
            handler.openWindow(items);
        }
    }
}
