package pelbetec;

import java.util.ArrayList;
import java.util.List;

/**
 * A fixed set of hotkeys that all share one modifier combination, bound into a manager at once.
 */
class ArHotkey {
    private final List m_hotkeys = new ArrayList();

    protected void add(Hotkey hotkey) {
        m_hotkeys.add(hotkey);
    }

    public Hotkey[] getHotkeys() {
        return (Hotkey[]) m_hotkeys.toArray(new Hotkey[m_hotkeys.size()]);
    }

    /**
     * Binds every key with the modifiers (mask of HotkeyEvent) into mgr.
     */
    public void bindTo(HotkeyMgr mgr, int modifiers) {
        for (int i = 0; i < m_hotkeys.size(); i++) {
            Hotkey hotkey = (Hotkey) m_hotkeys.get(i);
            mgr.bind(new HotkeyEvent(hotkey.getKeyCode(), modifiers), hotkey.getAction());
        }
    }
}
