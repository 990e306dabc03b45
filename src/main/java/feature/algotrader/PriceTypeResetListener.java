/*
 * Brings every price row into line with the order type after that type changes, then lays the rows
 * out and announces the change.
 */
package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import jclient.PriceType;
import pelbetec.order.PriceTypeComboBox;
import syvivio.OrderTypes;

/**
 * Handle matching up the price types correctly.
 */
class PriceTypeResetListener implements ActionListener {

	final AlgoPricePanel owner;

	PriceTypeResetListener(AlgoPricePanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		AlgoPricePanel2 panel;
		PriceTypeComboBox box;

		if (owner.getOrderType() == OrderTypes.MARKET) {
			// MARKET throws away all rows and leaves exactly one new default row.
			AlgoPricePanel.clearRowsOf(owner);
			AlgoPricePanel.addRowTo(owner, new AlgoPricePanel2(owner, AlgoPricePanel.getValidatorOf(owner)));
		}
		if (owner.getOrderType() == OrderTypes.LIMIT) {
			for (Iterator it = AlgoPricePanel.getRowsOf(owner).iterator(); it.hasNext(); ) {
				panel = (AlgoPricePanel2) it.next();
				box = panel.getPriceTypeBox();
				// LIMIT turns any row whose price type is NONE into ABSOLUTE.
				if (box.getSelectedType() == PriceType.NONE) {
					panel.getPriceTypeBox().setSelectedItem(PriceType.ABSOLUTE);
				}
			}
		}
		// Every type except RELATIVE stops here, after layout and change notice.
		if (owner.getOrderType() != OrderTypes.RELATIVE) {
			owner.layoutRows();
			AlgoPricePanel.notifyChangedOf(owner);
			return;
		}
		/* Absolute rows without a value are cleared. */
		for (Iterator it = AlgoPricePanel.getRowsOf(owner).iterator(); it.hasNext(); ) {
			panel = (AlgoPricePanel2) it.next();
			if (panel.getPriceTypeBox().getSelectedType() == PriceType.ABSOLUTE
					&& panel.getOffsetField().getValue() == Double.MAX_VALUE) {
				panel.getPriceTypeBox().setSelectedItem(PriceType.NONE);
			}
		}
		owner.layoutRows();
		AlgoPricePanel.notifyChangedOf(owner);
	}
}
