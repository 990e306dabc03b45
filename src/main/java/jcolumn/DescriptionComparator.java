/*
 * Orders rows as strings by the description OrderDescriptionColumn.getDescription gives with its
 * flag set to true.
 */
package jcolumn;

import jclient.RowType;
import jcolumn.sort.StringRowComparator;

class DescriptionComparator extends StringRowComparator {

	@Override
	public String stringKey(RowType row) {
		String s = OrderDescriptionColumn.getDescription(row, true);
		return s;
	}
}
