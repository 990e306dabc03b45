/*
 * Opens details for each instrument in the selection. invoke passes this action to
 * runOnInstruments, and onInstrument forwards every instrument it gets to the hotkey handler's
 * openDetails.
 */
package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.Instrument2;

import trader.common.hotkey.HotkeyHandler;

/**
 * Opens the details of each selected contract.
 */
public class ShowDetailsAction extends HotkeyAction implements InstrumentHotkeyHandler {
    private static final long serialVersionUID = 1L;

    public static final ShowDetailsAction INSTANCE = new ShowDetailsAction();

    public ShowDetailsAction() {
        super("Details");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnInstruments(source, this);
    }

    public void onInstrument(HotkeyHandler handler, Instrument2 instrument) {
        handler.openDetails(instrument);
    }
}
