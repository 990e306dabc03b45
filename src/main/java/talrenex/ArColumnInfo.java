package talrenex;

import java.util.Vector;

/**
 * The columns of an execution table, in order.
 */
public class ArColumnInfo extends Vector
{
    public ColumnInfo columnAt(final int i) {
        return (ColumnInfo) get(i);
    }

    public ColumnInfo getColumn(final int i) {
        return columnAt(i);
    }

    /**
     * Null when no column has the id.
     */
    public ColumnInfo findByColId(final int colId) {
        for (int i = 0; i < size(); i++) {
            if (columnAt(i).getColId() == colId) {
                return columnAt(i);
            }
        }
        return null;
    }

    /**
     * The id of the column of that name; UNKNOWN_COLUMN_ID when there is none.
     */
    public int getColumnId(final String name) {
        for (int i = 0; i < size(); i++) {
            if (columnAt(i).getName() != null && columnAt(i).getName().equals(name)) {
                return columnAt(i).getColId();
            }
        }
        return ExecTableColumnCollection.UNKNOWN_COLUMN_ID;
    }

    /**
     * The name of the column with that id; "" when there is none.
     */
    public String getColumnName(final int colId) {
        final ColumnInfo column = findByColId(colId);
        return column == null ? "" : column.getName();
    }
}
