package jalrotor.summary;

import jcolumn.summary.PnLColumn;

import jtable.row.JtsTableLayout;

/**
 * Column layout of the account summary table.
 */
public class SummaryLayout extends JtsTableLayout {
	public static final String LAYOUT_NAME = "SUMMARY_LAYOUT";

	public String getLayoutName() {
		return LAYOUT_NAME;
	}

	public String getPackageName() {
		return "jalrotor.summary";
	}

	/** The default layout: the profit and loss of each account. */
	public static SummaryLayout create() {
		SummaryLayout layout = new SummaryLayout();
		layout.add(new PnLColumn());
		return layout;
	}

	/** Tells the tables that show this layout to take it again, after settings were loaded. */
	public void refresh() {
		notifyListeners();
	}
}
