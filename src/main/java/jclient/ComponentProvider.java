package jclient;

/**
 * A table of the client's windows as the focus and column handling sees it.
 */
public interface ComponentProvider {

    /** Shows whether the table has the focus. */
    void setFocusHighlight(boolean flag);

    /** The user resized a column: the widths are kept in the table's layout. */
    void onColumnResized();
}
