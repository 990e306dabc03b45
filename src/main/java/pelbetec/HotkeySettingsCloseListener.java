/*
 * Window listener that routes the settings dialog's closing event to the dialog's onClose.
 */
package pelbetec;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class HotkeySettingsCloseListener extends WindowAdapter {
    final HotkeySettingsDialog owner;

    HotkeySettingsCloseListener(HotkeySettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        this.owner.onClose();
    }
}
