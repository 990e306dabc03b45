package jtable.jtsrow;

/**
 * Chooses rows of a row table model. See {@link jtable.layout.RowFilter}.
 */
public interface RowFilter extends jtable.layout.RowFilter {
}
