/*
 * Shows a contract window for each instrument in the selection. invoke passes this action to
 * runOnInstruments, which calls onInstrument once per instrument, and that forwards to the
 * handler's showContractWindow.
 */
package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.Instrument2;

import trader.common.hotkey.HotkeyHandler;

/**
 * Opens the positions window of each selected contract.
 */
public class ShowPositionsAction extends HotkeyAction implements InstrumentHotkeyHandler {
    private static final long serialVersionUID = 1L;

    public static final ShowPositionsAction INSTANCE = new ShowPositionsAction();

    public ShowPositionsAction() {
        super("Positions");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnInstruments(source, this);
    }

    public void onInstrument(HotkeyHandler handler, Instrument2 instrument) {
        handler.showContractWindow(instrument);
    }
}
