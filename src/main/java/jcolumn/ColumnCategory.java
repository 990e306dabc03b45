package jcolumn;

/**
 * Column options of the market depth columns: the depth columns themselves, and the order
 * columns shown beside them.
 */
public final class ColumnCategory
{
	public static final ColumnOption DEPTH = new ColumnOption(100, "Depth", ColumnOptionAccess.TOKEN);
	public static final ColumnOption ORDER = new ColumnOption(101, "Order", ColumnOptionAccess.TOKEN);

	private ColumnCategory()
	{
	}
}
