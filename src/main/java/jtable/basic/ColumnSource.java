package jtable.basic;

/**
 * A row source that supplies the rows shown under a column list.
 */
public interface ColumnSource extends DataSource {
}
