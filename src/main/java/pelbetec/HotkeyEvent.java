package pelbetec;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.Serializable;

/**
 * A key stroke or mouse click as the hotkey manager matches it: the key code or mouse button, the
 * modifier mask and, for clicks, the click count. Two events with the same values are equal, so an
 * event can be looked up in the manager's bindings. The input event itself is kept only for the
 * handlers and is not saved.
 */
public class HotkeyEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int SHIFT = 1;
    public static final int CTRL = 2;
    public static final int META = 4;
    public static final int ALT = 8;

    // not final: the settings file reads them back
    private boolean m_keyEvent;
    /**
     * The key code of a key event, the button of a mouse event.
     */
    private int m_code;
    private int m_modifiers;
    private int m_clickCount;
    private final transient InputEvent m_inputEvent;

    public HotkeyEvent(KeyEvent e) {
        this(true, e.getKeyCode(), maskOf(e), 0, e);
    }

    public HotkeyEvent(MouseEvent e) {
        this(false, e.getButton(), maskOf(e), e.getClickCount(), e);
    }

    /** As the settings file reads a binding back. */
    private HotkeyEvent() {
        this(true, 0, 0, 0, null);
    }

    /**
     * A key binding as it is stored in the settings.
     */
    public HotkeyEvent(int keyCode, int modifiers) {
        this(true, keyCode, modifiers, 0, null);
    }

    protected HotkeyEvent(boolean keyEvent, int code, int modifiers, int clickCount, InputEvent inputEvent) {
        this.m_keyEvent = keyEvent;
        this.m_code = code;
        this.m_modifiers = modifiers;
        this.m_clickCount = clickCount;
        this.m_inputEvent = inputEvent;
    }

    /**
     * The modifiers of e in the layout of this class: shift 1, ctrl 2, meta 4, alt 8.
     */
    public static int maskOf(InputEvent e) {
        int mask = 0;
        if (e.isShiftDown()) {
            mask |= SHIFT;
        }
        if (e.isControlDown()) {
            mask |= CTRL;
        }
        if (e.isMetaDown() && e instanceof KeyEvent) {
            mask |= META;
        }
        if (e.isAltDown()) {
            mask |= ALT;
        }
        return mask;
    }

    public boolean isKeyEvent() {
        return m_keyEvent;
    }

    public InputEvent getInputEvent() {
        return m_inputEvent;
    }

    public int getCode() {
        return m_code;
    }

    public int getModifiers() {
        return m_modifiers;
    }

    public int getClickCount() {
        return m_clickCount;
    }

    protected String modifiersText() {
        StringBuffer sb = new StringBuffer();
        if ((m_modifiers & CTRL) != 0) {
            sb.append("Ctrl+");
        }
        if ((m_modifiers & ALT) != 0) {
            sb.append("Alt+");
        }
        if ((m_modifiers & SHIFT) != 0) {
            sb.append("Shift+");
        }
        if ((m_modifiers & META) != 0) {
            sb.append("Meta+");
        }
        return sb.toString();
    }

    /**
     * For example "Ctrl+T", or "Shift+Left Double Click".
     */
    public String keyText() {
        if (m_keyEvent) {
            return modifiersText() + KeyEvent.getKeyText(m_code);
        }
        String button = m_code == MouseEvent.BUTTON3 ? "Right" : m_code == MouseEvent.BUTTON2 ? "Middle" : "Left";
        return modifiersText() + button + (m_clickCount > 1 ? " Double Click" : " Click");
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        HotkeyEvent e = (HotkeyEvent) o;
        return e.m_keyEvent == m_keyEvent && e.m_code == m_code && e.m_modifiers == m_modifiers
                && e.m_clickCount == m_clickCount;
    }

    @Override
    public int hashCode() {
        return ((m_code * 31 + m_modifiers) * 31 + m_clickCount) * 2 + (m_keyEvent ? 1 : 0);
    }

    @Override
    public String toString() {
        return keyText();
    }
}
