package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The price increment of a price line was entered: the line refreshes its price and subscriptions.
 */
class IncrementActionListener implements ActionListener {
	final AlgoPricePanel2 line;

	IncrementActionListener(AlgoPricePanel2 line) {
		this.line = line;
	}

	public void actionPerformed(ActionEvent e) {
		line.refreshAlgorithm();
	}
}
