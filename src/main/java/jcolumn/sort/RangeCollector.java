/*
 * Appends one section range to a caller-owned target list: the row at start is added unsorted,
 * then the rows from start+1 up to end are added as sorted by TicketOrderSorter.sortRangeAccessor.
 */
package jcolumn.sort;

import java.util.Comparator;

import jclient.ItemList;
import jclient.RowType;

import jcolumn.Column;

import jtable.basic.RowVector;

class RangeCollector implements SectionCallback {
    final ItemList target;
    final RowVector rows;
    final Column column;
    final Comparator comparator;
    final TicketOrderSorter owner;

    RangeCollector(TicketOrderSorter _owner, ItemList _target, RowVector _rows, Column _column, Comparator _comparator) {
        owner = _owner;
        target = _target;
        rows = _rows;
        column = _column;
        comparator = _comparator;
    }

    public void collectRange(int start, int end) {
        // The row at the start index goes first, the rest of the range is sorted
        if (start >= 0) {
            target.add((RowType) rows.get(start));
        }
        target.addAll(TicketOrderSorter.sortRangeAccessor(rows, column, comparator, start + 1, end));
    }
}
