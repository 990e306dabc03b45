/*
 * Accepts a row only if the order manager tracks its security or FieldSource.acceptsOrder accepts
 * it; null rows and rows without a security fail.
 */
package feature.blotter;

import jclient.AppContext;
import jclient.RowType;

class OrderRowFilter implements OrderFilter {
	public boolean accepts(RowType o) {
		if (o == null) return false;
		if (o.getSecurity() != null) {
			boolean isOrder = AppContext.getInstance().getOrderManager().isTracked(o.getSecurity());
			if (isOrder) return true;
			isOrder = FieldSource.acceptsOrder(o.getSecurity());
			if (isOrder) return true;
		}
		return false;
	}
}
