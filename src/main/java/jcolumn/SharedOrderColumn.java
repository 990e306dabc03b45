package jcolumn;

/**
 * Order column that may also be shown in the shared order columns of a ticker table; see
 * SharedColumnFilter.
 */
public abstract class SharedOrderColumn extends OrderColumn
{
	protected SharedOrderColumn(int id)
	{
		this(id, CandlestickRenderer.ORDER_COLUMN);
	}

	protected SharedOrderColumn(int id, ColumnOption option)
	{
		super(id, option);
	}

	protected SharedOrderColumn(int id, ColumnOptionList options)
	{
		super(id, options);
	}
}
