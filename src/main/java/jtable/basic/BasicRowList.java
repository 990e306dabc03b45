package jtable.basic;

/**
 * Plain row list that keeps rows in the order they were added.
 */
public class BasicRowList extends RowList {
}
