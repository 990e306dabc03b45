package jclient;

/**
 * A row filter of the item lists (ItemList.removeMatching takes it as a SecurityFilter).
 */
public interface ItemFilter extends SecurityFilter
{      
    /**
     * Called once per row; implementations decide acceptance from the row alone.
     */
    boolean accepts( RowType row );
}
