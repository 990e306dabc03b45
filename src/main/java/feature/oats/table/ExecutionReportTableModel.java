/*
 * Table model for execution reports, drawing its rows from the report set of a ReportStore. The
 * column list is static and is filled once by the static initializer, so every instance shares the
 * same three columns. Each instance builds its own TableColumnModel from that list, registers
 * itself as a listener on the report collection and starts with a sort state keyed on the first
 * column. getReports goes back to the dialog on every call instead of keeping the collection, and
 * the table uses indexOfReport and getReportAt to map between rows and reports.
 */
package feature.oats.table;

import feature.oats.data.ExecutionReport;
import feature.oats.data.ExecutionReports;
import feature.oats.dialog.ReportStore;
import feature.oats.table.column.ExecutionDateTimeColumn;
import feature.oats.table.column.ExecutionPrice;
import feature.oats.table.column.ExecutionQuantity;

import javax.swing.table.TableColumnModel;

import jcolumn.sort.SortState;
import jcolumn.sort.SortUtils;
import jcolumn.sort.SortableColumn;
import jcolumn.sort.SortableTableModel;

import jtable.basic.ColumnList;
import jtable.basic.IColumn;
import jtable.basic.BasicTable;

/** The model used for OATS execution reports
 *
 */
public class ExecutionReportTableModel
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
        // Insertion order fixes the column indexes: date and time is 0, quantity 1 and price 2.
        COLUMNS.add(new ExecutionDateTimeColumn());
        COLUMNS.add(new ExecutionQuantity());
        COLUMNS.add(new ExecutionPrice());
    }

    /** Creates a new ExecutionReportTableModel object. */
    public ExecutionReportTableModel(ReportStore dialog)
    {
        // The superclass receives the collection as it is at construction time; getReports later
        // reaches it again through the dialog.
        super(
            COLUMNS, dialog.getReportSet().getExecutionReports());
        this.dialog = dialog;

        // listen to changes in the reports
        getReports().addListener(this);

        // The initial sort uses the sort key of the date and time column at index 0; the cast
        // throws ClassCastException if that column is ever not a SortableColumn.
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

    public ExecutionReports getReports()
    {
        return dialog.getReportSet().getExecutionReports();
    }

    /**
     * The table treats a result of -1 as the report not being present.
     */
    public int indexOfReport(ExecutionReport report)
    {
        return getReports().indexOf(report);
    }

    /**
     * The result is typed as Object, but the table stores these values in an ExecutionReport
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
