package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The price type of a line was chosen: the line shows the fields of that type and refreshes its
 * price and subscriptions, then the price panel lays out its rows and tells its listeners.
 */
class PriceTypeActionListener implements ActionListener {
	final AlgoPricePanel2 line;
	final AlgoPricePanel panel;

	PriceTypeActionListener(AlgoPricePanel2 line, AlgoPricePanel panel) {
		this.line = line;
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		AlgoPricePanel2.updateVisibility(line);
		line.refreshAlgorithm();
		panel.layoutRows();
		AlgoPricePanel.notifyChangedOf(panel);
	}
}
