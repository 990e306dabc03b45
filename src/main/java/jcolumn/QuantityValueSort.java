/*
 * The sort key is the numeric value from the quantity column's sorter, which is chosen separately
 * for each row.
 */
package jcolumn;

import jclient.RowType;

class QuantityValueSort extends jcolumn.sort.NumericRowComparator
{

    QuantityValueSort(QuantityColumn quantitycolumn)
    {
        column = quantitycolumn;
    }

    @Override
    public double numericKey(RowType rowtype)
    {
        return QuantityColumn.getSorter(column, (Object) rowtype).sortValue(rowtype);
    }

    final QuantityColumn column;
}
