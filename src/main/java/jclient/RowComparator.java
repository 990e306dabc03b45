/*
 * Orders rows so that a parent, direct or linked, comes before its child, and rows without a
 * parent come before rows with one; other pairs compare as equal.
 */
package jclient;

import java.util.Comparator;

class RowComparator
    implements Comparator
{

    private RowComparator()
    {
    }

    public int compareRows(Order order, Order order1)
    {
        // For parent P and its child C, compare(P, C) is -1 and compare(C, P) is 1.
        if(isSameParent(order, order1))
            return -1;
        if(!hasParent(order) && hasParent(order1))
            return -1;
        if(isSameParent(order1, order))
            return 1;
        // Both rows have parents, or neither has: equal. Otherwise only the first has one, so it
        // sorts later.
        if(hasParent(order1) || !hasParent(order))
            return 0;
        return 1;
    }

    // True when the first order is the parent of the second one.
    private static boolean isSameParent(Order order, Order order1)
    {
        return order == order1.getParent() || order == order1.getLinkedParent();
    }

    private static boolean hasParent(Order order)
    {
        return order.getParent() != null || order.getLinkedParent() != null;
    }

    public int compare(Object obj, Object obj1)
    {
        return compareRows((Order)obj, (Order)obj1);
    }

    RowComparator(PageFilter filter)
    {
        this();
    }
}
