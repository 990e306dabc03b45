/*
 * Execution report quantity, boxed into a Long as the sort value so it orders as a number; width
 * is a public static 50.
 */
package feature.oats.table.column;

import feature.oats.data.BaseReport;
import feature.oats.data.ExecutionReport;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

public class ExecutionQuantity extends AbstractIDColumn 
{

	public static int width = 50;

	@Override
	protected Comparable getSortValue(BaseReport _report) 
	{
		return new Long(((ExecutionReport)_report).getQuantity());
	}

	@Override
	protected MenuTag getTag() 
	{
		return Tags.QUANTITY;
	}

}
