package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionPredicate;
import pelbetec.selection.SelectionUtils;

/**
 * Loans out the shares of the selected stock borrow and lend lots.
 */
public class LoanSharesAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final LoanSharesAction INSTANCE = new LoanSharesAction();

    public LoanSharesAction() {
        super("Loan_Shares");
    }

    /**
     * Every item must be a stock borrow and lend item.
     */
    public boolean accepts(SelectionItem[] items) {
        return SelectionUtils.allMatch(items, SelectionPredicate.NOT_PAGE_MATCH);
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnSelection(source, new LoanSharesHotkey(this));
    }
}
