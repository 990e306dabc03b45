/*
 * Report ID column, 50 wide, whose cell text and sort key come from the report's id.
 */
package feature.oats.table.column;

import feature.oats.data.OatsReport;

import trader.common.tag.Tags;

public class ReportIdColumn extends AbstractReportColumn 
{	
	public static final int width = 50;	

	public String getHeaderText()
	{
		return Tags.ID.getText();
	}

	@Override
	public int getWidth() 
	{
		return width;
	}

	@Override
	public String getText(OatsReport _report) 
	{
		String id = _report.getId();
		// When toggle is false, a null id becomes an empty string.
		boolean bool = AbstractIDColumn.toggle || (id != null);
		return bool ? id : "";	
	}

}
