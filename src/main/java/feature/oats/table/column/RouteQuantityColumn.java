/*
 * Route report quantity, boxed into a Long as the sort value; it is column 1 of
 * RouteReportTableModel's shared column set.
 */
package feature.oats.table.column;

import feature.oats.data.BaseReport;
import feature.oats.data.RouteReport;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

public class RouteQuantityColumn extends AbstractIDColumn
{
		
	@Override
	protected Comparable getSortValue(BaseReport _report) 
	{
		return new Long(((RouteReport)_report).getQuantity());
	}

	@Override
	protected MenuTag getTag() 
	{
		return Tags.QUANTITY;
	}

}
