package jcolumn;

/**
 * Which columns of a layout a column menu acts on: those of the primary (ticker) rows, those of
 * the secondary (order) rows, or, by DEFAULT, the ones the column belongs to.
 */
public enum ColumnScope
{
	PRIMARY,
	SECONDARY,
	DEFAULT;

	/**
	 * The scope of a column under DEFAULT: order columns are secondary, the others primary.
	 */
	public ColumnScope resolve(Column column)
	{
		if (this != DEFAULT)
		{
			return this;
		}
		return column.isOrderColumn() ? SECONDARY : PRIMARY;
	}
}
