package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The action of the trades model of an execution report panel: it opens the order of the selected
 * execution, as the panel's popup does (see ExecTradeAction).
 */
class OpenOrderListener implements ActionListener {
	final ExecReportPanel panel;

	OpenOrderListener(ExecReportPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		ExecReportPanel.openSelected(panel);
	}
}
