package portfolio;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.Tag;

/**
 * Confirms closing the virtual FX position: result 0. A remembered choice stops the message from
 * being shown again.
 */
class CloseFxYesAction extends TradeAction {
	final CloseFxVirtualDialog owner;

	CloseFxYesAction(CloseFxVirtualDialog dialog, Tag tag) {
		super(tag);
		owner = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		if (CloseFxVirtualDialog.getRememberCheck(owner).isSelected()) {
			CloseFxVirtualDialog.getDialogMessages(owner).setShow(false);
		}
		CloseFxVirtualDialog.storeResult(owner, 0);
		owner.dispose();
	}
}
