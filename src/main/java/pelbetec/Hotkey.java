package pelbetec;

/**
 * A key code and the action it runs; see ArHotkey.
 */
public class Hotkey {
    private final int m_keyCode;
    private final HotkeyAction m_action;

    public Hotkey(int keyCode, HotkeyAction action) {
        this.m_keyCode = keyCode;
        this.m_action = action;
    }

    public int getKeyCode() {
        return m_keyCode;
    }

    public HotkeyAction getAction() {
        return m_action;
    }
}
