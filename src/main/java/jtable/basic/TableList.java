package jtable.basic;

/**
 * Row list of a table page.
 */
public class TableList extends BasicRowList {
}
