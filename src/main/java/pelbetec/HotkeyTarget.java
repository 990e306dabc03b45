package pelbetec;

import trader.common.hotkey.HotkeyHandler;

/**
 * A window or panel that hands out the hotkey handler for the components inside it. Hotkey
 * actions look for the nearest one above the component an event came from.
 */
public interface HotkeyTarget {
    HotkeyHandler getHotkeyHandler();
}
