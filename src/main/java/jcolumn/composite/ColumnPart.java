package jcolumn.composite;

import jcolumn.StatusColumn;

/**
 * The labels the status column is made of: the order's status, and the detail of its last
 * message.
 */
public final class ColumnPart
{
	public static final CompositeColumnLabel STATUS = CompositeColumnLabel.createStatus(CompositeCriteria.ALWAYS, StatusColumn.PLAIN_COLUMN);
	public static final CompositeColumnLabel STATUS_DETAIL = CompositeColumnLabel.createIcon(CompositeCriteria.HAS_MESSAGE, StatusColumn.PLAIN_COLUMN);

	private ColumnPart()
	{
	}
}
