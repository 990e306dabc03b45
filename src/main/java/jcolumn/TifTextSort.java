/*
 * The sort key is the text that TIFColumn.tifOf returns for the row.
 */
package jcolumn;

import jclient.RowType;

class TifTextSort extends jcolumn.sort.StringRowComparator
{

    @Override
    public String stringKey(RowType rowtype)
    {
        return TIFColumn.tifOf((rowtype));
    }
}
