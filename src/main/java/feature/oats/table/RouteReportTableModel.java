/*
 * Sortable table model over the route reports held by a ReportStore's data, with sent-to-firm ID
 * and quantity columns. The column set is static and filled once, so every instance shares the
 * same column objects. Each instance builds its own column model and sort state. Rows are read
 * through the store on each call instead of from a cached list.
 */
package feature.oats.table;

import feature.oats.data.RouteReport;
import feature.oats.data.RouteReports;
import feature.oats.dialog.ReportStore;
import feature.oats.table.column.RouteQuantityColumn;
import feature.oats.table.column.RoutingSentToFirmIDColumn;

import javax.swing.table.TableColumnModel;

import jcolumn.sort.SortState;
import jcolumn.sort.SortUtils;
import jcolumn.sort.SortableColumn;
import jcolumn.sort.SortableTableModel;

import jtable.basic.BasicTable;
import jtable.basic.ColumnSet;
import jtable.basic.IColumn;

public class RouteReportTableModel extends BasicTable implements SortableTableModel 
{
	/**
	 * Filled by the static block below; static initializers run in textual order, so this
	 * assignment happens before the adds.
	 */
	private static ColumnSet columns = new ColumnSet();
	private TableColumnModel columnModel;
	private SortState sorter;
	private ReportStore dialog;
	
	public RouteReportTableModel(ReportStore _dialog) 
	{		
		super(columns, _dialog.getData().getRouteReports());
		dialog = _dialog;
		// Binds the store's route list to this model. The default sort uses column 0, the
		// sent-to-firm ID column.
		getReports().setTableModel(this);
		sorter = new SortState(((SortableColumn)columns.getColumn(0)).getComparator());		
		columnModel = columns.createColumnModel();
	}

	public TableColumnModel getColumnModel() 
	{		
		return columnModel;
	}

	public RouteReports getReports() {
		return dialog.getData().getRouteReports();
	}

	public int indexOf3(RouteReport _report) {		
		return getReports().indexOf(_report);
	}

	public Object getRow(int _index) {
		return getReports().get(_index);		
	}

	static {
		columns.add(new RoutingSentToFirmIDColumn());
		columns.add(new RouteQuantityColumn());		
	}
	
	public SortState getSorter() {
		return sorter;
	}

	public void setSorter(SortState _state) {
		sorter = _state;		
	}

	public SortableColumn getSortColumnAt(int _index) {
		IColumn column = getColumnAt(_index, -1);
		if (OatsReportTableModel.guardFlag == 0 && !(column instanceof SortableColumn))
		{
			return SortableColumn.NULL_COLUMN;
		}
		return (SortableColumn)column;
	}

	/**
	 * Same rule as OatsReportTableModel: the column is sortable only if sorting is enabled and
	 * SortUtils.isOutOfOrder agrees.
	 */
	public boolean isColumnSortable(int _index) {
		boolean sortable = isSortEnabled(_index);
		if (OatsReportTableModel.guardFlag == 0 && sortable)
		{
			sortable = SortUtils.isOutOfOrder(_index, getReports(), getSorter());
		}
		return sortable;	
	}
}
