/*
 * Row test that holds for a security that is not an Order, or for an Order whose type code is not
 * excluded.
 */
package jcolumn;

import jclient.RowType;
import jfix.BaseOrder;

class PositiveTransponder extends Transponder {

	PositiveTransponder(String name) {
		super(name);
	}

	@Override
	public boolean matches(RowType row) {
		BaseOrder order = row.getSecurity();
		return acceptsOrder(order);
	}
}
