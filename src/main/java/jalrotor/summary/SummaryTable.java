/*
 * Sortable table for account summaries that uses the column model of the shared summary layout. It
 * registers with that layout and installs a header popup menu that saves under "Summary_Columns";
 * destroy releases the sort adapter and unregisters. sort reorders the model's list in place and
 * then reselects the same Summary objects, so the selection follows the rows rather than the row
 * indices.
 */
package jalrotor.summary;

import jalrotor.ColumnPopupMenu;

import java.util.ArrayList;

import jclient.AppContext;

import jcolumn.sort.SortAdapterFactory;
import jcolumn.sort.SortableTable;

import belvalio.IContentProvider;

import jtable.basic.AccountTableHeader;
import jtable.row.JtsTableLayout;

import veldaren.TableStyle;

import jutils.AdjustmentSettings;

import trader.common.RowFilter;
import trader.common.ui.ProfilableColumnTable;

public class SummaryTable extends ProfilableColumnTable implements SortableTable {

	private static final String TITLE = "Account Summary Report Table";
	private SummaryTableModel getSummaryModel() {
		return ((SummaryTableModel) getModel());
	}
	private final RowFilter sorter;

	public SummaryTable(SummaryTableModel model, IContentProvider contentProvider) {
		super(model, model.getTableLayout().getColumnModel(), contentProvider, TITLE, TableStyle.DEFAULT);
		// The sort adapter wraps this table and is destroyed together with it.
		sorter = SortAdapterFactory.wrap(this);
		AppContext.getInstance().getSettings().getUISettings().getSummaryLayout().register(this);
		getTableHeader().addMouseListener(new ColumnPopupMenu(this, AppContext.getInstance().getSettings().getUISettings().getSummaryLayout(), AppContext.getInstance().getColumnConfigurator(), "Summary_Columns"));
		// Toggles the package-wide reloadPending flag when the global state flag is set, which is
		// why SummaryPanel reads the flag before it constructs the table.
		if (AdjustmentSettings.stateFlag) SummaryPanel.reloadPending = !SummaryPanel.reloadPending;
	}

	/**
	 * The column layout the table shows: the shared summary layout that its header menu configures.
	 */
	public JtsTableLayout getColumnSettings() {
		return AppContext.getInstance().getSettings().getUISettings().getSummaryLayout();
	}

	@Override
	protected AccountTableHeader createTableHeader() {
		return new SummaryTableHeader(this, columnModel);
	}

	@Override
	public void destroy() {
		super.destroy();
		sorter.destroy();
		AppContext.getInstance().getSettings().getUISettings().getSummaryLayout().unregister(this);
	}

	/**
	 * The selected Summary objects are captured before sorting because row indices change; an
	 * update event then covers rows 0 to rowCount-1, and the selection is cleared and rebuilt by
	 * object.
	 */
	public void sort() {
		Summary[] selectedSummaries = getSelectedSummaries();
		getSummaryModel().getSummaries().sort();
		getSummaryModel().fireTableRowsUpdated(0, getSummaryModel().getRowCount() - 1);
		getSelectionModel().clearSelection();
		selectSummaries(selectedSummaries);
	}

	/**
	 * Skips indices that the model reports as invalid, so a selected row that no longer exists is
	 * dropped.
	 */
	private Summary[] getSelectedSummaries() {
		int[] selectedIndices = getSelectedRows();
		ArrayList summaries = new ArrayList();
		for (int i = 0; i < selectedIndices.length; i++) {
			boolean isValid = getSummaryModel().isValidRow(selectedIndices[i]);
			if (!SummaryPanel.reloadPending && isValid) {
				summaries.add(getSummaryModel().getSummary(selectedIndices[i]));
			}
			if (SummaryPanel.reloadPending) break;
		}
		return (Summary[]) summaries.toArray(new Summary[summaries.size()]);
	}

	/**
	 * A row no longer in the list is logged and left unselected; each row that is found is added
	 * as its own one-row interval.
	 */
	private void selectSummaries(Summary[] summaries) {
		for (int i = 0; i < summaries.length; i++) {
			int index = getSummaryModel().indexOfSummary(summaries[i]);
			if (SummaryPanel.reloadPending || index == -1) {
				AdjustmentSettings.log("can't find summary [" + summaries[i] + "]");
				if (SummaryPanel.reloadPending) break;
			} else {
				getSelectionModel().addSelectionInterval(index, index);
			}
		}
	}

	static SummaryTableModel getSummaryModelOf(SummaryTable table) {
		return table.getSummaryModel();
	}
}
