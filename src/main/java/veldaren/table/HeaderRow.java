package veldaren.table;

/**
 * Marks a table row that heads a group of rows rather than holding a contract.
 */
public interface HeaderRow {
}
