/*
 * A Swing table for desk reports that reads its rows from a DeskReportTableModel.
 * getSelectedReports turns selected row indexes into report objects through the model. sort uses
 * it to remember the selection, sorts the model's report collection, reports every row as changed
 * and then reselects the first remembered report by looking up its new row. The sort adapter is
 * made once per table and is released by destroy.
 */
package feature.oats.table;

import feature.oats.data.DeskReport;
import feature.oats.table.column.CancelReplaceIDColumn;
import feature.oats.table.column.CancelReplaceSummaryColumn;

import java.util.ArrayList;

import jcolumn.sort.SortAdapterFactory;
import jcolumn.sort.SortableTable;

import belvalio.IContentProvider;

import jutils.AdjustmentSettings;

import trader.common.RowFilter;
import trader.common.ui.ProfilableColumnTable;

public class DeskReportTable
    extends ProfilableColumnTable
    implements SortableTable
{
    /**
     * Holds the width constants of the cancel replace ID and summary columns, which are handed to
     * the superclass together with the model's column model.
     */
    private static final int[] COLUMN_INDICES =
        {
            CancelReplaceIDColumn.width,
            CancelReplaceSummaryColumn.width
        };

    private static final String TITLE =
        "Route Report Table";

    /** sorter */
    private final RowFilter sorter =
        SortAdapterFactory.wrap(this);

    /** Creates a new DeskReportTable object. */
    public DeskReportTable(
            DeskReportTableModel Model, IContentProvider contentProvider)
    {
        // The model supplies both the row data and its own column model, so the table's columns
        // follow the model's static column list.
        super(
            Model, Model.getColumnModel(), contentProvider, TITLE, COLUMN_INDICES);

    }

    /** @return the Model used with this Table. */
    private DeskReportTableModel getDeskReportModel()
    {
        return ((DeskReportTableModel) getModel());
    }

    /** Get the currently selected reports
     *
     */
    public DeskReport[] getSelectedReports()
    {
        // These are row indexes as the table reports them; with nothing selected the array is
        // empty and so is the result.
        int[] selectedIndexes = getSelectedRows();
        ArrayList s = new ArrayList();

        for (int i = 0; i < selectedIndexes.length; i++)
        {
            // Indexes the model does not accept as rows are skipped, so the result can be shorter
            // than the selection.
            if (getDeskReportModel().isValidRow(selectedIndexes[i]))
            {
                s.add(
                    getDeskReportModel()
                        .getReportAt(selectedIndexes[i]));
            }
        }

        // The typed array argument makes toArray return a DeskReport[], which the cast accepts;
        // entries keep the order of the selected rows.
        return (DeskReport[]) s.toArray( new DeskReport[0] );
    }

    /** Sort the table and keep the first selected report selected.
     *
     */
    public void sort()
    {
        // The selection is captured as report objects before sorting, because after the reorder
        // the old row indexes would point at different reports.
        DeskReport[] selectedReports =
            getSelectedReports();
        getDeskReportModel().getReports().sort();
        // Every row from 0 to the last is reported as updated so that views repaint the new order;
        // with 25 rows the range is 0 to 24.
        getDeskReportModel().fireTableRowsUpdated(
            0, getDeskReportModel().getRowCount() - 1);

        // With nothing selected there is no selection to restore.
        if (selectedReports.length <= 0) {
            return;
        }

        // Only the first remembered report is reselected, and any other previously selected
        // reports end up unselected.
        selectReport(selectedReports[0]);
    }

    /** Selects the row of the given report. */
    public void selectReport(DeskReport report)
    {
        int rowIndex =
            getDeskReportModel().indexOfReport(report);

        // A result of -1 means the model's collection does not hold the report; the miss is logged
        // and the selection is left unchanged.
        if (rowIndex == -1) {
            AdjustmentSettings.log("can't find report [" + report + "]");
        } else {
            // Setting a one-row interval replaces the whole selection with that single row.
            getSelectionModel().setSelectionInterval(
                rowIndex, rowIndex);
        }
    }

    @Override
    public void destroy()
    {
        super.destroy();
        // The sort adapter was made by the field initializer, which runs after the superclass
        // constructor returns, so the table was fully built when it was wrapped; it is released
        // here after the superclass has been torn down.
        sorter.release();
    }
    
}
