/*
 * Hands the whole selection found above the source component to the hotkey handler, which creates
 * buy orders from it; runOnSelection logs and stops when no handler is found.
 */
package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.Order;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

/**
 * Creates a buy order with the default settings for each selected contract.
 */
public class DefaultBuyAction extends HotkeyAction implements SelectionHotkeyCallback {
    private static final long serialVersionUID = 1L;

    public static final DefaultBuyAction INSTANCE = new DefaultBuyAction();

    public DefaultBuyAction() {
        super("Default_Buy");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnSelection(source, this);
    }

    public void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
        // All items go in one call, unfiltered; with no selection model the array is empty.
        handler.createSideOrder(items, Order.BUY);
    }
}
