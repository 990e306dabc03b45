package feature.blotter;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

/**
 * The trade action of the execution report panel's popup: it opens the order of the selected
 * execution.
 */
class Marker2 extends TradeAction {
	final ExecReportPanel panel;

	Marker2(ExecReportPanel panel, String title) {
		super(title);
		this.panel = panel;
	}

	@Override
	public void performAction(ActionEvent e) {
		ExecReportPanel.openSelected(panel);
	}
}
