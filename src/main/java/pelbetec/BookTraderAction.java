package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

/**
 * Opens a book trader window for each selected contract, or one on the default contract with
 * none selected.
 */
public class BookTraderAction extends HotkeyAction implements SelectionHotkeyCallback {
    private static final long serialVersionUID = 1L;

    public static final BookTraderAction INSTANCE = new BookTraderAction();

    public BookTraderAction() {
        super("Book_Trader");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnSelection(source, this);
    }

    public void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
        handler.addToWorkspace(items);
    }
}
