package jcolumn.sort;

import java.util.Comparator;

import jclient.RowType;

/**
 * Compares rows by a numerical key.
 * 
 */
public abstract class NumericRowComparator implements Comparator
{
    /** 
     * Returns the numerical key to use for sorting purposes.
     * 
     * @param row the row to process.
     */
    public abstract double numericKey(RowType row);
    
    /**
     * Returns true if values that AdjustmentSettings reports as unset
     * should still be compared by value.
     * 
     * @return whether unset values are compared by value.
     */
    protected boolean isReversed() {
        // By default this returns false, so unset values count as missing and sort first.
        return false;
    }
    
    /**
     * Compares two rows by their numerical keys; a null row counts as missing.
     */
    public final int compareRows(RowType first, RowType second) {
        // A null row gets Double.MAX_VALUE, which SortUtils.isPresent always treats as missing, so
        // it sorts ahead of rows with a present key.
        double key1 = (first != null ? numericKey(first) : Double.MAX_VALUE);
        double key2 = (second != null ? numericKey(second) : Double.MAX_VALUE);

        return SortUtils.compareWithMissing(key1, key2, isReversed());
    }

    /**
     * @see java.util.Comparator#compare(Object, Object)
     */
    public int compare(Object o1, Object o2) {
        return compareRows((RowType) o1, (RowType) o2);
    }
}
