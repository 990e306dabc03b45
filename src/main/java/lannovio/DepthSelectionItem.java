package lannovio;

import jclient.Instrument2;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionModel;

/**
 * The selection of a depth level of a book: the contract, with the size and the price at that
 * level that an order made from the selection takes.
 */
public class DepthSelectionItem extends SelectionItem {
	private int quantity;
	private double price;

	public DepthSelectionItem(Instrument2 instrument, SelectionModel provider) {
		super(instrument, provider);
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	/** The price of the level; 0 where the row is no depth level. */
	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}
}
