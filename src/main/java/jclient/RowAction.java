package jclient;

/**
 * Something done to each row of a table in turn, such as telling it that it was shown, hidden or
 * resized.
 */
public interface RowAction {

    void apply(RowType row);
}
