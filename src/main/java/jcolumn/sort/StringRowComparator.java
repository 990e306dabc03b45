package jcolumn.sort;

import java.util.Comparator;

import jclient.RowType;

/**
 * Compares rows by a string key.
 *
 */
public abstract class StringRowComparator implements Comparator
{
    /**
     * Returns the string key to use for sorting purposes.
     * 
     * @param row the row to process.
     */
    public abstract String stringKey(RowType row);
    
    /**
     * Compares two rows by their string keys; a null row has a null key.
     */
    public final int compareRows(RowType first, RowType second) {
        // A null row passes a null key on to compareStrings, so it follows that method's rule for
        // missing text.
        String key1 = (first != null ? stringKey(first) : null);
        String key2 = (second != null ? stringKey(second) : null);
        return SortUtils.compareStrings(key1, key2);
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Elements that are not RowType cause a ClassCastException.
        return compareRows((RowType) o1, (RowType) o2);
    }
}
