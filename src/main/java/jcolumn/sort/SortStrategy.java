package jcolumn.sort;

import java.util.Comparator;

import jclient.ItemList;

import jcolumn.Column;

import jtable.basic.RowVector;

/**
 * Calculates the sort order of table rows.
 * 
 */
public abstract class SortStrategy {

    /**
     * Records the current order of the rows.
     */
    public abstract void prepare(RowVector rows);
    
    /**
     * Returns the rows in the recorded order.
     * 
     * @return the rows in the recorded order, or null if no order was recorded.
     */
    public abstract ItemList sortedRows(RowVector rows);

    /**
     * Sorts all the given rows in a combined list.
     * 
     * @param rows to sort.
     * @param column column accessor for the column to sort on.
     * @param comparator sorts the rows.
     * @return collection of the sorted rows.
     */
    public abstract ItemList sortByColumn(RowVector rows, Column column, Comparator comparator);
}
