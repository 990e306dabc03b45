package jcolumn;

import java.util.Comparator;

import jclient.RowType;

class OrderComparator implements Comparator
{
    OrderComparator(OrderColumn ordercolumn)
    {
        column = ordercolumn;
    }

    /**
     * A null sort object sorts after any non-null one. Otherwise a first sort object that is not
     * Comparable compares equal.
     */
    public int compare(Object object, Object object1)
    {
        if(object instanceof RowType && object1 instanceof RowType)
        {
            Object obj = column.getSortObject((RowType)object);
            Object obj1 = column.getSortObject((RowType)object1);

            if(obj1 == null)
                return obj == null ? 0 : -1;
            if(obj == null)
                return 1;
            if(!(obj instanceof Comparable))
                return 0;
            Comparable comparable = (Comparable)obj;
            return comparable.compareTo(obj1);
        }
        return 0;
    }

    final OrderColumn column;
}
