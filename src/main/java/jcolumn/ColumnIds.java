package jcolumn;

/**
 * Columns that several layouts refer to.
 */
public final class ColumnIds
{
	/**
	 * The blank column that takes the place of a column the blotter leaves out.
	 */
	public static final Column EXCLUDED_BLOTTER_COLUMN = new DummyColumn();

	private ColumnIds()
	{
	}
}
