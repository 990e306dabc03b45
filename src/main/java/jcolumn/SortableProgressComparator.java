/*
 * Compares rows by progress when the column is set to sort by progress, and otherwise by the
 * column's own sort key; both arguments are cast to RowType.
 */
package jcolumn;

import java.util.Comparator;

import jclient.RowType;

class SortableProgressComparator
    implements Comparator
{
    SortableProgressComparator(SortableProgressBarColumn sortableprogressbarcolumn)
    {
        column = sortableprogressbarcolumn;
    }
    public final int compare(Object obj1, Object obj2)
    {
        if(SortableProgressBarColumn.isSortByProgress(column))
        {
            // The subtraction gives the sign; example: progress 70 against 40 returns 30, so the
            // first row sorts after the second.
            return SortableProgressBarColumn.progressOf(column, (RowType)obj1) - SortableProgressBarColumn.progressOf(column, (RowType)obj2);
        }
        return column.sortKey((RowType)obj1) - column.sortKey((RowType)obj2);
    }

    final SortableProgressBarColumn column;
}
