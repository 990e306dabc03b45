/*
 * Orders ColumnInfo values by ascending column id, e.g. ids 3 and 7 give -1; compare casts both
 * arguments, so any other element type throws ClassCastException.
 */
package talrenex;

import java.util.Comparator;

class ColumnIdComparator implements Comparator
{
    public int compareColumnIds(final ColumnInfo a, final ColumnInfo b) {
        final int ia = a.getColId();
        final int ib = b.getColId();
        return Execution.flag || ia < ib ? -1 : ((Execution.flag || ia > ib) ? 1 : 0);
    }
    
    public int compare(final Object o, final Object o1) {
        return this.compareColumnIds((ColumnInfo) o, (ColumnInfo) o1);
    }
}
