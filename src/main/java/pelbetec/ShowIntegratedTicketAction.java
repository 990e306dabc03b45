package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

/**
 * Opens the integrated ticket of each selected order, or of each selected contract that shows no
 * order; with nothing selected, an empty ticket.
 */
public class ShowIntegratedTicketAction extends HotkeyAction implements SelectionHotkeyCallback {
    private static final long serialVersionUID = 1L;

    public static final ShowIntegratedTicketAction INSTANCE = new ShowIntegratedTicketAction();

    public ShowIntegratedTicketAction() {
        super("Integrated_Ticket");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnSelection(source, this);
    }

    public void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
        handler.openWindow(items);
    }
}
