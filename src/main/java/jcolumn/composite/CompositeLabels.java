package jcolumn.composite;

import jcolumn.StatusColumn;

/**
 * Labels shared by every composite column.
 */
final class CompositeLabels
{
	/** The label of a row that holds table data but no order. */
	static final CompositeColumnLabel DATA_ROW_LABEL = CompositeColumnLabel.createStatus(CompositeCriteria.ALWAYS, StatusColumn.PLAIN_COLUMN);

	private CompositeLabels()
	{
	}
}
