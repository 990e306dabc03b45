/*
 * Cancel/replace summary column whose sort value is the formatted summary string, so order follows
 * that text, not the summary object.
 */
package feature.oats.table.column;

import feature.oats.data.BaseReport;
import feature.oats.data.CancelReplaceReport;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

public class CancelReplaceSummaryColumn extends AbstractIDColumn 
{
		
	public static int width = 100;

	@Override
	protected Comparable getSortValue(BaseReport _report) 
	{
		return ((CancelReplaceReport)_report).getSummary().format();
	}

	@Override
	protected MenuTag getTag() 
	{
		return Tags.SUMMARY;
	}

}
