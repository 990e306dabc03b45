package jclient;

import java.awt.event.ActionEvent;

/**
 * Switches the on-screen keyboard between its letter and symbol cards.
 */
class SymbolsKeyButton extends NamedAction {
    final KeyboardPanel panel;

    SymbolsKeyButton(KeyboardPanel panel, String command) {
        super(command);
        this.panel = panel;
    }

    @Override
    public void onAction(ActionEvent e) {
        KeyboardPanel.getCardLayout(panel).next(panel);
    }
}
