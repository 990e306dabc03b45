package jcolumn;

/**
 * A column set built from the ids of all its columns and the ids of its pinned order columns.
 */
public class ColumnSet extends SimpleColumnSet
{
	/** The ticker columns that the layout rules look at. */
	public static final ColumnSet TICKER_RULE_COLUMNS = new ColumnSet("Ticker Rule Columns", new int[] { 13, 14, 17, 64, 75 }, new int[0]);
	/** The order columns that the layout rules look at. */
	public static final ColumnSet ORDER_RULE_COLUMNS = new ColumnSet("Order Rule Columns", new int[0], new int[] { 3060, 3065, 3500 });

	public ColumnSet(String name, int[] columnIds, int[] pinnedIds)
	{
		super(name, columnIds, pinnedIds);
	}
}
