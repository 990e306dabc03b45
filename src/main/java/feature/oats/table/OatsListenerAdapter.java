package feature.oats.table;

import feature.oats.data.OatsListener;
import feature.oats.data.OatsReport;

/**
 * Turns the manager's insertions and removals into row insertions and deletions of the table.
 */
class OatsListenerAdapter implements OatsListener
{
	final OatsReportTableModel table;

	OatsListenerAdapter(OatsReportTableModel table)
	{
		this.table = table;
	}

	public void reportInserted(OatsReport _report)
	{
		OatsReportTableModel.notifyAdded(table, _report);
	}

	public void reportRemoved(int _index, OatsReport _report)
	{
		OatsReportTableModel.notifyRemoved(table, _index, _report);
	}
}
