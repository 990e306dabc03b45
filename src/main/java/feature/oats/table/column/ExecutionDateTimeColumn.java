/*
 * Execution report date-time as formatted text, so sorting compares strings; width is a public
 * static 50, not a getWidth override.
 */
package feature.oats.table.column;

import feature.oats.data.BaseReport;
import feature.oats.data.ExecutionReport;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

public class ExecutionDateTimeColumn extends AbstractIDColumn 
{
	
	public static int width = 50;

	@Override
	protected Comparable getSortValue(BaseReport _report) 
	{
		return ((ExecutionReport)_report).getDateTime().format();
	}

	@Override
	protected MenuTag getTag() 
	{
		return Tags.DATE_TIME;
	}

}
