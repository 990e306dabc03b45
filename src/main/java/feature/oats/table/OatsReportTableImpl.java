/*
 * Concrete report table model whose BasicModel is the context's report list, looked up through its
 * own reference to the context on each call.
 */
package feature.oats.table;

import feature.oats.OatsContext;

import jtable.basic.BasicModel;
import jtable.basic.ColumnSet;

class OatsReportTableImpl extends OatsReportTableModel
{

	final OatsContext source;

	OatsReportTableImpl(OatsContext _source, ColumnSet _set, OatsContext _source2)
	{
		super(_source, _set, null);
		source = _source2;
	}

	@Override
	protected BasicModel getModel()
	{
		return source.getReports();
	}
}
