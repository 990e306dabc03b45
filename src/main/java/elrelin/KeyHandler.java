package elrelin;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Hands the key presses of the table to its handler.
 */
class KeyHandler extends KeyAdapter {

    final SecurityDefinitionTable owner;

    KeyHandler(SecurityDefinitionTable owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        SecurityDefinitionTable.handleKey(owner, e);
    }
}
