package jcolumn;

import jclient.Order;
import jclient.RowType;
import jfix.BaseOrder;
import jfix.OrderCodes;

abstract class Transponder {

	private final String name;

	public abstract boolean matches(RowType row);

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
