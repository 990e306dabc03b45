package jcolumn.sort;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import jclient.ItemList;
import jclient.RowType;

import jcolumn.Column;

import jtable.basic.RowVector;

import jutils.AdjustmentSettings;

/**
 * Default sort strategy that records the row ordinals and sorts based on them.
 * 
 */
public class DefaultSortStrategy extends SortStrategy {
    /**
     * This is null until prepare runs, and sortedRows returns null until then.
     */
    private int[] rowIndexes = null;
    
    /**
     * Records the ordinal of each row.
     */
    @Override
    public void prepare(RowVector rows) {
        int total = rows.size();
        // Position i holds the ordinal of the row at i, replacing any earlier record. Every row
        // must be non-null here, unlike the other loops, which skip nulls.
        rowIndexes = new int[total];
        for (int i = 0; i < total; i++) {
            RowType r = (RowType) rows.get(i);
            rowIndexes[i] = r.getOrdinal();
        }
    }
    
    /**
     * Returns the sorted rows. 
     * @return the sortable rows in the recorded order, or null if no order
     * was recorded.
     */
    @Override
    public ItemList sortedRows(RowVector rows) {
        int[] allIndexes = rowIndexes;
        if (allIndexes == null) {
            return null;
        }
        Map indexes = new HashMap();
        for (int i=0 ; i<allIndexes.length ; i++) {
            // Each recorded ordinal maps to its old position; if an ordinal occurs twice, the
            // later position wins.
            indexes.put(allIndexes[i], Integer.valueOf(i));
        }
        ItemList orders = new ItemList();
        for (int i = 0, count = rows.size(); i < count; i++) {
            RowType row = (RowType) rows.get(i);
            if (row == null) {
                continue;
            }
            // Only sortable rows are returned. Other non-null rows are logged and dropped, so the
            // result can be shorter than rows.
            if (row.isSortable()) {
                orders.add(row);
            }
            else {
                AdjustmentSettings.logWarning("Unexpected row type " + row.getKind() + ":" + row);
            }
        }
        // Recorded rows return to their old order, and rows added since prepare go last in ordinal
        // order.
        Collections.sort(orders, new RowOrderComparator(this, indexes));
        return orders;
    }
    
    /**
     * Sorts all the given rows in a combined list.
     * 
     * @param rows to sort.
     * @param column column accessor for the column to sort on.
     * @param comparator sorts the rows.
     * @return the rows that are not sortable, followed by the sortable rows
     * in comparator order.
     */
    @Override
    public ItemList sortByColumn(RowVector rows, Column column, Comparator comparator) {
        ItemList allTickets = new ItemList();
        ItemList orders = new ItemList();
        for (int i = 0, count = rows.size(); i < count; i++) {
            RowType row = (RowType) rows.get(i);
            if (row == null) {
                continue;
            }
            if (row.isSortable()) {
                orders.add(row);
            }
            else {
                allTickets.add(row);
            }
        }
        // Non-sortable rows keep their relative order ahead of all sortable rows; the stable sort
        // keeps equal sortable rows in order too.
        Collections.sort(orders, comparator);
        allTickets.addAll(orders);
        return allTickets;
    }
}
