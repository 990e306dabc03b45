/*
 * Opens the greek portfolio tab for the first selected item's instrument through the handler's tab
 * factory, passing null when nothing is selected.
 */
package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

/**
 * Opens the greek portfolio for the first selected contract, or for the default quote with none.
 */
public class GreekPortfolioAction extends HotkeyAction implements SelectionHotkeyCallback {
    private static final long serialVersionUID = 1L;

    public static final GreekPortfolioAction INSTANCE = new GreekPortfolioAction();

    public GreekPortfolioAction() {
        super("Greek_Portfolio");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnSelection(source, this);
    }

    public void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
        // Only the first item counts; an empty selection, including one where no selection model
        // was found, sends null.
        handler.getContext().getTabFactory().openGreeks(items.length > 0 ? items[0].getInstrument() : null);
    }
}
