package feature.oats.data;

import jcolumn.sort.SortableList;
import jcolumn.sort.SortableTableModel;

/**
 * The cancel/replace entries of an OATS report, kept in the sort order of the table that shows them.
 */
public class CancelReplaceReports extends SortableList
{
    public CancelReplaceReports()
        { super(null); }

    /** Makes the table show these rows, in its sort order. */
    public void addListener(SortableTableModel table)
        { setModel(table); }
}
