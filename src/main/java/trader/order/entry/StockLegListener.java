package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Keeps the stock leg the user picks in the cross section.
 */
class StockLegListener implements ActionListener {
    final CrossOrderPanel owner;

    StockLegListener(CrossOrderPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        CrossOrderPanel.callStockLegChanged(owner);
    }
}
