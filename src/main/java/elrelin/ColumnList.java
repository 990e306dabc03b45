/*
 * Keeps a list of FilterRows together with a map from each row's column id to that row, so lookups
 * by id need no scan. Both add and addColumn update the list and the map, and clear empties both.
 * getColumn, getRow and find all resolve through getColumnById.
 */
package elrelin;

import java.util.ArrayList;
import java.util.HashMap;

public class ColumnList
	extends ArrayList {

	// per id collection
	private final HashMap indexById = new HashMap();

	// add
	public boolean addColumn(
		FilterRow o1) {
		// A duplicate column id replaces the earlier map entry, but the list keeps both rows, so
		// getColumnById returns the later one.
		indexById.put(
			new Integer(
				o1
					.getColumnId()
					.colId()),
			o1);
		return super.add(o1);
	}

	// clear
	@Override
	public void clear() {
		super.clear();
		indexById.clear();
	}

	// get
	public FilterRow getColumn(
		ColumnIdEnum cie) {
		return getColumnById(
			cie.colId());
	}

	public FilterRow getRow(
		ColumnIdEnum cie) {
		return getColumn(
			cie);
	}

	public FilterRow find(
		ColumnIdEnum cie) {
		return getColumn(
			cie);
	}

	public FilterRow getColumnById(
		int colId) {
		return (FilterRow) indexById
			.get(
				new Integer(
					colId));
	}

	// refresh
	public void refreshColumns() {
		for (int i = 0; i < this.size(); i++) {
			FilterRow col = (FilterRow) this
				.get(
					i);
			col.refresh();
		}
	}

	// add
	@Override
	public boolean add(
		Object o1) {
		// Every add goes through addColumn so the id map stays in step with the list; a
		// non-FilterRow argument throws ClassCastException.
		return addColumn(
			(FilterRow) o1);
	}

}
