package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.AppResources;
import jclient.Instrument2;

import trader.common.hotkey.HotkeyHandler;

/**
 * Opens the time and sales window of each selected contract. The window comes from the chart
 * factory, as the charts do.
 */
public class TimeAndSalesAction extends HotkeyAction implements InstrumentHotkeyHandler {
    private static final long serialVersionUID = 1L;

    public static final TimeAndSalesAction INSTANCE = new TimeAndSalesAction();

    public TimeAndSalesAction() {
        super("Time_And_Sales");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnInstruments(source, this);
    }

    public void onInstrument(HotkeyHandler handler, Instrument2 instrument) {
        AppContext context = handler.getContext();
        AppResources.chartFactory.openTimeAndSales(context, instrument, context.getMainFrame());
    }
}
