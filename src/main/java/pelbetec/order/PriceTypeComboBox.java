/*
 * Lets callers read the choice as a price type; getSelectedType and getPriceType both return
 * whatever getSelectedPriceType returns.
 */
package pelbetec.order;

import javax.swing.JComboBox;

import jclient.PriceType;

/**
 * A combo box of price types; with nothing selected it reports PriceType.NONE.
 */
public class PriceTypeComboBox extends JComboBox {
	private static final long serialVersionUID = 1L;

	public PriceTypeComboBox(PriceType[] types) {
		super(types);
	}

	public PriceType getSelectedPriceType() {
		Object selected = getSelectedItem();
		// Any item that is not a PriceType, null included, also reads as NONE.
		return selected instanceof PriceType ? (PriceType) selected : PriceType.NONE;
	}

	public PriceType getSelectedType() {
		return getSelectedPriceType();
	}

	public PriceType getPriceType() {
		return getSelectedPriceType();
	}

	public void setSelectedPriceType(PriceType type) {
		setSelectedItem(type);
	}
}
