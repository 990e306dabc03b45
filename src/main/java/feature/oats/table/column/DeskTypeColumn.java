/*
 * Desk report type column under the TYPE tag; the explicit constructor only calls the superclass
 * constructor.
 */
package feature.oats.table.column;

import feature.oats.data.BaseReport;
import feature.oats.data.DeskReport;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

public class DeskTypeColumn extends AbstractIDColumn 
{

	public DeskTypeColumn() 
	{
		super();
	}

	@Override
	protected Comparable getSortValue(BaseReport _report) 
	{
		return ((DeskReport)_report).getType();
	}

	@Override
	protected MenuTag getTag() 
	{
		return Tags.TYPE;
	}
}
