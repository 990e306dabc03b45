package pelbetec;

import java.awt.Component;

import jclient.AppContext;

/**
 * Opens the FX trader, or brings it to the front when it is open.
 */
public class ShowFxTraderAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final ShowFxTraderAction INSTANCE = new ShowFxTraderAction();

    public ShowFxTraderAction() {
        super("Fx_Trader");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        context.getTabFactory().openFxTrader();
    }
}
