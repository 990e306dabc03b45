package jtable.inline;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Handles the hotkeys of a table while a row is edited inline.
 */
public abstract class InlineHotkeyHandler {

    /**
     * @return true if the key was used
     */
    public abstract boolean handleHotkey(KeyStroke keyStroke, KeyEvent event);
}
