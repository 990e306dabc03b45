/*
 * Desk ID column for desk reports under the DESK_ID tag; a report of any other type fails the
 * cast.
 */
package feature.oats.table.column;

import feature.oats.data.BaseReport;
import feature.oats.data.DeskReport;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

public class DeskIDColumn extends AbstractIDColumn 
{
		
	@Override
	protected Comparable getSortValue(BaseReport _report) 
	{
		return ((DeskReport)_report).getDeskId();
	}

	@Override
	protected MenuTag getTag() 
	{
		return Tags.DESK_ID;
	}

}
