/*
 * Desk report receive date, sorted and shown as its formatted text, so order follows that string
 * rather than the date.
 */
package feature.oats.table.column;

import feature.oats.data.BaseReport;
import feature.oats.data.DeskReport;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

public class DeskReceiveDateColumn extends AbstractIDColumn 
{
	
	@Override
	protected Comparable getSortValue(BaseReport _report) 
	{
		return ((DeskReport)_report).getReceiveDate().format();
	}

	@Override
	protected MenuTag getTag() 
	{
		return Tags.RECEIVE_DATE;
	}

}
