package pelbetec;

import java.awt.Component;

import javax.swing.JMenuItem;

import jclient.AppContext;
import jclient.Order;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

/**
 * Creates a blotter ticket of one side for the first selected contract.
 */
public class CreateTicketAction extends HotkeyAction implements SelectionHotkeyCallback {
    private static final long serialVersionUID = 1L;

    private final char m_side;

    public CreateTicketAction(char side) {
        super(Order.isSell(side) ? "Create_Sell_Ticket" : "Create_Buy_Ticket");
        this.m_side = side;
    }

    /**
     * The menu item of the ticket action for the side.
     */
    public static JMenuItem createMenuItem(HotkeyMgr mgr, char side) {
        return new CreateTicketAction(side).createMenuItem(mgr);
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnSelection(source, this);
    }

    public void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
        handler.createSideOrder(items, m_side);
    }
}
