package feature.blotter;

import java.awt.event.ActionEvent;

import jclient.AppContext;
import jclient.Order;

import talrenex.Position2;

import trader.action.TradeAction;

/**
 * The trade action of the execution report panel's popup: a desk reports the selected execution of
 * an order of the blotter to the order management system (see BlotterController.requestReport); for other users,
 * or an execution whose order is not known, it opens the order of the selected execution.
 */
class ExecTradeAction extends TradeAction {
	final ExecReportPanel panel;

	ExecTradeAction(ExecReportPanel panel, String title) {
		super(title);
		this.panel = panel;
	}

	@Override
	public void performAction(ActionEvent e) {
		AppContext context = AppContext.getInstance();
		Position2 trade = ExecReportPanel.execAt(panel, panel.getTable().getSelectedRow());
		Order order = trade == null ? null : ExecReportPanel.ownerOf(panel).getPanel().orderOf(trade.getOrder());
		if (context.getBlotterController() == null || order == null) {
			ExecReportPanel.openSelected(panel);
			return;
		}
		context.getBlotterController().requestReport(trade.getOrder(), order);
	}
}
