package jcolumn;

import feature.market.ISizeDisplay;
import feature.market.SizeUpdate;

import javax.swing.SwingConstants;

/**
 * Base of the size columns: right-aligned, and each picks the part of a size update it shows.
 */
public abstract class BaseSizeColumn extends TickerColumn
{
	protected BaseSizeColumn(int id, int group, ColumnOption option)
	{
		super(id, group, option);
		m_alignment = SwingConstants.RIGHT;
	}

	/**
	 * How the size this column shows changed in the given update.
	 */
	protected abstract ISizeDisplay.UpdateType getSizeUpdateType(SizeUpdate key);

	public ISizeDisplay.UpdateType updateTypeOf(SizeUpdate update)
	{
		return update == null ? null : getSizeUpdateType(update);
	}
}
