/*
 * Runs on the current selection. It first asks the tab factory to open the blotter, then passes
 * every selected item to the handler's resubmitOrder.
 */
package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

/**
 * Opens the blotter and puts the first selected contract into its order entry.
 */
public class OpenBlotterAction extends HotkeyAction implements SelectionHotkeyCallback {
    private static final long serialVersionUID = 1L;

    public static final OpenBlotterAction INSTANCE = new OpenBlotterAction();

    public OpenBlotterAction() {
        super("Open_Blotter");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnSelection(source, this);
    }

    public void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
        // This call comes first, so the blotter has been asked to open by the time resubmitOrder
        // receives the items.
        handler.getContext().getTabFactory().openBlotter(false, null);
        handler.resubmitOrder(items);
    }
}
