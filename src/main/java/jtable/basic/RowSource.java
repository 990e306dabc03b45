package jtable.basic;

/**
 * A list that supplies the rows of a report table.
 */
public interface RowSource extends BasicModel {
}
