/*
 * Filters table rows by text: the constructor normalizes the pattern once, and test scans the
 * row's columns for a String value that contains it, or equals it in exact mode.
 */
package trader.common.page;

import jclient.OrderData;
import jclient.RowType;

import jcolumn.Columns;

import jutils.AdjustmentSettings;

/**
 * Accepts rows with a string column value containing the pattern. A pattern
 * starting with a double quote must match a value exactly, ignoring case.
 */
public class ColumnSearchPredicate implements RowPredicate {
	private static final String QUOTE = "\"";
	private final Columns columns;
	private final String pattern;
	private boolean exactMatch;

	public ColumnSearchPredicate(Columns columns, String pattern) {
		this.columns = columns;
		String value = (pattern!=null ? pattern.toUpperCase() : "");
		// A lone quote is reset to empty here rather than becoming an empty exact pattern.
		if (QUOTE.equals(value))
			value = "";
		if (value.startsWith(QUOTE)) {
			exactMatch = true;
			// Drops the opening quote and a closing one if present, so "abc" becomes ABC.
			value = value.substring(1,
					value.endsWith(QUOTE) ? value.length() - 1
							: value.length());
		}
		this.pattern = value;
	}
	
	public boolean test(RowType row, OrderData data) {
		if (row==null || columns==null)
			return false;
		if (AdjustmentSettings.isBlank(pattern))
			return true;
		for (int i=0; i<columns.size(); i++) {
			Object value = columns.getColumnAt(i).getValue(row);
			if (value instanceof String) {
				if (exactMatch && (pattern.equalsIgnoreCase((String) value)))
					return true;
				if (!exactMatch && ((String)value).toUpperCase().indexOf(pattern) >= 0)
					return true;
			}
		}
		return false;
	}
}
