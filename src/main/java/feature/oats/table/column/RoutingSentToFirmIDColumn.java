package feature.oats.table.column;

import feature.oats.data.BaseReport;
import feature.oats.data.RouteReport;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

public class RoutingSentToFirmIDColumn extends AbstractIDColumn
{
		
	@Override
	protected Comparable getSortValue(BaseReport _report) 
	{
		// This is column 0 of RouteReportTableModel, so this value drives that table's default sort.
		return ((RouteReport)_report).getSentToFirmId();
	}

	@Override
	protected MenuTag getTag() 
	{
		return Tags.SENT_TO_FIRM_ID;
	}

}
