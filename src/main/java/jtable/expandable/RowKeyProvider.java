package jtable.expandable;

/**
 * Gives each row of an expandable table the key its expansion state is kept under.
 */
public interface RowKeyProvider {

    /**
     * @return the key of the row, or null for a row without one
     */
    String getKey(Object row);
}
