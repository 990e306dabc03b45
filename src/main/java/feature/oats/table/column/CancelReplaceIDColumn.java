/*
 * ID column for cancel/replace reports, sorted and shown by the report's id under the ID tag;
 * width is a public static 50, not a getWidth override.
 */
package feature.oats.table.column;

import feature.oats.data.BaseReport;
import feature.oats.data.CancelReplaceReport;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

public class CancelReplaceIDColumn extends AbstractIDColumn 
{

	public static int width = 50;

	@Override
	protected Comparable getSortValue(BaseReport _report) 
	{		
		return ((CancelReplaceReport)_report).getId();
	}

	@Override
	protected MenuTag getTag() 
	{
		return Tags.ID; 
	}

}
