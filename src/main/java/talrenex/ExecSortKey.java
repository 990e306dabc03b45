package talrenex;

import ji18n.Language;

/**
 * One key of an execution table's sort: a column id and a direction. NULL sorts nothing; the
 * NO_COLUMN_ID key orders rows by the time of their lead execution.
 */
public class ExecSortKey
{
    public static final ExecSortKey NULL = new ExecSortKey(ExecTableColumnCollection.UNKNOWN_COLUMN_ID, true);

    private static final ExecValueFetcher FETCHER = new ExecValueFetcher();

    private final int column;

    private boolean ascending;

    public ExecSortKey(final int column, final boolean ascending) {
        this.column = column;
        this.ascending = ascending;
    }

    public int getColumn() {
        return this.column;
    }

    public boolean isAscending() {
        return this.ascending;
    }

    public void toggle() {
        if (this != NULL) {
            this.ascending = !this.ascending;
        }
    }

    /**
     * Rows without a value for the column come last whatever the direction.
     */
    public int compare(final Position2 row1, final Position2 row2) {
        if (this.column == ExecTableColumnCollection.UNKNOWN_COLUMN_ID) {
            return 0;
        }
        int k;
        if (this.column == ExecTableColumnCollection.NO_COLUMN_ID) {
            final long t1 = row1.getOrder().getTimeMillis();
            final long t2 = row2.getOrder().getTimeMillis();
            k = t1 < t2 ? -1 : t1 > t2 ? 1 : 0;
        }
        else {
            final Object v1 = FETCHER.getValue(this.column, row1);
            final Object v2 = FETCHER.getValue(this.column, row2);
            if (v1 == null || v2 == null) {
                return v1 == v2 ? 0 : v1 == null ? 1 : -1;
            }
            k = v1 instanceof Comparable && v1.getClass() == v2.getClass()
                ? ((Comparable) v1).compareTo(v2)
                : String.valueOf(v1).compareToIgnoreCase(String.valueOf(v2));
        }
        return this.ascending ? k : -k;
    }

    /**
     * The shown name of the key's column; "None" for NULL, as the sort dialog lists it.
     */
    public String getColumnName(final ExecTableColumnCollection columns) {
        return this.column == ExecTableColumnCollection.UNKNOWN_COLUMN_ID ? "None" : columns.getColumnName(this.column);
    }

    /**
     * The column name and direction; null for a key that sorts nothing.
     */
    public String describe(final ExecTableColumnCollection columns) {
        if (this.column == ExecTableColumnCollection.UNKNOWN_COLUMN_ID || this.column == ExecTableColumnCollection.NO_COLUMN_ID) {
            return null;
        }
        return getColumnName(columns) + (this.ascending ? " (" + Language.get("Ascending") + ")" : "");
    }
}
