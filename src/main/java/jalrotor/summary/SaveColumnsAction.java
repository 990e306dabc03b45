/*
 * Toolbar action that, when performed, stores the summary table's column layout in the application
 * settings under "Summary_Columns", the same key the table header's popup menu is given.
 */
package jalrotor.summary;

import java.awt.event.ActionEvent;

import jclient.AppContext;

import trader.action.TradeAction;
import trader.common.IconCatalog;

class SaveColumnsAction extends TradeAction {

	final SummaryPanel panel;

	SaveColumnsAction(SummaryPanel panel, String text, IconCatalog icon) {
		super(text, icon);
		this.panel = panel;
	}

	@Override
	public void perform(ActionEvent e) {
		AppContext.getInstance().getSettings().put("Summary_Columns", SummaryPanel.getTableOf(panel).getColumnSettings());
	}
}
