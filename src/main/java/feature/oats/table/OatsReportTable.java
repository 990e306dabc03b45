package feature.oats.table;

import feature.oats.OatsContext;
import feature.oats.data.OatsReport;

import java.awt.event.MouseEvent;
import java.util.ArrayList;

import jcolumn.sort.SortAdapterFactory;
import jcolumn.sort.SortableTable;

import jutils.AdjustmentSettings;

import trader.common.RowFilter;
import trader.common.ui.ProfilableColumnTable;

/** Table for displaying Oats Reports.
 *
 */
public class OatsReportTable
    extends ProfilableColumnTable
    implements SortableTable
{
    private static final String TITLE =
        "OATS Report Table";
    private final OatsContext owner;

    private static final int[] COLUMN_WIDTHS =
        { 50, 150, 100 };
    private final RowFilter sorter;

    /** Creates a new OatsReportTable object.
     *
     * @param model Table model.
     * @param owner The context for this table.
     */
    public OatsReportTable(
            OatsContext owner, OatsReportTableModel model)
    {
        // owner is used here for its content provider, so it must not be null.
        super(
            model, model.getColumnModel(), owner.getContentProvider(),
            TITLE, COLUMN_WIDTHS);
        this.owner = owner;
        // Wrapped only after the superclass constructor has built the table.
        sorter = SortAdapterFactory.wrap(this);
    }

    /** Get the OATS table model.
     *
     * @return THe OATS table model.
     */
    private OatsReportTableModel getOatsReportModel()
    {
        return ((OatsReportTableModel) getModel());
    }

    /** Called on a popup trigger; hands the event to the owner.
     *
     * @param e The triggering event.
     */
    @Override
    protected void onPopupTrigger(MouseEvent e)
    {
        // Popup menus are shown by the owner's handler, not by the table.
        owner.getPopupHandler().showPopup(e);
    }

    /** Select a report.
     *
     * @param report
     */
    private void selectReport(OatsReport report)
    {
        final int rowIndex = getOatsReportModel().indexOf(report);

        // An unknown report is only logged, and the selection is left as it is.
        if (rowIndex == -1) {
            AdjustmentSettings.log("can't find report [" + report + "]");
        } else {
            getSelectionModel().setSelectionInterval(
                rowIndex, rowIndex);
        }
    }

    /** Get the currently selected reports. */
    public OatsReport[] getSelectedReports()
    {
        // Selected rows the model rejects are skipped, and nothing selected gives an empty array.
        final int[] selectedIndexes = getSelectedRows();

        final ArrayList s = new ArrayList();

        for (int i = 0; i < selectedIndexes.length; i++) {
            if (getOatsReportModel().isValidRow(selectedIndexes[i])) {
                s.add(
                    getOatsReportModel().getReport(
                        selectedIndexes[i]));
            }
        }

        return (OatsReport[]) s.toArray( new OatsReport[0] );
    }

    @Override
    public void destroy()
    {
        super.destroy();
        sorter.release();
    }

    /** Sort the table and keep the first selected report selected.
     *
     */
    public void sort()
    {
        // Captured before sorting, since sorting moves reports to other rows.
        final OatsReport[] selectedReports =
            getSelectedReports();

        // sort the reports
        getOatsReportModel().getSortModel().sort();

        // force update of oats table
        getOatsReportModel().fireTableRowsUpdated(
            0, getOatsReportModel().getRowCount() - 1);

        // With nothing selected there is no report to select again, and otherwise only the first
        // one is.
        if (selectedReports.length <= 0) {
            return;
        }

        selectReport(
            selectedReports[0]);
    }
}
