package trader.order.entry;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Copies the cross model's contract count into the quantity field and refreshes the stock leg.
 */
class CountChangeListener implements ChangeListener {

    final CrossOrderPanel owner;

    CountChangeListener(CrossOrderPanel owner) {
        this.owner = owner;
    }

    /**
     * Only an enabled quantity field is overwritten, and a count of 0 or less shows as empty text
     * rather than "0". The stock leg is refreshed in every case.
     */
    public void stateChanged(ChangeEvent changeEvent) {
        if (!EntryFlags.bypass) {
            if (CrossOrderPanel.getQuantityField(owner).isEnabled()) {
                int contracts = CrossOrderPanel.getCrossModel(owner).getContracts();
                CrossOrderPanel.getQuantityField(owner).setText(contracts > 0 ? contracts + "" : "");
            }
        }
        CrossOrderPanel.callUpdateStockLeg(owner);
    }
}
