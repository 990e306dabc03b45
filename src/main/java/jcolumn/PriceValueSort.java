/*
 * The sort key is the numeric value from the price column's sorter, which is chosen separately for
 * each row.
 */
package jcolumn;

import jclient.RowType;

class PriceValueSort extends jcolumn.sort.NumericRowComparator
{

    PriceValueSort(PriceColumn pricecolumn)
    {
        column = pricecolumn;
    }

    @Override
    public double numericKey(RowType rowtype)
    {
        return PriceColumn.getSorter(column, (Object) rowtype).sortValue(rowtype);
    }

    final PriceColumn column;
}
