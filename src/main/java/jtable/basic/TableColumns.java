package jtable.basic;

/**
 * A column list that a dialog builds for its table.
 */
public class TableColumns extends ColumnList {
}
