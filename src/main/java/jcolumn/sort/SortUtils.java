package jcolumn.sort;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Comparator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import jtable.basic.BaseTable;

import jutils.AdjustmentSettings;

/**
 * Various utility methods for sorting tables.
 * 
 */
public class SortUtils
{
    /**
     * Compares two numerical values. Missing values are placed first.
     * 
     * @param val1 the first value to compare.
     * @param val2 the second value to compare.
     * @param reverse if true, values reported as unset are still compared by value.
     */
    public static int compareWithMissing(double val1, double val2, boolean reverse) {
        // If one value is missing, it goes first. For example, 5.0 against an unset value returns
        // 1, so the present value sorts after.
        boolean present1 = isPresent(val1, reverse);
        if (present1 && isPresent(val2, reverse)) {
            return compareDoubles(val1, val2);
        }
        else if (!present1) {
            return isPresent(val2, reverse) ? -1 : 0; // Sort missing first
        }
        return 1; // Sort missing first
    }

    /**
     * Returns true if a numerical value takes part in the comparison.
     * 
     * @param val the value to check.
     * @param reverse if true, values reported as unset are still compared by value.
     * @return false if the given value is considered to be missing.
     */
    private static boolean isPresent(double val, boolean reverse) {
        boolean unset = AdjustmentSettings.isUnset(val);
        // Double.MAX_VALUE counts as missing even when reverse is true, so null rows from
        // NumericRowComparator stay missing.
        if (val == Double.MAX_VALUE) {
            return false;
        }
        // Otherwise reverse only brings values reported as unset back into the comparison.
        return !unset || reverse;
    }

    /**
     * Returns 0, 1 or -1 depending on how double values should be sorted.
     * 
     * @param val1 the first value to compare.
     * @param val2 the second value to compare.
     */
    private static int compareDoubles(double val1, double val2) {
        // This uses plain > and < rather than Double.compare, so 0.0 and -0.0 tie.
        if (val1 > val2) {
            return 1;
        } else if (val1 < val2) {
            return -1;
        }
        return 0; // Equal values and NaN
    }

    /**
     * Compares two strings. Missing values are placed first.
     * 
     * @param value1 the first value to consider.
     * @param value2 the second value to consider.
     * @return 0 if the strings are equal, &lt;0 if the first string should be
     *         sorted first, and >0 if the second string should be sorted first.
     */
    public static int compareStrings(String value1, String value2) {
        boolean hasText1 = AdjustmentSettings.hasText(value1);
        if (hasText1 && AdjustmentSettings.hasText(value2)) {
            // String.compareTo orders by UTF-16 code unit and is case-sensitive, so "Z" sorts
            // before "a".
            return rawCompare(value1, value2);
        } else if (AdjustmentSettings.isBlank(value1)) {
            return AdjustmentSettings.isBlank(value2) ? 0 : -1;// Sort missing first
        }
        return AdjustmentSettings.isBlank(value2) ? 1 : 0;
    }

    private static int rawCompare(String value1, String value2) {
        return value1.compareTo(value2);
    }

    /**
     * Checks if the item at the given list position occurs out of order
     * in relation to its neighbours in a sorted list.
     *
     * @param index the row index of the item to check.
     * @param list a list of items sorted by the given comparator.
     * @param comparator the comparator that determines the sort order.
     */
    public static boolean isOutOfOrder(int index, List list, Comparator comparator) {
        // Only the direct neighbours are checked. The first and last positions have one neighbour,
        // and a one-element list is never out of order.
        boolean wrong = false;
        // Check previous row
        if (index - 1 >= 0) {
            wrong = comparator.compare(list.get(index - 1), list.get(index)) > 0;
        }
        // Check next row
        if (!wrong && index + 1 < list.size()) {
            wrong = comparator.compare(list.get(index), list.get(index + 1)) > 0;
        }
        return wrong;
    }

    /**
     * Checks if the item at the given list position is out of order under the
     * current sort state, so that sorting again would move it.
     *
     * @param index the row index of the item to check.
     * @param list a list of items sorted by the given sort state.
     * @param sortState the sort state that determines the sort order.
     */
    public static boolean isSortable(int index, List list, SortState sortState) {
        return isOutOfOrder(index, list, sortState);
    }

    /**
     * Applies the given sort order.
     * 
     * @param column the column to sort on.
     * @param table the table where rows will be sorted.
     */
    public static void applySort(SortableColumn column, BaseTable table, boolean toggle) {
        boolean canSort = SortUtils.isSortableTable(table);
        // A NONE column on a sortable table is ignored silently; only a table that cannot sort
        // logs a warning.
        if (canSort && column != SortableColumn.NONE) {
            SortableTableModel model = (SortableTableModel) table.getModel();
            SortableTable sortableTable = (SortableTable) table;

            if (model.getSortState().isPrimarySortColumn(column)) {
                model.getSortState().setAscending(!model.getSortState().isAscending(), !toggle);
            } else {
                model.setSortState(model.getSortState().withColumn(model, column));
            }
            sortableTable.sort();
            table.refresh();
        } else if (!canSort) {
            AdjustmentSettings.logWarning("sort is not supported for table ["
                    + table + "], model [" + table.getModel()
                    + "]");
        }
    }

    /**
     * If the table contains a sortable model.
     */
    public static boolean isSortableTable(JTable table) {
        return table instanceof SortableTable
                && table.getModel() instanceof SortableTableModel;
    }

    /** Pixel tolerance on each side of a header click. */
    private static final int HIT_SLOP = 3;

    public static boolean isHeaderHit(MouseEvent event, JTable table) {
        /*
         * The click counts only if the same column lies under the point and
         * HIT_SLOP pixels to either side of it, so clicks near a column border are ignored.
         */
        Point point = event.getPoint();
        JTableHeader header = table.getTableHeader();
        int eventColumn = header.columnAtPoint(point);
        // columnAtPoint gives -1 outside all columns. Because the slop points are checked too, a
        // click within 3 pixels of the header's outer edges is also rejected.
        if (eventColumn < 0
                || eventColumn != header.columnAtPoint(new Point(point.x - HIT_SLOP, point.y))
                || eventColumn != header.columnAtPoint(new Point(point.x + HIT_SLOP, point.y))
                ) {
            return false;
        }
        return true;
    }

    /**
     * Not instantiable; all members are static.
     */
    private SortUtils() {
    }
}
