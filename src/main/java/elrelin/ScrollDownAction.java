/*
 * Pages the filter panel's scroll pane down by one visible extent. Example: value 100, extent 40
 * and maximum 500 give 140; value 480 gives min(520, 500) = 500.
 */
package elrelin;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

class ScrollDownAction
	extends TradeAction {

	final FilterPanel panel;

	ScrollDownAction(
		FilterPanel panel,
		String name) {
		super(name);
		this.panel = panel;
	}

	// scroll one page down, not past the maximum
	@Override
	public void performAction(
		ActionEvent e) {
		int v = FilterPanel.getScrollPane(this.panel).getVerticalScrollBar().getModel().getValue();
		int ext = FilterPanel.getScrollPane(this.panel).getVerticalScrollBar().getModel().getExtent();
		int max = FilterPanel.getScrollPane(this.panel).getVerticalScrollBar().getModel().getMaximum();
		FilterPanel.getScrollPane(this.panel).getVerticalScrollBar().getModel().setValue(Math.min(v + ext, max));

	}

}
