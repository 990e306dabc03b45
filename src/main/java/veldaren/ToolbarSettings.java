package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The cancel button of the market data reject dialog: closes it without reporting a choice.
 */
class ToolbarSettings implements ActionListener {
    final MarketDataRejectDialog dialog;

    ToolbarSettings(final MarketDataRejectDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(final ActionEvent e) {
        MarketDataRejectDialog.handleCancel(dialog);
    }
}
