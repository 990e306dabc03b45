package feature.oats.table;

import feature.oats.data.OatsReport;
import feature.oats.data.ReportCallback;

/**
 * Turns the updates of a shown report into row updates of the table.
 */
class ReportCallbackAdapter implements ReportCallback
{
	final OatsReportTableModel table;

	ReportCallbackAdapter(OatsReportTableModel table)
	{
		this.table = table;
	}

	public void reportUpdated(OatsReport _report)
	{
		OatsReportTableModel.notifyUpdated(table, _report);
	}
}
