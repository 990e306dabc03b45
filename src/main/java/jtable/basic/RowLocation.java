package jtable.basic;

/**
 * A cell of a table view, found from a point.
 */
public final class RowLocation {

    /**
     * No row: the point is outside every row.
     */
    public static final RowLocation NONE = new RowLocation(-1, -1);

    private final int row;
    private final int column;

    public RowLocation(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }
}
