package feature.company;

import jcolumn.sort.SortState;

/**
 * The sort state of the company search table: a change of direction sorts the table again at
 * once.
 */
class CompanySortState extends SortState {

	private final CompanyTickerSearchTable table;

	CompanySortState(CompanyTickerSearchTable table) {
		this.table = table;
	}

	@Override
	public void setAscending(boolean ascending, boolean all) {
		super.setAscending(ascending, all);
		table.sort();
	}
}
