/*
 * Forwards the OK button's action event to the market data reject dialog's OK handling.
 */
package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkButtonListener implements ActionListener {
	final MarketDataRejectDialog dialog;

	OkButtonListener(MarketDataRejectDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent event) {
		MarketDataRejectDialog.handleOk(this.dialog);
	}
}
