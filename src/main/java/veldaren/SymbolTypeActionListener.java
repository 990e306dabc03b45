/*
 * Forwards each action event unchanged to the owning SymbolTypePanel's onSymbolTypeSelected
 * handler, which does all the work.
 */
package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SymbolTypeActionListener implements ActionListener {
    final SymbolTypePanel owner;

    SymbolTypeActionListener(SymbolTypePanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.onSymbolTypeSelected(event);
    }
}
