/*
 * Supplies two confirmation rows for an order: one whose label and value come from rowLabel and
 * rowValue, then the net total.
 */
package trader.order.confirm;

import java.util.ArrayList;
import java.util.List;

import jclient.Order;

import trader.common.tag.Tags;

class PriceRows extends RowProvider{
	@Override
	public ConfirmRow[] getRows(Order order){
		List rows = new ArrayList(4);
		rows.add(new ConfirmRow(rowLabel(order), rowValue(order)));
		rows.add(new ConfirmRow(Tags.NET_TOTAL, order.getTotal()));
		return ConfirmRow.toArray(rows);
	}
}
