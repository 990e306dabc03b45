package feature.oats.table;

import feature.oats.data.OatsReport;
import feature.oats.data.ReportCallback;

/**
 * Turns the updates of a shown report into row updates of the table.
 */
class ReportCallbackAdapter implements ReportCallback
{
	final OatsReportTable2 table;

	ReportCallbackAdapter(OatsReportTable2 table)
	{
		this.table = table;
	}

	public void reportUpdated(OatsReport _report)
	{
		OatsReportTable2.notifyUpdated(table, _report);
	}
}
