package jtable.basic;

/**
 * Rows handed to a sort strategy.
 */
public interface RowVector extends DataSource {
}
