package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import jutils.AdjustmentSettings;

import trader.common.hotkey.HotkeyHandler;

/**
 * Opens the order ticket of the window the hotkey was pressed in.
 */
public class OrderTicketAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final OrderTicketAction INSTANCE = new OrderTicketAction();

    public OrderTicketAction() {
        super("Order_Ticket");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        HotkeyHandler handler = findHotkeyHandler(source);
        if (handler == null) {
            AdjustmentSettings.logError("can't find hotkey handler for " + getName());
            return;
        }
        handler.onOrderTicket();
    }
}
