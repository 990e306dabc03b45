package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionPredicate;
import pelbetec.selection.SelectionUtils;

import trader.common.hotkey.HotkeyHandler;

/**
 * Recalls the loaned shares of the selected stock borrow and lend lots.
 */
public class RecallSharesAction extends HotkeyAction implements SelectionHotkeyCallback {
    private static final long serialVersionUID = 1L;

    public static final RecallSharesAction INSTANCE = new RecallSharesAction();

    public RecallSharesAction() {
        super("Recall_Shares");
    }

    /**
     * Every item must be a loaned lot: a stock borrow and lend lot of negative quantity.
     */
    public boolean accepts(SelectionItem[] items) {
        return SelectionUtils.allMatch(items, SelectionPredicate.NON_EMPTY_MATCH);
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnSelection(source, this);
    }

    public void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
        handler.recallShares(this, items);
    }
}
