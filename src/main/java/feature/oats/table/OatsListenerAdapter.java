package feature.oats.table;

import feature.oats.data.OatsListener;
import feature.oats.data.OatsReport;

/**
 * Turns the manager's insertions and removals into row insertions and deletions of the table.
 */
class OatsListenerAdapter implements OatsListener
{
	final OatsReportTable2 table;

	OatsListenerAdapter(OatsReportTable2 table)
	{
		this.table = table;
	}

	public void reportInserted(OatsReport _report)
	{
		OatsReportTable2.notifyAdded(table, _report);
	}

	public void reportRemoved(int _index, OatsReport _report)
	{
		OatsReportTable2.notifyRemoved(table, _index, _report);
	}
}
