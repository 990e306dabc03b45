package jcolumn;

import feature.configure.data_holders.layout.LayoutConfiguration;
import feature.configure.data_holders.layout.LayoutSelection;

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

	/**
	 * The columns of a layout configuration that this scope edits: the order columns under
	 * SECONDARY, the ticker columns otherwise (DEFAULT names no column here, so primary).
	 */
	public LayoutSelection select(LayoutConfiguration configuration)
	{
		return this == SECONDARY ? configuration.selectOrderColumns() : configuration.selectTickerColumns();
	}
}
