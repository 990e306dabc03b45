package pelbetec;

/**
 * The hotkeys of the click trader window. Besides the bindings it keeps which modifier keys,
 * held while clicking, load the clicked price into the order fields (mask layout of HotkeyEvent).
 */
public class ClickTraderHotkeyMgr extends HotkeyMgr {
    private static final long serialVersionUID = 1L;

    private int m_modifierMask = HotkeyEvent.CTRL;

    public int getModifierMask() {
        return m_modifierMask;
    }

    public void setModifierMask(int modifierMask) {
        this.m_modifierMask = modifierMask;
    }
}
