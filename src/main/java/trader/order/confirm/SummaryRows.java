/*
 * Supplies two confirmation rows for an order, its amount followed by its total; the row order
 * decides which header pair each row lands in.
 */
package trader.order.confirm;

import java.util.ArrayList;
import java.util.List;

import jclient.Order;

import trader.common.PriceUtil;
import trader.common.tag.Tags;

class SummaryRows extends RowProvider{
	@Override
	public ConfirmRow[] getRows(Order order){
		List rows = new ArrayList(4);
		rows.add(new ConfirmRow(Tags.AMOUNT, order.getAmount()));
		rows.add(new ConfirmRow(PriceUtil.TOTAL, order.getTotal()));
		return ConfirmRow.toArray(rows);
	}
}
