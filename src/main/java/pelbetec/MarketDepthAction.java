package pelbetec;

import java.awt.Component;

import jclient.AppContext;

/**
 * Market depth for the selected contracts: MarketDepthHotkey hands the selection to the hotkey
 * handler (addItems).
 */
public class MarketDepthAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final MarketDepthAction INSTANCE = new MarketDepthAction();

    public MarketDepthAction() {
        super("Market_Depth");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnSelection(source, new MarketDepthHotkey(this));
    }
}
