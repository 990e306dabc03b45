package feature.customerpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enter in the symbol field and the Add Ticker button of SymbolAddPanel both look up the typed
 * symbol.
 */
class AddTickerListener implements ActionListener {
	final SymbolAddPanel panel;

	AddTickerListener(SymbolAddPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		panel.onNewSymbol();
	}
}
