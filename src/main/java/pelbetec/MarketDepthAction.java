package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.Instrument2;

import trader.common.hotkey.HotkeyHandler;

/**
 * Opens market depth for the selected contracts: a depth window for each.
 */
public class MarketDepthAction extends HotkeyAction implements InstrumentHotkeyHandler {
    private static final long serialVersionUID = 1L;

    public static final MarketDepthAction INSTANCE = new MarketDepthAction();

    public MarketDepthAction() {
        super("Market_Depth");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnInstruments(source, this);
    }

    /** A depth window of its own shows the contract (it shows itself as it is made). */
    public void onInstrument(HotkeyHandler handler, Instrument2 instrument) {
        new lannovio.DepthWindow(instrument, trader.common.WindowOptions.STANDALONE, false);
    }
}
