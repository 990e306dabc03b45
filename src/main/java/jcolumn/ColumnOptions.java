package jcolumn;

/**
 * Column options of the ticker columns: the standard set, the ticker columns and those that show
 * the underlying of an option.
 */
public final class ColumnOptions
{
	public static final ColumnOption STANDARD = new ColumnOption(200, "Standard", ColumnOptionAccess.TOKEN);
	public static final ColumnOption TICKER = new ColumnOption(201, "Ticker", ColumnOptionAccess.TOKEN);
	public static final ColumnOption UNDERLYING = new ColumnOption(202, "Underlying", ColumnOptionAccess.TOKEN);

	private ColumnOptions()
	{
	}
}
