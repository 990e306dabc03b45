/*
 * Listens to a text document and passes every insert, removal or attribute change to
 * CrossOrderPanel.callOrderSizeChanged for its owner, so every kind of edit reaches the same
 * order-size handler.
 */
package trader.order.entry;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Forwards every document change to the owning cross order panel.
 */
class DocumentChangeListener implements DocumentListener {

    final CrossOrderPanel owner;

    DocumentChangeListener(CrossOrderPanel owner) {
        this.owner = owner;
    }

    public void insertUpdate(DocumentEvent documentEvent) {
        CrossOrderPanel.callOrderSizeChanged(owner);
    }

    public void removeUpdate(DocumentEvent documentEvent) {
        CrossOrderPanel.callOrderSizeChanged(owner);
    }

    /**
     * changedUpdate reports attribute changes rather than text edits, yet it triggers the handler
     * too.
     */
    public void changedUpdate(DocumentEvent documentEvent) {
        CrossOrderPanel.callOrderSizeChanged(owner);
    }
}
