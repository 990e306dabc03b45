package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionPredicate;
import pelbetec.selection.SelectionUtils;

import trader.common.hotkey.HotkeyHandler;

/**
 * Returns the borrowed shares of the selected stock borrow and lend lots.
 */
public class ReturnSharesAction extends HotkeyAction implements SelectionHotkeyCallback {
    private static final long serialVersionUID = 1L;

    public static final ReturnSharesAction INSTANCE = new ReturnSharesAction();

    public ReturnSharesAction() {
        super("Return_Shares");
    }

    /**
     * Every item must be a borrowed lot: a stock borrow and lend lot of positive quantity.
     */
    public boolean accepts(SelectionItem[] items) {
        return SelectionUtils.allMatch(items, SelectionPredicate.SIZED_MATCH);
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnSelection(source, this);
    }

    public void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
        handler.returnShares(this, items);
    }
}
