package jcolumn;

/**
 * Clearing codec whose columns also get ChartState.ADJUSTED_ID.
 */
class AdjustedClearingCallback extends SimpleColumnSet {

	AdjustedClearingCallback(String name, int[] basic, int[] detail) {
		super(name, basic, detail);
	}

	@Override
	public void customizeColumns(Columns table) {
		table.addIds(ChartState.ADJUSTED_ID);
	}
}
