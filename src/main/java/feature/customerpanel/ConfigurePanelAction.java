package feature.customerpanel;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

import trader.action.TradeAction;

import trader.common.tag.MenuTag;

/**
 * Toolbar action of the customer panel that opens its configuration.
 */
class ConfigurePanelAction extends TradeAction {
	final CustomerPanel2 owner;

	ConfigurePanelAction(CustomerPanel2 owner, MenuTag tag, Icon icon) {
		super(tag, icon);
		this.owner = owner;
	}

	@Override
	public void performAction(ActionEvent e) {
		owner.getOwner().getModel().showDialog();
	}
}
