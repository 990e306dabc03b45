package pelbetec;

import java.awt.event.KeyEvent;

import jclient.AppContext;

/**
 * The hotkeys of the main trading window.
 */
public class MainWinHotkeyMgr extends HotkeyMgr {
    private static final long serialVersionUID = 1L;

    /**
     * Binds the default keys when the user has none yet; saved bindings are left as they are.
     */
    public void initDefaults(AppContext context) {
        if (!isEmpty()) {
            return;
        }
        bind(new HotkeyEvent(KeyEvent.VK_T, HotkeyEvent.CTRL), OrderTicketAction.INSTANCE);
        bind(new HotkeyEvent(KeyEvent.VK_D, HotkeyEvent.CTRL), MarketDepthAction.INSTANCE);
        bind(new HotkeyEvent(KeyEvent.VK_DELETE, HotkeyEvent.CTRL), CancelAction.INSTANCE);
    }
}
