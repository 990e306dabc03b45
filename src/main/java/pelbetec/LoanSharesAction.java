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
     * Every item must be a stock borrow and lend item without a lot of its own: the loan makes a
     * new lot. The lot of a position of one lot, which stands for the position, is not its own.
     */
    public boolean accepts(SelectionItem[] items) {
        for (int i = 0; i < items.length; i++) {
            if (!SelectionPredicate.NOT_PAGE_MATCH.matches(items[i]) && !(items[i].isTradable() && SelectionUtils.isOnlyLot(items[i]))) {
                return false;
            }
        }
        return items.length > 0;
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnSelection(source, new LoanSharesHotkey(this));
    }
}
