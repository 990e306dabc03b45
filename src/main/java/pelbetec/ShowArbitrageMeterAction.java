package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.Instrument2;

import torbenex.IndexMeterManager;

import trader.common.hotkey.HotkeyHandler;

/**
 * Adds each selected index to the index arbitrage meter, which opens its window on the first one.
 */
public class ShowArbitrageMeterAction extends HotkeyAction implements InstrumentHotkeyHandler {
    private static final long serialVersionUID = 1L;

    public static final ShowArbitrageMeterAction INSTANCE = new ShowArbitrageMeterAction();

    public ShowArbitrageMeterAction() {
        super("Index_Arbitrage_Meter");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnInstruments(source, this);
    }

    /**
     * Only an index that is not expired or restricted goes to the meter.
     */
    public void onInstrument(HotkeyHandler handler, Instrument2 instrument) {
        if (IndexMeterManager.isEligible(instrument)) {
            handler.getContext().getIndexMeterManager().addIndex(instrument);
        }
    }
}
