/*
 * Orders rows by the position each row's ordinal held when DefaultSortStrategy recorded them,
 * looking those positions up in the supplied map.
 */
package jcolumn.sort;

import java.util.Comparator;
import java.util.Map;

import jclient.RowType;

/**
 * Comparator that uses a map for sorting.
 *
 */
class RowOrderComparator implements Comparator {
    final Map indexes;
    final DefaultSortStrategy owner;

    RowOrderComparator(DefaultSortStrategy _owner, Map _indexes) {
        owner = _owner;
        indexes = _indexes;
    }

    public int compareRows(RowType row1, RowType row2) {
        Integer ord1 = (Integer) indexes.get(row1.getOrdinal());
        Integer ord2 = (Integer) indexes.get(row2.getOrdinal());
        
        // Rows without a recorded index go last, ordered by their ordinal.
        int myOrd1 = (ord1 == null) ? Short.MAX_VALUE : ord1.intValue();
        int myOrd2 = (ord2 == null) ? Short.MAX_VALUE : ord2.intValue();

        // Positions are non-negative, so this difference cannot overflow; positions 2 and 5 give
        // -3. Two unrecorded rows both get Short.MAX_VALUE and fall back to ordinal difference;
        // ordinals 40 and 7 give 33.
        int result = myOrd1 - myOrd2;
        if (result == 0 && myOrd1 == Short.MAX_VALUE) {
            result = row1.getOrdinal() - row2.getOrdinal();
        }
        return result;
    }

    /**
     * @see java.util.Comparator#compare(Object, Object)
     */
    public int compare(Object o1, Object o2) {
        return compareRows((RowType) o1, (RowType) o2);
    }
}
