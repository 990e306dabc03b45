package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reacts to a changed expiry, strike, side, option type or multiplier of a quantity entry panel:
 * the panel works out its quantity for the new inputs.
 */
class QuantityInputListener implements ActionListener {
    final QuantityEntryPanel panel;

    QuantityInputListener(QuantityEntryPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        QuantityEntryPanel.onInputChanged(panel);
    }
}
