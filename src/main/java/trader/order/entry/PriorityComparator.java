/*
 * Orders clearing records by priority, from lowest to highest value.
 */
package trader.order.entry;

import java.util.Comparator;

import feature.clearing.ClearingRecord;

/**
 * <p>
 *  Priority comparator for records.
 */
class PriorityComparator implements Comparator {

    public int comparePriority(ClearingRecord rec1, ClearingRecord rec2) {
        // Compares the two priorities directly: 5 against 3 gives 1, 3 against 5 gives -1, and
        // equal priorities give 0.
        if (rec1.getPriority()>rec2.getPriority()) {
            return 1;
        } else if (rec1.getPriority()<rec2.getPriority()) {
            return -1;
        } else {
            return 0;
        }
    }

    public int compare(Object o1, Object o2) {
        // Both arguments must be ClearingRecord, or the cast throws ClassCastException.
        return comparePriority((ClearingRecord)o1, (ClearingRecord)o2);
    }
}
