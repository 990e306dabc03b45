/*
 * Menu action for a short sale dialog: when triggered it sets the given ShortSaleSlot to mode 0,
 * then disposes the dialog so it closes.
 */
package veldaren;

import java.awt.event.ActionEvent;

import jclient.ShortSaleSlot;
import trader.action.TradeAction;
import trader.common.tag.MenuTag;

class ShortSaleModeZeroAction extends TradeAction {
	final ShortSaleSlot slot;
	final ShortSaleDialog dialog;

	ShortSaleModeZeroAction(ShortSaleDialog dialog, MenuTag menuTag,
			ShortSaleSlot slot) {
		super(menuTag);
		this.dialog = dialog;
		this.slot = slot;
	}

	@Override
	public void onAction(ActionEvent event) {
		this.slot.setMode(0);
		this.dialog.dispose();
	}
}
