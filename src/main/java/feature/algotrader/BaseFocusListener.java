package feature.algotrader;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * The base price of a price line lost the focus: the line refreshes its price and subscriptions, and the
 * price panel tells its listeners of the change.
 */
class BaseFocusListener extends FocusAdapter {
	final AlgoPricePanel2 line;
	final AlgoPricePanel panel;

	BaseFocusListener(AlgoPricePanel2 line, AlgoPricePanel panel) {
		this.line = line;
		this.panel = panel;
	}

	public void focusLost(FocusEvent e) {
		line.refreshAlgorithm();
		AlgoPricePanel.notifyChangedOf(panel);
	}
}
