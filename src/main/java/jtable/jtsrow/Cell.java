package jtable.jtsrow;

/**
 * What a row sees of the table model it is rendered in: the row objects by index.
 */
public interface Cell {

    /**
     * @return the row object at the row, or null
     */
    Object getRowObject(int row, int col);
}
