/*
 * Callback for hotkeys that act on the layout and take no selection.
 */
package pelbetec;

import trader.common.hotkey.HotkeyHandler;

public interface LayoutKeys extends HotkeyHandlerMarker {
    void run(HotkeyHandler hotkeyHandler);
}
