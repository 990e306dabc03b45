package portfolio;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.Tag;

/**
 * No of the close virtual FX dialog: result 1, as when the window is closed.
 */
class CloseFxNoAction extends TradeAction {
	final CloseFxVirtualDialog owner;

	CloseFxNoAction(CloseFxVirtualDialog dialog, Tag tag) {
		super(tag);
		owner = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		CloseFxVirtualDialog.storeResult(owner, 1);
		owner.dispose();
	}
}
