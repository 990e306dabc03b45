/*
 * Hotkey action for pre-borrowing shares. It gathers the selection at the pressed component and
 * hands the items, together with itself, to the hotkey handler's preBorrowShares. Its accepts
 * method checks that each item satisfies TICKET_MATCH.
 */
package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionPredicate;
import pelbetec.selection.SelectionUtils;

import trader.common.hotkey.HotkeyHandler;

/**
 * Borrows the shares of the selected contracts before they are sold short.
 */
public class PreBorrowSharesAction extends HotkeyAction implements SelectionHotkeyCallback {
    private static final long serialVersionUID = 1L;

    public static final PreBorrowSharesAction INSTANCE = new PreBorrowSharesAction();

    public PreBorrowSharesAction() {
        super("Pre_Borrow_Shares");
    }

    /**
     * Every item must be a tradable contract.
     */
    public boolean accepts(SelectionItem[] items) {
        // One item failing TICKET_MATCH is enough to reject the whole selection.
        return SelectionUtils.allMatch(items, SelectionPredicate.TICKET_MATCH);
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnSelection(source, this);
    }

    public void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
        handler.preBorrowShares(this, items);
    }
}
