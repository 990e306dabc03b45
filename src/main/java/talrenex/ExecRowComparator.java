package talrenex;

import java.util.Comparator;

/**
 * Orders the rows of an execution row list by the list's sort keys.
 */
class ExecRowComparator implements Comparator
{
    final ExecRowList owner;

    ExecRowComparator(final ExecRowList owner) {
        this.owner = owner;
    }

    public int compare(final Object o1, final Object o2) {
        return ExecRowList.compareRowsFor(this.owner, (Position2) o1, (Position2) o2);
    }
}
