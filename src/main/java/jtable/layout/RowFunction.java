package jtable.layout;

/**
 * A figure of each row that a total row sums. See {@link RowWidthProvider}.
 */
public interface RowFunction extends RowWidthProvider {
}
