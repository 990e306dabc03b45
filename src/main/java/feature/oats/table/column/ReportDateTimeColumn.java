/*
 * Report date-time column, 100 wide, showing the formatted date-time, which is also the string the
 * comparator sorts on.
 */
package feature.oats.table.column;

import feature.oats.data.OatsReport;

import trader.common.tag.Tags;

public class ReportDateTimeColumn extends AbstractReportColumn 
{	
	
	public static final int width = 100;

	public String getHeaderText()
	{
		return Tags.DATE_TIME.getText();
	}	

	@Override
	public int getWidth() 
	{
		return width;
	}

	@Override
	public String getText(OatsReport _report) 
	{
		return _report.getDateTime().format();
	}

}
