package jcolumn;

import jclient.Order;
import jclient.RowType;
import jfix.BaseOrder;
import jfix.OrderCodes;

/**
 * Named source of a label for each row, or a named test on rows. The name is used only by
 * toString. A kind overrides the one of {@link #matches} and {@link #label} that it serves.
 */
abstract class Transponder {

	private final String name;

	public boolean matches(RowType row) {
		throw new UnsupportedOperationException(toString() + " does not match rows");
	}

	public String label(RowType row) {
		throw new UnsupportedOperationException(toString() + " gives no label");
	}

	public Transponder(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "Transponder [" + name + "]";
	}

	/**
	 * Anything that isn't an Order, null included, is accepted. An Order is accepted only when its
	 * type code isn't excluded.
	 */
	static boolean acceptsOrder(BaseOrder order) {
		return order instanceof Order
			   ? !OrderCodes.isExcluded(((Order)order).getTypeCode())
			   : true;
	}

}
