/*
 * Passes every action event straight to onSymbolTypeSelected on its SymbolTypePanel; it holds no
 * state beyond that owner.
 */
package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SymbolTypeSelectListener implements ActionListener {
    final SymbolTypePanel owner;

    SymbolTypeSelectListener(SymbolTypePanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.onSymbolTypeSelected(event);
    }
}
