/*
 * Route report order id column under the ORDER_ID tag; a non-route report fails the cast in
 * getSortValue.
 */
package feature.oats.table.column;

import feature.oats.data.BaseReport;
import feature.oats.data.RouteReport;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

public class RouteOrderIDColumn extends AbstractIDColumn 
{
	
	@Override
	protected Comparable getSortValue(BaseReport _report) 
	{
		return ((RouteReport)_report).getOrderId();
	}

	@Override
	protected MenuTag getTag() 
	{
		return Tags.ORDER_ID;
	}

}
