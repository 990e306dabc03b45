/*
 * Sortable Swing table model over a context's report list. The create factory builds three report
 * columns and constructs the concrete subclass. Construction binds the list to this model, sorts
 * it, then registers a per-report callback and a manager listener. Events go to the private
 * handlers, reached through the static notify methods. Each handler maps a report to a row index
 * and fires the matching insert, update or delete event. dispose reverses the registration and
 * unbinds the list.
 */
package feature.oats.table;

import feature.oats.OatsContext;
import feature.oats.data.OatsListener;
import feature.oats.data.OatsManager;
import feature.oats.data.OatsReport;
import feature.oats.data.OatsReportList;
import feature.oats.data.ReportCallback;
import feature.oats.table.column.ReportDateTimeColumn;
import feature.oats.table.column.ReportIdColumn;
import feature.oats.table.column.ReportOrderColumn;

import javax.swing.table.TableColumnModel;

import jcolumn.sort.SortState;
import jcolumn.sort.SortUtils;
import jcolumn.sort.SortableColumn;
import jcolumn.sort.SortableTableModel;
import jcolumn.sort.SortedRowList;

import jtable.basic.BasicTable;
import jtable.basic.ColumnSet;
import jtable.basic.IColumn;

import jutils.AdjustmentSettings;

public class OatsReportTableModel extends BasicTable implements SortableTableModel 
{
	private final OatsContext oatsSource;
	private final OatsReportList reports;
	private final OatsListener registryListener;
	private final ReportCallback reportListener;
	private final TableColumnModel columnModel;
	/**
	 * Starts from column 0's comparator and is replaced whole by setSorter.
	 */
	private SortState sorter;
	public static int guardFlag;

	public TableColumnModel getColumnModel()
	{
		return columnModel;
	}

	public OatsReport getReport(int _index)
	{
		return reports.getReport(_index);
	}

	public int indexOf(OatsReport report)
	{
		return reports.indexOfReport(report);
	}

	public SortedRowList getSortModel()
	{
		return reports;
	}

	private OatsManager getRegistry()
	{
		return oatsSource.getManager();
	}

	public static OatsReportTableModel create(OatsContext _source)
	{
		ColumnSet set = new ColumnSet();
		set.add(new ReportIdColumn());
		set.add(new ReportOrderColumn());
		set.add(new ReportDateTimeColumn());

		return new OatsReportTableImpl(_source, set, _source);
	}

	private OatsReportTableModel(OatsContext _source, ColumnSet _set)
	{
		super(_set);
		// The default sort uses column 0's comparator, which create sets to ReportIdColumn; the
		// cast requires column 0 to be a SortableColumn.
		sorter = new SortState(((SortableColumn) _set.getColumn(0)).getComparator());

		oatsSource = _source;
		reports = _source.getReports();
		columnModel = _set.createColumnModel();

		// The list is bound and sorted, and both listener objects exist, before registerListeners
		// runs, so events that arrive after registration find a complete model.
		reports.setTableModel(this);
		reports.sort();

		reportListener = new ReportCallbackAdapter(this);
		registryListener = new OatsListenerAdapter(this);

		registerListeners();
	}

	private void registerListeners()
	{
		// Existing reports are visited with reportListener while the shared lock is held; only
		// after that is the manager listener added.
		synchronized (AdjustmentSettings.getLock())
		{
			getRegistry().forEachReport(reportListener);
		}
		getRegistry().addListener(registryListener);
	}

	public void dispose()
	{
		// Mirrors registerListeners under the same lock. The cast picks which setTableModel
		// overload receives the null that unbinds the list.
		synchronized (AdjustmentSettings.getLock())
		{
			getRegistry().forEachReportSafe(reportListener);
		}
		getRegistry().removeListener(registryListener);
		reports.setTableModel((SortableTableModel) null);
	}

	private void onReportAdded(OatsReport _report)
	{
		// The index comes from the list, so the report must already be in it; -1 only logs a
		// warning. On success the insert event fires first and then the report gets reportListener
		// as its callback.
		int index = indexOf(_report);
		if (guardFlag == 0 && index != -1)
		{
			fireTableRowsInserted(index, index);
			_report.addCallback(reportListener);
			return;
		}

		AdjustmentSettings.warn("report is not added to collection yet [" + _report + "]");
	}

	private void onReportUpdated(OatsReport _report)
	{
		// Exactly one row is repainted; a report the list cannot find only logs a warning.
		int index = indexOf(_report);
		if (guardFlag == 0 && index != -1)
		{
			fireTableRowsUpdated(index, index);
			return;
		}

		AdjustmentSettings.warn("unknown report [" + _report + "]");
	}

	private void onReportRemoved(int index, OatsReport _report)
	{
		// The row index is supplied by the caller rather than looked up. The callback is detached
		// before the delete event fires.
		if (index != -1)
		{
			_report.removeCallback(reportListener);
			fireTableRowsDeleted(index, index);
			if (guardFlag == 0)
			{
				return;
			}
		}

		AdjustmentSettings.warn("unknown report [" + _report + "]");
	}

	public void setSorter(SortState _state)
	{
		sorter = _state;
	}

	public SortState getSorter()
	{
		return sorter;
	}

	public SortableColumn getSortColumnAt(int _index)
	{
		IColumn column = getColumnAt(_index, -1);
		if (guardFlag == 0 && !(column instanceof SortableColumn))
		{
			return SortableColumn.NULL_COLUMN;
		}
		return (SortableColumn) column;
	}

	public boolean isColumnSortable(int _index)
	{
		// A column counts as sortable only when sorting is enabled for it and
		// SortUtils.isOutOfOrder holds for the current rows and sort state.
		boolean sortable = isSortEnabled(_index);
		if (guardFlag == 0 && sortable)
		{
			sortable = SortUtils.isOutOfOrder(_index, getSortModel().getRows(), getSorter());
		}
		return sortable;
	}

	/**
	 * The third argument only selects this constructor, which OatsReportTableImpl reaches with
	 * null; it delegates to the private two-argument constructor.
	 */
	OatsReportTableModel(OatsContext _source, ColumnSet _set, OatsReportTableImpl _impl)
	{
		this(_source, _set);
	}

	/**
	 * Package-level entry points that forward to the private row-event handlers.
	 */
	static void notifyUpdated(OatsReportTableModel table, OatsReport _report)
	{
		table.onReportUpdated(_report);
	}

	static void notifyAdded(OatsReportTableModel table, OatsReport _report)
	{
		table.onReportAdded(_report);
	}

	static void notifyRemoved(OatsReportTableModel table, int _index, OatsReport _report)
	{
		table.onReportRemoved(_index, _report);
	}

}
