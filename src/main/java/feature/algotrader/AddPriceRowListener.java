/*
 * Handles an add action on an AlgoPricePanel by building a new AlgoPricePanel2 with the owner's
 * validator, appending it to the owner and laying the rows out again so it shows.
 */
package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.PriceType;
import syvivio.OrderTypes;

/**
 * Add a price row.
 */
class AddPriceRowListener implements ActionListener {

	final AlgoPricePanel owner;

	AddPriceRowListener(AlgoPricePanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		AlgoPricePanel2 row = new AlgoPricePanel2(owner, AlgoPricePanel.getValidatorOf(owner));
		// For LIMIT and RELATIVE order types the new row's price type is set to NONE before it is
		// added; every other type keeps whatever the box starts with.
		if (owner.getOrderType() == OrderTypes.LIMIT) {
			row.getPriceTypeBox().setSelectedItem(PriceType.NONE);
			AlgoPricePanel.addRowTo(owner, row);
			owner.layoutRows();
		} else {
			if (owner.getOrderType() == OrderTypes.RELATIVE) {
				row.getPriceTypeBox().setSelectedItem(PriceType.NONE);
			}
			AlgoPricePanel.addRowTo(owner, row);
			owner.layoutRows();
		}
	}
}
