package jcolumn;

/**
 * Ticker column that may also be shown among the order columns; see SharedColumnFilter.
 */
public abstract class SharedTickerColumn extends TickerColumn
{
	protected SharedTickerColumn(int id, int group)
	{
		super(id, group);
	}

	protected SharedTickerColumn(int id, int group, ColumnOption option)
	{
		super(id, group, option);
	}

	protected SharedTickerColumn(int id, int group, ColumnOptionList options)
	{
		super(id, group, options);
	}

	/**
	 * The id of the field this column shows: the column id.
	 */
	public int getFieldId()
	{
		return getId();
	}
}
