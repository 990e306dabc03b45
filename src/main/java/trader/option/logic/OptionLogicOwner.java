package trader.option.logic;

import javax.swing.SwingUtilities;

import trader.option.gui.OptionView;

/**
 * Redraws the page of the option trader after a change, on the Swing event thread, after the
 * events already waiting there.
 */
class OptionLogicOwner {

	void refreshLater(OptionView view) {
		SwingUtilities.invokeLater(new RefreshTask(this, view));
	}
}
