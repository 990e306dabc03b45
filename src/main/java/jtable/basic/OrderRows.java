package jtable.basic;

/**
 * The order rows of a trading table.
 */
public interface OrderRows extends DataSource {
}
