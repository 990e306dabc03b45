package jtable.basic;

/**
 * The rows of a table as a sorter reads them.
 */
public interface TableRows extends RowVector {
}
