/*
 * A Swing table for route reports that reads its rows from a RouteReportTableModel.
 * getSelectedReports turns selected row indexes into report objects through the model's getRow.
 * sort uses it to remember the selection, sorts the model's report collection, reports every row
 * as changed and then reselects the first remembered report, whose new row comes from indexOf3.
 * The sort adapter is made once per table and is released by destroy.
 */
package feature.oats.table;

import feature.oats.data.RouteReport;
import feature.oats.table.column.CancelReplaceIDColumn;
import feature.oats.table.column.CancelReplaceSummaryColumn;

import java.util.ArrayList;

import jcolumn.sort.SortAdapterFactory;
import jcolumn.sort.SortableTable;

import belvalio.IContentProvider;

import jutils.AdjustmentSettings;

import trader.common.RowFilter;
import trader.common.ui.ProfilableColumnTable;

public class RouteReportTable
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

    /** Creates a new RouteReportTable object. */
    public RouteReportTable(
            RouteReportTableModel Model, IContentProvider contentProvider)
    {
        // The model supplies both the row data and its own column model.
        super(
            Model, Model.getColumnModel(), contentProvider, TITLE, COLUMN_INDICES);

    }

    /** @return the Model used with this Table. */
    private RouteReportTableModel getRouteReportModel()
    {
        return ((RouteReportTableModel) getModel());
    }

    /** Get the currently selected reports
     *
     */
    public RouteReport[] getSelectedReports()
    {
        // These are row indexes as the table reports them; with nothing selected the array is
        // empty and so is the result.
        int[] selectedIndexes = getSelectedRows();
        ArrayList s = new ArrayList();

        for (int i = 0; i < selectedIndexes.length; i++)
        {
            // Indexes the model does not accept as rows are skipped, so the result can be shorter
            // than the selection.
            if (getRouteReportModel().isValidRow(selectedIndexes[i]))
            {
                s.add(
                    getRouteReportModel().getRow(
                        selectedIndexes[i]));
            }
        }

        // The typed array argument makes toArray return a RouteReport[]; every value from getRow
        // must be a RouteReport or the copy fails with ArrayStoreException.
        return (RouteReport[]) s.toArray( new RouteReport[0] );
    }

    /** Sort the table and keep the first selected report selected.
     *
     */
    public void sort()
    {
        // The selection is captured as report objects before sorting, because after the reorder
        // the old row indexes would point at different reports.
        RouteReport[] selectedReports =
            getSelectedReports();

        getRouteReportModel().getReports().sort();
        // Every row from 0 to the last is reported as updated so that views repaint the new order;
        // with 12 rows the range is 0 to 11.
        getRouteReportModel().fireTableRowsUpdated(
            0, getRouteReportModel().getRowCount() - 1);

        // With nothing selected there is no selection to restore.
        if (selectedReports.length <= 0) {
            return;
        }

        // Only the first remembered report is reselected, and any other previously selected
        // reports end up unselected.
        selectReport(selectedReports[0]);
    }

    /** Selects the row of the given report. */
    public void selectReport(RouteReport report)
    {
        int rowIndex =
            getRouteReportModel().indexOf3(report);

        // A result of -1 is treated as the report not being found; the miss is logged and the
        // selection is left unchanged.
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
