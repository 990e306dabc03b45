package jclient;

public interface ItemFilter 
{      
    /**
     * Called once per row; implementations decide acceptance from the row alone.
     */
    boolean accepts( RowType row );
}
