package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The look-back time unit of a price line was entered: the line refreshes its price and subscriptions.
 */
class TimeUnitActionListener implements ActionListener {
	final AlgoPricePanel2 line;

	TimeUnitActionListener(AlgoPricePanel2 line) {
		this.line = line;
	}

	public void actionPerformed(ActionEvent e) {
		line.refreshAlgorithm();
	}
}
