package feature.oats.data;

import jcolumn.sort.SortableList;
import jcolumn.sort.SortableTableModel;

/**
 * The route entries of an OATS report, kept in the sort order of the table that shows them.
 */
public class RouteReports extends SortableList
{
    public RouteReports()
        { super(null); }

    /** Makes the table show these rows; null detaches it. */
    public void setTableModel(SortableTableModel table)
        { setModel(table); }
}
