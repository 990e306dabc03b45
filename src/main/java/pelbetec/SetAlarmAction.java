/*
 * Runs for each contract of the selection. runOnInstruments calls back onInstrument with the
 * selected contracts, and each call hands its contract to applyAlarms on the alarm panel, reached
 * through the handler's context.
 */
package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.Instrument2;

import trader.common.hotkey.HotkeyHandler;

/**
 * Opens the price alarms of each selected contract for editing.
 */
public class SetAlarmAction extends HotkeyAction implements InstrumentHotkeyHandler {
    private static final long serialVersionUID = 1L;

    public static final SetAlarmAction INSTANCE = new SetAlarmAction();

    public SetAlarmAction() {
        super("Set_Alarm");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnInstruments(source, this);
    }

    public void onInstrument(HotkeyHandler handler, Instrument2 instrument) {
        // The handler serves only to reach the application context that owns the alarms.
        handler.getContext().getAlarms().getPanel().applyAlarms(instrument);
    }
}
