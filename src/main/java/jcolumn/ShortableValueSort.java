/*
 * The sort key is the shortable value that ShortableColumn computes for the row.
 */
package jcolumn;

import jclient.RowType;

class ShortableValueSort extends jcolumn.sort.NumericRowComparator
{

    @Override
    public double numericKey(RowType rowtype)
    {
        return ShortableColumn.shortableValue(rowtype);
    }
}
