package elrelin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The sort order of a contract table: a list of columns, each ascending or descending. The first
 * column decides; later ones break ties. Kept per security type in {@link MapSecTypeToSorter}.
 */
public class Sorter implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ArrayList columns = new ArrayList();
    private final ArrayList ascending = new ArrayList();

    /**
     * Sorts by symbol, expiry, strike and right, all ascending.
     */
    public Sorter() {
        add(Column2.SYMBOL, true);
        add(Column2.EXPIRY, true);
        add(Column2.STRIKE, true);
        add(Column2.RIGHT, true);
    }

    private void add(ColumnIdEnum column, boolean up) {
        columns.add(column);
        ascending.add(Boolean.valueOf(up));
    }

    public List getColumns() {
        return columns;
    }

    public boolean isAscending(ColumnIdEnum column) {
        int i = columns.indexOf(column);
        return i < 0 || ((Boolean) ascending.get(i)).booleanValue();
    }

    /**
     * A click on the column that sorts first turns its direction around; any other column moves
     * to the front, ascending.
     */
    public void sortBy(ColumnIdEnum column) {
        if (column == null || column == ColumnIdEnum.INVALID) {
            return;
        }
        int i = columns.indexOf(column);
        if (i == 0) {
            ascending.set(0, Boolean.valueOf(!isAscending(column)));
            return;
        }
        if (i > 0) {
            columns.remove(i);
            ascending.remove(i);
        }
        columns.add(0, column);
        ascending.add(0, Boolean.TRUE);
    }

    /**
     * Sets the whole order at once, each column ascending or not.
     */
    public void setOrder(ColumnIdEnum[] order, boolean[] up) {
        columns.clear();
        ascending.clear();
        for (int i = 0; i < order.length; i++) {
            add(order[i], up[i]);
        }
    }

    public void sort(DefList list) {
        list.sortBy(new RowComparator(this));
    }

    /**
     * Null values sort after all others in either direction; values of different kinds compare
     * by their text.
     */
    static int compareContracts(Sorter sorter, Contract c1, Contract c2) {
        for (int i = 0; i < sorter.columns.size(); i++) {
            ColumnIdEnum column = (ColumnIdEnum) sorter.columns.get(i);
            Object v1 = column.valueOf(c1);
            Object v2 = column.valueOf(c2);
            int result;
            if (v1 == null || v2 == null) {
                if (v1 == v2) {
                    continue;
                }
                // whatever the direction, contracts without the value go last
                return v1 == null ? 1 : -1;
            } else if (v1 instanceof Comparable && v1.getClass() == v2.getClass()) {
                result = ((Comparable) v1).compareTo(v2);
            } else {
                result = v1.toString().compareTo(v2.toString());
            }
            if (result != 0) {
                return ((Boolean) sorter.ascending.get(i)).booleanValue() ? result : -result;
            }
        }
        return 0;
    }
}
