/*
 * Swing table that shows the company model with single-row selection and a fixed column order. The
 * constructor wires a model listener, decoration and a CompanySortState, then wraps the table for
 * sort support. Mouse events, not selection changes, drive the external listener: each event on a
 * valid row sends that row to it. sort reorders the displayed rows, or rebuilds them from the
 * model's snapshot when unsorted, and then reselects the entry that was selected before.
 */
package feature.company;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jcolumn.sort.SortAdapterFactory;
import jcolumn.sort.SortableTable;

import belvalio.IContentProvider;

import jtable.basic.TableDecorator;

import trader.common.ui.ProfilableColumnTable;

public class CompanyTickerSearchTable extends ProfilableColumnTable implements SortableTable {
    private static final String TABLE_NAME = "CompanyTickerSearchTable"; //$NON-NLS-1$
    /**
     * Set through setSelectionListener; while it is null, clicks notify nobody.
     */
    private ListSelectionListener selectionListener2;

	public void setSelectionListener(ListSelectionListener listener) {
		selectionListener2 = listener;
	}
	
	public CompanyTableModel getCompanyModel() {
		return (CompanyTableModel) getModel();
	}

	public CompanyTickerSearchTable(IContentProvider contentProvider, CompanyTableModel model) {
		super(model, model.getColumnModel(), contentProvider, TABLE_NAME, 
				model.getColumnWidths());

        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getTableHeader().setReorderingAllowed(false);
        model.addTableModelListener(new CompanyModelListener(this, model));
        TableDecorator.decorate(this, false);
        setBorder(null);
        getCompanyModel().setSorter(new CompanySortState(this));
        SortAdapterFactory.wrap(this);
	}

	private CompanyRow getSelectedEntry() {
		int row = getSelectedRow();
		// Guards against -1 when nothing is selected and against stale indices after the rows
		// change.
		if (row < 0 || (row >= getRowCount()))
			return null;

		return getCompanyModel().getEntryAt(row);
	}

	private void selectEntry(CompanyRow entry) {
		if (entry == null)
			return;

		CompanyTableModel model = getCompanyModel();
		for (int r = 0; r < getRowCount(); r++) {
			Object e = model.getEntryAt(r);
			// Matches by identity, so the same row object is found at its new index after sorting.
			if (e == entry) {
				getSelectionModel().addSelectionInterval(r, r);
				break;
			}
		}
	}

	@Override
	protected void onMouseEvent(MouseEvent e) {
		Point p = e.getPoint();
		int row = rowAtPoint(p);
		fireSelectionAt(row);
	}

	private void fireSelectionAt(int row) {
		if (row < 0 || row >= getRowCount())
			return;
		if (selectionListener2 == null)
			return;

		selectionListener2.valueChanged(new ListSelectionEvent(this, row, row, false));
	}

	public void sort() {
		// Captured before reordering so the selection follows the entry rather than staying at the
		// same index.
		CompanyRow entry = getSelectedEntry();
		CompanyTableModel model = getCompanyModel();
		if (model.getSorter().isUnsorted()) {
            // we just refresh the values in the cells
		    getCompanyModel().refresh();
		} else {
			// we have an explicit sort column and direction as a comparator
			Collections.sort((List) getCompanyModel().getRows(), getCompanyModel().getSorter());
			model.fireTableRowsUpdated(0, getRowCount() - 1);
		}
		selectEntry(entry);
	}
	
}
