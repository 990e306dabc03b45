/*
 * Execution report price column under the PRICE tag; the price value itself is both the sort value
 * and the shown value.
 */
package feature.oats.table.column;

import feature.oats.data.BaseReport;
import feature.oats.data.ExecutionReport;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

public class ExecutionPrice extends AbstractIDColumn 
{
	
	public static int width = 50;

	@Override
	protected Comparable getSortValue(BaseReport _report) 
	{
		return ((ExecutionReport)_report).getPrice();
	}

	@Override
	protected MenuTag getTag() 
	{
		return Tags.PRICE;
	}

}
