package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionPredicate;
import pelbetec.selection.SelectionUtils;

import trader.common.hotkey.HotkeyHandler;

/**
 * Asks for a new rate on the selected stock borrow and lend lots.
 */
public class RerateAction extends HotkeyAction implements SelectionHotkeyCallback {
    private static final long serialVersionUID = 1L;

    public static final RerateAction INSTANCE = new RerateAction();

    public RerateAction() {
        super("Rerate");
    }

    /**
     * Every item must be a stock borrow and lend lot with shares borrowed or loaned.
     */
    public boolean accepts(SelectionItem[] items) {
        return SelectionUtils.allMatch(items, SelectionPredicate.PORTFOLIO_ORDER_MATCH);
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnSelection(source, this);
    }

    public void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
        handler.rerate(this, items);
    }
}
