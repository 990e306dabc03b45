package cybezo.settings;

/**
 * The configurable columns of the chart trader panel: the bid, the ask and the chart area.
 * Their descriptions are shared, since columns are matched to them by identity.
 */
class Config {
	static final ColumnDescription BID = new ColumnDescription(0, "Bid");
	static final ColumnDescription ASK = new ColumnDescription(1, "Ask");
	static final ColumnDescription CHART_AREA = new ColumnDescription(2, "Chart");

	static final ColumnDescription[] columnDescriptions = { BID, ASK, CHART_AREA };

	private Config() {
	}

	/**
	 * The layout a new panel starts with: every column shown, as ChartTraderColumns builds it.
	 */
	static ArColumnFilter defaultFilters() {
		return allFilters();
	}

	/**
	 * Every column, in order, all shown.
	 */
	static ArColumnFilter allFilters() {
		ArColumnFilter filters = new ArColumnFilter();
		for (int i = 0; i < columnDescriptions.length; i++) {
			filters.add(new ColumnFilter(columnDescriptions[i], true));
		}
		return filters;
	}
}
