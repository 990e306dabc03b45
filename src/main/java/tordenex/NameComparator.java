/*
 * Singleton comparator that orders OrderRow objects by the natural string order of their order
 * symbols.
 */
package tordenex;

import java.util.Comparator;

import trader.common.data.table.OrderRow;

class NameComparator implements Comparator
{

    private NameComparator()
    {}

    /**
     * While suppressChecks is off, a non-OrderRow first argument returns 1 and a non-OrderRow
     * second argument returns -1, so such objects sort after the rows.
     */
    public int compare(Object first, Object second)
    {
        boolean e1 = BasketException.suppressChecks;
        boolean flag = first instanceof OrderRow;
        if(!e1)
        {
            if(!flag) 
                return 1;
            flag = second instanceof OrderRow;
        }
        if(!flag)
            return -1;
        OrderRow row1 = (OrderRow)first;
        OrderRow row2 = (OrderRow)second;
        return row1.getOrder().getSymbol().compareTo(row2.getOrder().getSymbol());
        
    }

    @Override
    public boolean equals(Object obj)
    {
        // Any two instances of this exact class are equal.
        return obj != null && obj.getClass().equals(getClass());
    }

    public static final NameComparator INSTANCE = new NameComparator();

}
