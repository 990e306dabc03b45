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
     * A first sort object that is not Comparable, including null, compares equal. A non-null first
     * object with a null second sorts first.
     */
    public int compare(Object object, Object object1)
    {
        if(object instanceof RowType && object1 instanceof RowType)
        {
            Object obj = column.getSortObject((RowType)object);
            Object obj1 = column.getSortObject((RowType)object1);

            if(!(obj instanceof Comparable))
                return 0;
            if(obj1 == null)
                return -1;
            Comparable comparable = (Comparable)obj;
            return comparable.compareTo(obj1);
        }
        return 0;
    }

    final OrderColumn column;
}
