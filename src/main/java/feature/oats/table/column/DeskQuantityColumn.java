/*
 * Desk report quantity, boxed into a Long so it can serve as the Comparable sort value and compare
 * as a number.
 */
package feature.oats.table.column;

import feature.oats.data.BaseReport;
import feature.oats.data.DeskReport;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

public class DeskQuantityColumn extends AbstractIDColumn 
{

	@Override
	protected Comparable getSortValue(BaseReport _report) 
	{
		return new Long(((DeskReport)_report).getQuantity());		
	}

	@Override
	protected MenuTag getTag() 
	{
		return Tags.QUANTITY;
	}

}
