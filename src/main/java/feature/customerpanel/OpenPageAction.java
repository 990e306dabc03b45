package feature.customerpanel;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

import trader.action.TradeAction;

import trader.common.Browser;
import trader.common.tag.Tag;

/**
 * Toolbar action of the customer panel that opens the page its tag's text names in the browser.
 */
class OpenPageAction extends TradeAction {
	final CustomerPanel2 owner;

	OpenPageAction(CustomerPanel2 owner, Tag link, Icon icon) {
		super(link, icon);
		this.owner = owner;
	}

	@Override
	public void performAction(ActionEvent e) {
		Browser.openUrl(getTag().getText());
	}
}
