package talrenex;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.MenuTag;

class ConfigAction extends TradeAction {

	final ExecController owner;

	ConfigAction(ExecController controller ,MenuTag key) {
		super(key);
		owner = controller;
	}

	@Override
	public void doAction(ActionEvent ae) {
		// Opens the configuration window through the main window's config manager.
		owner.getMainWindow().getConfigManager().show();
	}
}
