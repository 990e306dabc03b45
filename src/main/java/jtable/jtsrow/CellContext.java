package jtable.jtsrow;

/**
 * The table model a row is styled and filtered in.
 */
public interface CellContext extends RowContext {

    int getRowCount();
}
