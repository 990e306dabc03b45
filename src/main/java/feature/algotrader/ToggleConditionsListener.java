package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The link of the conditions panel: it switches between listing every applicable condition and
 * listing only those in use.
 */
class ToggleConditionsListener implements ActionListener {
	final ConditionsPanel panel;

	ToggleConditionsListener(ConditionsPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		ConditionsPanel.applyHideUnused(panel, !ConditionsPanel.isHideUnused(panel));
	}
}
