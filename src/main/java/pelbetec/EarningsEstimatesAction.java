/*
 * Opens an earnings estimates dialog, owned by the main frame, for each selected item with a
 * non-empty instrument; runOnInstruments finds the handler and selection from the source
 * component.
 */
package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.EarningsEstimatesDialog;
import jclient.Instrument2;

import trader.common.hotkey.HotkeyHandler;

/**
 * Opens the earnings estimates of each selected contract (EarningsEstimatesDialog shows itself).
 */
public class EarningsEstimatesAction extends HotkeyAction implements InstrumentHotkeyHandler {
    private static final long serialVersionUID = 1L;

    public static final EarningsEstimatesAction INSTANCE = new EarningsEstimatesAction();

    public EarningsEstimatesAction() {
        super("Earnings_Estimates");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        // Throws SelectionException when no selected item has an instrument; execute catches it
        // and only logs it.
        runOnInstruments(source, this);
    }

    public void onInstrument(HotkeyHandler handler, Instrument2 instrument) {
        new EarningsEstimatesDialog(AppContext.getMainFrame(), handler.getContext(), instrument);
    }
}
