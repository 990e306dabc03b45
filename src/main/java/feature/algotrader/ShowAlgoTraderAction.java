package feature.algotrader;

import java.awt.Component;

import jclient.AppContext;

import pelbetec.HotkeyAction;
import pelbetec.SelectionException;
import pelbetec.selection.SelectionItem;

/**
 * Opens the algo trader for the selected contract, which also becomes the active contract; with
 * no selection it opens on the default quote.
 */
public class ShowAlgoTraderAction extends HotkeyAction {
	private static final long serialVersionUID = 1L;

	public static final ShowAlgoTraderAction INSTANCE = new ShowAlgoTraderAction();

	public ShowAlgoTraderAction() {
		super("Algo_trader");
	}

	@Override
	public void invoke(AppContext context, Component source) throws SelectionException {
		SelectionItem[] items = selectionAt(source);
		runOnSelection(source, new AlgoHotkeyHandler(this));
		context.getTabFactory().openQuoteFrame(items.length == 0 ? null : items[0].getInstrument());
	}
}
