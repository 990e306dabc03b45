package jtable.basic;

/**
 * The rows of a page, as the page's table reads them.
 */
public interface RowModel extends RowList {
}
