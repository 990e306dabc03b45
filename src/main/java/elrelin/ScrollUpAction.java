/*
 * Pages the filter panel's scroll pane up by one visible extent. Example: value 100 with extent 40
 * gives 60; value 20 gives max(-20, 0) = 0 when the minimum is 0.
 */
package elrelin;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

class ScrollUpAction
	extends TradeAction {

	final FilterPanel panel;

	ScrollUpAction(
		FilterPanel panel,
		String name) {
		super(name);
		this.panel = panel;
	}

	// scroll one page up, not below the minimum
	@Override
	public void performAction(
		ActionEvent e) {
		int v = FilterPanel.getScrollPane(panel).getVerticalScrollBar().getModel().getValue();
		int ext = FilterPanel.getScrollPane(panel).getVerticalScrollBar().getModel().getExtent();
		int min = FilterPanel.getScrollPane(panel).getVerticalScrollBar().getModel().getMinimum();
		FilterPanel.getScrollPane(panel).getVerticalScrollBar().getModel().setValue(Math.max(v - ext, min));
	}

}
