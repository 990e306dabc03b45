package jclient.selectmenu;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.IconCatalog;

/**
 * The Find action of the company search: searches for the text in the field.
 */
class LineHighLowRenderer extends TradeAction {
	final CompanySearchController owner;

	LineHighLowRenderer(CompanySearchController owner, String title, IconCatalog icon) {
		super(title, icon);
		this.owner = owner;
	}

	@Override
	public void performAction(ActionEvent e) {
		owner.search(false);
	}
}
