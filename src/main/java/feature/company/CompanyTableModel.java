/*
 * Table model for company search results that holds two row lists: the displayed rows of the base
 * table and a snapshot copy in the rows field. setContracts rebuilds the displayed rows from a
 * search response, keeping only results the menu filter accepts, and then snapshots them.
 * filterRows and refresh rebuild the display from that snapshot, so a filter never loses rows for
 * later. setSorter must be called before isSortableColumn or registerSorter, because both read the
 * sorter.
 */
package feature.company;

import java.util.List;

import javax.swing.table.TableColumnModel;

import jclient.selectmenu.MenuFilter;

import jcolumn.sort.SortState;
import jcolumn.sort.SortUtils;
import jcolumn.sort.SortableColumn;
import jcolumn.sort.SortableTableModel;

import jfix.ContractSearchResponse;
import jfix.ContractSearchResult;
import jfix.SearchItem;

import jtable.basic.BasicRowList;
import jtable.basic.BasicTable;
import jtable.basic.ColumnList;
import jtable.basic.IColumn;
import jtable.basic.RowList;

public class CompanyTableModel extends BasicTable implements SortableTableModel {

	private TableColumnModel columnModel;
	/**
	 * Starts empty, so calling filterRows before any setContracts shows nothing.
	 */
	private RowList rows = new BasicRowList(); 
	private SortState sorter;
	private SearchItem[] entries;
	private MenuFilter menu;

	public TableColumnModel getColumnModel() {
		return columnModel;
	}	
	
	public SearchItem[] getEntries() {
		return entries;
	}
	
	private CompanyTableModel(ColumnList columns, MenuFilter menu) {
		super(columns);
		columnModel = columns.createColumnModel();
		this.menu = menu;
	}

	public int[] getColumnWidths() {
		TableColumnModel model = getColumnModel();
		int widths[] = new int[model.getColumnCount()];
		for (int i = 0; i < widths.length; i++) 
			widths[i] = model.getColumn(i).getWidth();
		return widths;
	}
	
	public static CompanyTableModel create(MenuFilter menu) {
		ColumnList columns = new ColumnList();
		columns.add(new CompanySymbolColumn());
		columns.add(new CompanyDescriptionColumn());
		columns.add(new CompanyProductsColumn());
		CompanyTableModel model = new CompanyTableModel(columns, menu);
		return model;
	}

	public void setContracts(ContractSearchResponse rfqContext) {
		// This local is the displayed list; the field of the same name is the snapshot, which is
		// replaced only after the new rows are in place.
		RowList rows = getRows();
		rows.clear();
		if (rfqContext == null) {
			// A null response clears both lists and leaves entries as an empty array rather than
			// null.
			entries = new SearchItem[0];
			this.rows = copyRows();
			fireTableDataChanged();
			return;
		}
		
		int rfqSize = rfqContext.getResultCount();
		for (int i = 0; i < rfqSize; i++) {
			ContractSearchResult entry = rfqContext.getResult(i);
			if (menu.accepts(entry)) 
				rows.addRow(new CompanyRow(entry));
		}
		
		// Entries are filtered separately from rows, through menu.filter, so both hold only what
		// the menu allows.
		entries = rfqContext.getItems();
		entries = menu.filter(entries);
		this.rows = copyRows();
		fireTableDataChanged();
	}
	
	public CompanyRow getEntryAt(int row) {
		// Relies on the column-0 cell object being the CompanyRow itself.
		return (CompanyRow) getCellObject(row, 0);
	}

	public void refresh() {
		clearRows();
		addRows((BasicRowList) rows);
	}
	
	private RowList copyRows() {
		BasicRowList copy = new BasicRowList();
		copy.addAll((BasicRowList) getRows());
		return copy;
	}

	public void filterRows(CompanyRowFilter filter) {
		RowList rows = getRows();
		rows.clear();
		if (this.rows != null) {
			int size = this.rows.size();
			for (int i = 0; i < size; i++) {
				CompanyRow row = (CompanyRow) this.rows.get(i);
				if (filter.accepts(row)) 
					rows.addRow(row);
			}
		}
		fireTableDataChanged();
	}
	
	//------------------------------------------------------
	// Sorting
	//------------------------------------------------------

	public void setSorter(SortState sorter) {
		this.sorter = sorter;
	}

	public SortState getSorter() {
		return sorter;
	}

	public SortableColumn getSortColumnAt(int column) {
		IColumn col = getColumnAt(column, -1);
		if (!(col instanceof SortableColumn))
			return SortableColumn.NONE;
		return (SortableColumn) col;
	}

	/**
	 * True only for a valid column while a sort is active and the displayed rows are out of order
	 * for that column.
	 */
	public boolean isSortableColumn(int column) {
		if (!isValidColumn(column)) {
			return false;
		}

		// no sorting
		if (sorter.isUnsorted()) {
            // we just refresh the values in the cells on refresh
			return false;
		}

		// have to sort if the columns is out of order
		return SortUtils.isOutOfOrder(column, (List) getRows(), sorter);
	}

	void registerSorter() {
		getSorter().attach(this);
	}

}
