/*
 * Table model for cancel replace reports, drawing its rows from the report set of a ReportStore.
 * The column list is static and is filled once by the static initializer, so every instance shares
 * the same two columns. Each instance builds its own TableColumnModel from that list, registers
 * itself as a listener on the report collection and starts with a sort state keyed on the first
 * column. getReports goes back to the dialog on every call instead of keeping the collection, and
 * the table uses indexOfReport and getReportAt to map between rows and reports.
 */
package feature.oats.table;

import feature.oats.data.CancelReplaceReport;
import feature.oats.data.CancelReplaceReports;
import feature.oats.dialog.ReportStore;
import feature.oats.table.column.CancelReplaceIDColumn;
import feature.oats.table.column.CancelReplaceSummaryColumn;

import javax.swing.table.TableColumnModel;

import jcolumn.sort.SortState;
import jcolumn.sort.SortUtils;
import jcolumn.sort.SortableColumn;
import jcolumn.sort.SortableTableModel;

import jtable.basic.ColumnList;
import jtable.basic.IColumn;
import jtable.basic.BasicTable;

/** The model used for OATS cancel replace reports
 *
 */
public class CancelReplaceTableModel
    extends BasicTable
    implements SortableTableModel
{
    // columns shown by this model
    private static ColumnList COLUMNS = new ColumnList();

    // column model handed to the table
    private TableColumnModel columnModel;

    // sort state
    private SortState sorter;

    // parent dialog
    private ReportStore dialog;

    // add columns
    static
    {
        // Insertion order fixes the column indexes: the ID column is index 0 and the summary
        // column is index 1.
        COLUMNS.add(new CancelReplaceIDColumn());
        COLUMNS.add(new CancelReplaceSummaryColumn());
    }

    /** Creates a new CancelReplaceTableModel object. */
    public CancelReplaceTableModel(ReportStore dialog)
    {
        // The superclass receives the collection as it is at construction time; getReports later
        // reaches it again through the dialog.
        super(
            COLUMNS, dialog.getReportSet().getCancelReplaceReports());
        this.dialog = dialog;

        // listen to changes in the reports
        getReports().addListener(this);

        // The initial sort uses the sort key of column 0; the cast throws ClassCastException if
        // that column is ever not a SortableColumn.
        sorter =
            new SortState(
                ((SortableColumn) COLUMNS.getColumn(0)).getSortKey());
        // Built once for each model instance and returned unchanged by getColumnModel.
        columnModel = COLUMNS.createColumnModel();
    }

    public TableColumnModel getColumnModel()
    {
        return columnModel;
    }

    public CancelReplaceReports getReports()
    {
        return dialog.getReportSet().getCancelReplaceReports();
    }

    /**
     * The table treats a result of -1 as the report not being present.
     */
    public int indexOfReport(CancelReplaceReport report)
    {
        return getReports().indexOf(report);
    }

    /**
     * The result is typed as Object, but the table stores these values in a CancelReplaceReport
     * array, so every entry must be of that type.
     */
    public Object getReportAt(int rowIndex)
    {
        return getReports().get(rowIndex);
    }

    public SortState getSorter()
    {
        return sorter;
    }

    public void setSorter(SortState sorter)
    {
        // Replaces the sort state set up in the constructor, which is only the starting state.
        this.sorter = sorter;
    }

    /** Return a sortable column */
    public SortableColumn getSortColumnAt(int col)
    {
        IColumn column = getColumnAt(col, -1);

        // not sortable: return the placeholder column
        if (!(column instanceof SortableColumn))
        {
            return SortableColumn.EMPTY;
        }

        return (SortableColumn) column;
    }

    public boolean isSortableAt(int col)
    {
        if (!isValidRow(col))
        {
            return false;
        } else
        {
            // The answer comes from SortUtils, which is given the column, the current report
            // collection and this model's sort state.
            return SortUtils.isSortable(col, getReports(), getSorter());
        }
    }
    
}
