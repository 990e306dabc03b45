/*
 * Report order column, 150 wide; the report's order string is both the cell text and the sort key.
 */
package feature.oats.table.column;

import feature.oats.data.OatsReport;

import trader.common.tag.Tags;

public class ReportOrderColumn extends AbstractReportColumn 
{		
	public static final int width = 150;	

	public String getHeaderText()
	{
		return Tags.ORDER.getText();
	}	

	@Override
	public int getWidth() 
	{
		return width;
	}

	@Override
	public String getText(OatsReport _report) 
	{
		return _report.getOrder();
	}

}
