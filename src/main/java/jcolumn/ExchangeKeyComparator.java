package jcolumn;

import jclient.RowType;
import jcolumn.sort.StringRowComparator;

/**
 * Rows sort by the string ExchColumn.getExchangeKey returns.
 */
class ExchangeKeyComparator extends StringRowComparator {

	@Override
	public String stringKey(RowType row) {
		return ExchColumn.getExchangeKey(row);
	}
}
