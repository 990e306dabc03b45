/*
 * Key listener that forwards every key press to the keystroke editor; key releases and typed
 * events are ignored.
 */
package pelbetec;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyStrokeEditorListener extends KeyAdapter {
    final KeyStrokeEditor owner;

    KeyStrokeEditorListener(KeyStrokeEditor owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        this.owner.onKeyPressed(e);
    }
}
