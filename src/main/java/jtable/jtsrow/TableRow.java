package jtable.jtsrow;

/**
 * A row of a row table model.
 */
public interface TableRow {

    /**
     * @return true for a row that only holds a place and shows nothing
     */
    boolean isPlaceholder();

    /**
     * Releases what the row holds once it leaves its table.
     */
    void dispose();
}
