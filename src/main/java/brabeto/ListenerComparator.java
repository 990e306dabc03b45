/*
 * Sorts ListenerEntry instances ahead of other change listeners. It returns 0 when both are
 * entries, -1 when only the first is, and 1 whenever the first is not.
 */
package brabeto;

import java.util.Comparator;

import javax.swing.event.ChangeListener;

class ListenerComparator implements Comparator
{


    public int compareListeners(ChangeListener l1, ChangeListener l2) {
        boolean s1 = l1 instanceof ListenerEntry;
        if (s1) {
            boolean s2 = l2 instanceof ListenerEntry;
            if (s2) {
                return 0;
            }
            return -1;
        }
        return 1;
    }

    public int compare(Object o1, Object o2) {
        return compareListeners((ChangeListener)o1, (ChangeListener)o2);
    }


}
