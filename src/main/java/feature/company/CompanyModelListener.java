package feature.company;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Keeps the company search table sorted: new data, or a changed value in a column that is now out
 * of order, sorts the table again. The table's own sort fires a row update that ends here
 * without sorting again.
 */
class CompanyModelListener implements TableModelListener {

	private final CompanyTickerSearchTable table;
	private final CompanyTableModel model;

	CompanyModelListener(CompanyTickerSearchTable table, CompanyTableModel model) {
		this.table = table;
		this.model = model;
	}

	public void tableChanged(TableModelEvent e) {
		if (model.getSorter() == null) {
			return;
		}
		boolean allData = e.getColumn() == TableModelEvent.ALL_COLUMNS
				&& e.getLastRow() == Integer.MAX_VALUE;
		if (allData ? !model.getSorter().isUnsorted() : model.isSortableColumn(e.getColumn())) {
			table.sort();
		}
	}
}
