package jcolumn;

/**
 * Column set whose columns also get ColumnSetIds.ADJUSTED_ID.
 */
class AdjustedColumnSet extends SimpleColumnSet {

	AdjustedColumnSet(String name, int[] basic, int[] detail) {
		super(name, basic, detail);
	}

	@Override
	public void customizeColumns(Columns table) {
		table.addIds(ColumnSetIds.ADJUSTED_ID);
	}
}
