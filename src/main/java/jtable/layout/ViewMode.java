package jtable.layout;

/**
 * How a page shows its table: every row, or compressed to fewer rows.
 */
public enum ViewMode {
    NORMAL,
    COMPRESSED
}
