package jtable.basic;

/**
 * A source of the rows of a table model. See {@link TableSource}.
 */
public interface DataSource extends TableSource {
}
