package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.Instrument2;

import pelbetec.selection.SelectionItem;

/**
 * Opens the FX trader, or brings it to the front when it is open.
 */
public class ShowFxTraderAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final ShowFxTraderAction INSTANCE = new ShowFxTraderAction();

    public ShowFxTraderAction() {
        super("Fx_Trader");
    }

    /** Opens the FX trader; a currency pair selected in the page joins the pairs it shows. */
    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        SelectionItem[] items = selectionAt(source);
        Instrument2 pair = items.length == 0 ? null : items[0].getInstrument();
        if (pair != null && pair.isCash()) {
            context.getPageController().openFxTrader(pair.getSecurityContract(), null, false);
        } else {
            context.getTabFactory().openFxTrader();
        }
    }
}
