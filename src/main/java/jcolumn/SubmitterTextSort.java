/*
 * The sort key is the submitter text that SubmitterColumn derives for the row.
 */
package jcolumn;

import jclient.RowType;

class SubmitterTextSort extends jcolumn.sort.StringRowComparator
{

    @Override
    public String stringKey(RowType rowtype)
    {
        return SubmitterColumn.submitterOf(rowtype);
    }
}
