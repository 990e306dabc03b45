package pelbetec;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * A field that takes the key stroke for a hotkey: the user presses the keys, the field shows them
 * and keeps them as a HotkeyEvent. Typed text is not taken.
 */
public class KeyStrokeEditor extends JTextField {
    private static final long serialVersionUID = 1L;

    private HotkeyEvent m_event;

    public KeyStrokeEditor() {
        super(16);
        setEditable(false);
        addKeyListener(new KeyStrokeEditorListener(this));
    }

    /**
     * The stroke pressed last, or null while none was pressed.
     */
    public HotkeyEvent getHotkeyEvent() {
        return m_event;
    }

    /**
     * A modifier key alone is no stroke yet; any other key completes it.
     */
    void onKeyPressed(KeyEvent e) {
        int code = e.getKeyCode();
        if (code == KeyEvent.VK_SHIFT || code == KeyEvent.VK_CONTROL || code == KeyEvent.VK_ALT
                || code == KeyEvent.VK_META || code == KeyEvent.VK_UNDEFINED) {
            return;
        }
        m_event = new HotkeyEvent(e);
        setText(m_event.keyText());
        e.consume();
    }
}
