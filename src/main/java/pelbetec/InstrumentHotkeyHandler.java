/*
 * Callback for hotkeys that act on a single instrument.
 */
package pelbetec;

import jclient.Instrument2;

import trader.common.hotkey.HotkeyHandler;

public interface InstrumentHotkeyHandler extends HotkeyHandlerMarker {
    void onInstrument(HotkeyHandler hotkeyHandler, Instrument2 instrument2);
}
