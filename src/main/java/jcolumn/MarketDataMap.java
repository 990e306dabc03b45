/*
 * Orders rows as strings by their OrderDescriptionColumn description, fetched with the flag set to
 * true.
 */
package jcolumn;

import jclient.RowType;
import jcolumn.sort.StringRowComparator;

class MarketDataMap extends StringRowComparator {

	@Override
	public String stringKey(RowType row) {
		return OrderDescriptionColumn.getDescription(row, true);
	}
}
