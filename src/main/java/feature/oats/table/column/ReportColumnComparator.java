/*
 * Orders reports by the text their column shows, using that column's getText. Any argument that is
 * not a report, null included, becomes a null string, and SortUtils.compareStrings decides how
 * null strings order against others.
 */
package feature.oats.table.column;

import feature.oats.data.OatsReport;

import java.util.Comparator;

import jcolumn.sort.SortUtils;

import jutils.AdjustmentSettings;

public class ReportColumnComparator implements Comparator
{
	final AbstractReportColumn column;
	
	protected ReportColumnComparator(AbstractReportColumn _column)
	{
		column = _column;
	}

	public final int compare(Object _o1, Object _o2)
	{
		boolean debug = AbstractIDColumn.toggle;
		
		String s1 = (_o1 instanceof OatsReport) 
			? column.getText((OatsReport)_o1) 
			: null;
		String s2 = (_o2 instanceof OatsReport) 
			? column.getText((OatsReport)_o2) 
			: null;
		
		int result = SortUtils.compareStrings(s1, s2);
		if (AdjustmentSettings.debugFlag)
		{
			AbstractIDColumn.toggle = !debug;
		}
		return result;
	}
}
