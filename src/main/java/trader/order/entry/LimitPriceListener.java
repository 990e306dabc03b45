/*
 * Sends every insert, removal and attribute change of the observed document to the owning cross
 * panel's limit price hook, so each kind of edit triggers the same recalculation.
 */
package trader.order.entry;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Recalculates the liquidity worksheet on each edit of the limit price.
 */
class LimitPriceListener implements DocumentListener {
    final CrossOrderPanel owner;

    LimitPriceListener(CrossOrderPanel owner) {
        this.owner = owner;
    }

    public void insertUpdate(DocumentEvent documentEvent) {
        CrossOrderPanel.callLmtPriceChanged(owner);
    }

    public void removeUpdate(DocumentEvent documentEvent) {
        CrossOrderPanel.callLmtPriceChanged(owner);
    }

    /**
     * Attribute changes are forwarded too, although they leave the text as it was.
     */
    public void changedUpdate(DocumentEvent documentEvent) {
        CrossOrderPanel.callLmtPriceChanged(owner);
    }
}
