/*
 * Orders table rows first by the rank of their order's type and, when the ranks are equal, by the
 * dividend value the column reports for each row.
 */
package jcolumn;

import java.util.Comparator;

import jclient.RowType;

class DividendsComparator implements Comparator
{
    DividendsComparator(DividendsColumn dividendscolumn)
    {
        column = dividendscolumn;
    }

    public int compare(Object object, Object object1)
    {
        if(object instanceof RowType && object1 instanceof RowType)
        {
            // A pair compares equal if either object is not a RowType or either row lacks an
            // order, so such rows keep the place a stable sort gives them.
            if(((RowType)object).getOrder() == null)
                return 0;
            if(((RowType)object1).getOrder() == null)
                return 0;
            int j;
            if((j = ((RowType)object).getOrder().getType().compareRank(((RowType)object1).getOrder().getType())) == 0)
            {
                // Boxing into Double uses Double.compareTo, which puts NaN above every other value
                // and -0.0 below 0.0.
                Double obj = Double.valueOf(DividendsColumn.dividendOf(column, (RowType)object));
                Double obj2 = Double.valueOf(DividendsColumn.dividendOf(column, (RowType)object1));
                j = obj.compareTo(obj2);
            }
            return j;
        }
        return 0;
    }

    final DividendsColumn column;
}
