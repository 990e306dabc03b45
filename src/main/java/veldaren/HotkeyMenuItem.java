package veldaren;

import javax.swing.JMenuItem;

import pelbetec.HotkeyMgr;

/**
 * A popup menu item for an action that has a hotkey: it takes the action, text, icon and
 * accelerator of the item made for the action, and keeps the hotkey manager and the action
 * class the hotkey is registered under.
 */
public class HotkeyMenuItem extends JMenuItem {
    private final HotkeyMgr hotkeyMgr;
    private final Class actionClass;

    public HotkeyMenuItem(final JMenuItem item, final HotkeyMgr hotkeyMgr, final Class actionClass) {
        super(item.getAction());
        this.hotkeyMgr = hotkeyMgr;
        this.actionClass = actionClass;
        setText(item.getText());
        setIcon(item.getIcon());
        setAccelerator(item.getAccelerator());
        setEnabled(item.isEnabled());
        final java.awt.event.ActionListener[] listeners = item.getActionListeners();
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] != item.getAction()) {
                addActionListener(listeners[i]);
            }
        }
    }

    public HotkeyMgr getHotkeyMgr() {
        return hotkeyMgr;
    }

    public Class getActionClass() {
        return actionClass;
    }
}
