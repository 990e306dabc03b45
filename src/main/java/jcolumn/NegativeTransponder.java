/*
 * Row test that holds only when the row's security is an Order whose type code is excluded.
 */
package jcolumn;

import jclient.RowType;
import jfix.BaseOrder;

class NegativeTransponder extends Transponder {

	NegativeTransponder(String name) {
		super(name);
	}

	@Override
	public boolean matches(RowType row) {
		BaseOrder order = row.getSecurity();
		return !acceptsOrder(order);
	}
}
