package jcolumn;

import jclient.RowType;
import jcolumn.sort.StringRowComparator;

/**
 * Rows sort by the string OrderExchColumn.exchangeTextOf returns.
 */
class ExchangeKeyComparator extends StringRowComparator {

	@Override
	public String stringKey(RowType row) {
		return OrderExchColumn.exchangeTextOf(row);
	}
}
