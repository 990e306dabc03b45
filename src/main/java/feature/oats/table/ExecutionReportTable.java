/*
 * A Swing table for execution reports that reads its rows from an ExecutionReportTableModel.
 * getSelectedReports turns selected row indexes into report objects through the model. sort uses
 * it to remember the selection, sorts the model's report collection, reports every row as changed
 * and then reselects the first remembered report by looking up its new row. The sort adapter is
 * made once per table and is released by destroy.
 */
package feature.oats.table;

import feature.oats.data.ExecutionReport;
import feature.oats.table.column.CancelReplaceIDColumn;
import feature.oats.table.column.CancelReplaceSummaryColumn;

import java.util.ArrayList;

import jcolumn.sort.SortAdapterFactory;
import jcolumn.sort.SortableTable;

import belvalio.IContentProvider;

import jutils.AdjustmentSettings;

import trader.common.RowFilter;
import trader.common.ui.ProfilableColumnTable;

public class ExecutionReportTable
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
        "Execution Report Table";

    /** sorter */
    private final RowFilter sorter =
        SortAdapterFactory.wrap(this);

    /** Creates a new ExecutionReportTable object. */
    public ExecutionReportTable(
            ExecutionReportTableModel Model, IContentProvider contentProvider)
    {
        // The model supplies both the row data and its own column model, so the table's columns
        // follow the model's static column list.
        super(
            Model, Model.getColumnModel(), contentProvider, TITLE, COLUMN_INDICES);

    }

    /** @return the Model used with this Table. */
    private ExecutionReportTableModel getExecutionReportModel()
    {
        return ((ExecutionReportTableModel) getModel());
    }

    /** Get the currently selected reports
     *
     */
    public ExecutionReport[] getSelectedReports()
    {
        // These are row indexes as the table reports them; with nothing selected the array is
        // empty and so is the result.
        int[] selectedIndexes = getSelectedRows();
        ArrayList s = new ArrayList();

        for (int i = 0; i < selectedIndexes.length; i++)
        {
            // Indexes the model does not accept as rows are skipped, so the result can be shorter
            // than the selection.
            if (getExecutionReportModel().isValidRow(selectedIndexes[i]))
            {
                s.add(
                    getExecutionReportModel()
                        .getReportAt(selectedIndexes[i]));
            }
        }

        // The typed array argument makes toArray return an ExecutionReport[], which the cast
        // accepts; entries keep the order of the selected rows.
        return (ExecutionReport[]) s.toArray( new ExecutionReport[0] );
    }

    /** Sort the table and keep the first selected report selected.
     *
     */
    public void sort()
    {
        // The selection is captured as report objects before sorting, because after the reorder
        // the old row indexes would point at different reports.
        ExecutionReport[] selectedReports =
            getSelectedReports();
        getExecutionReportModel().getReports().sort();
        // Every row from 0 to the last is reported as updated so that views repaint the new order;
        // with 10 rows the range is 0 to 9.
        getExecutionReportModel().fireTableRowsUpdated(
            0, getExecutionReportModel().getRowCount() - 1);

        // With nothing selected there is no selection to restore.
        if (selectedReports.length <= 0) {
            return;
        }

        // Only the first remembered report is reselected, and any other previously selected
        // reports end up unselected.
        selectReport(selectedReports[0]);
    }

    /** Selects the row of the given report. */
    public void selectReport(ExecutionReport report)
    {
        int rowIndex =
            getExecutionReportModel().indexOfReport(report);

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
