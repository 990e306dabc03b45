package jtable.basic;

/**
 * A column list built up by a table that owns its columns.
 */
public class ColumnSet extends ColumnList {
}
