package jclient;

/**
 * Picks rows of an item list by their security.
 */
public interface SecurityFilter {

    boolean accepts(RowType row);
}
